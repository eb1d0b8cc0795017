/*
 * Runnable that jumps the sign-up fragment's scroll view to its bottom with fullScroll(FOCUS_DOWN)
 * when run.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.fragment.MatchSignSetDataFragment;

public class ScrollToBottomTask implements Runnable {

	final MatchSignSetDataFragment fragment;

	public ScrollToBottomTask(MatchSignSetDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getScrollView().fullScroll(View.FOCUS_DOWN);
	}
}
