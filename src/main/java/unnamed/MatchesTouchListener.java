/*
 * Disables pull-to-refresh while a finger moves over the view and re-enables it when the gesture
 * ends or is cancelled. Returning false leaves the event to the view's own handling, such as
 * scrolling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.fragment.MatchesFragment;

public class MatchesTouchListener implements android.view.View.OnTouchListener {

	final MatchesFragment fragment;

	public MatchesTouchListener(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				fragment.getRefreshLayout().setEnabled(true);
				break;
			case MotionEvent.ACTION_MOVE:
				fragment.getRefreshLayout().setEnabled(false);
				break;
		}

		return false;
	}
}
