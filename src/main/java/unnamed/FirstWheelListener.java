/*
 * Reacts to a first-wheel selection. It loads the second wheel with secondItems[index] and the
 * third with thirdItems[index][0], each reset to its first item. With no third level, it notifies
 * the helper's listener itself.
 */
package unnamed;

import java.util.List;

class FirstWheelListener implements OptionsWheelCallback {
	final CascadeOptionsHelper owner;

	FirstWheelListener(CascadeOptionsHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		// 当选中了一级
		if (!this.owner.secondItems.isEmpty()) {
			// index must be within secondItems, otherwise get throws.
			List<String> items = this.owner.secondItems.get(index);
			this.owner.secondWheel.setArrayList(items);
			this.owner.secondWheel.setCurrentItem(0);
		}

		if (!this.owner.thirdItems.isEmpty()) {
			// Each thirdItems[index] needs at least one entry, otherwise get(0) throws.
			List<String> items2 = this.owner.thirdItems.get(index).get(0);
			this.owner.thirdWheel.setArrayList(items2);
			this.owner.thirdWheel.setCurrentItem(0);
		} else {
			this.owner.notifyListener();
		}
	}
}
