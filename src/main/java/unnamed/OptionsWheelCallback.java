package unnamed;

/**
 * Told by a wheel (LoopView) which item it came to rest on.
 */
public interface OptionsWheelCallback {
	/**
	 * index is the resting item's position in the wheel's list.
	 */
	void onItemSelected(int index);
}
