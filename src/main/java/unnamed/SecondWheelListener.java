/*
 * Reloads the third wheel for the current first-wheel index and the chosen second index, reset to
 * its first item. With no third level, it notifies the helper's listener instead.
 */
package unnamed;

import java.util.List;

class SecondWheelListener implements OptionsWheelCallback {
	final CascadeOptionsHelper owner;

	SecondWheelListener(CascadeOptionsHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		if (!this.owner.thirdItems.isEmpty()) {
			int opt1 = this.owner.firstWheel.getCurrentItem();
			// For example, a first wheel at 1 and index 2 load thirdItems.get(1).get(2).
			List<String> items3 = this.owner.thirdItems.get(opt1).get(index);
			this.owner.thirdWheel.setArrayList(items3);
			this.owner.thirdWheel.setCurrentItem(0);
		} else {
			this.owner.notifyListener();
		}
	}
}
