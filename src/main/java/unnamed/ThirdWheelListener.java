/*
 * Notifies the helper's listener with all three current indices whenever the third wheel's
 * selection changes.
 */
package unnamed;

class ThirdWheelListener implements OptionsWheelCallback {
	final CascadeOptionsHelper owner;

	ThirdWheelListener(CascadeOptionsHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		this.owner.notifyListener();
	}
}
