package unnamed;

/**
 * Tells a second tap on the same view within half a second.
 */
public class ClickFilter {
	private static int lastViewId;
	private static long lastTime;

	public static boolean isFastClick(int viewId) {
		long now = System.currentTimeMillis();
		// A tap on another view in between breaks the pair, so only consecutive taps on one view
		// count.
		boolean fast = viewId == lastViewId && now - lastTime < 500;
		lastViewId = viewId;
		lastTime = now;
		return fast;
	}
}
