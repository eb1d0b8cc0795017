/*
 * When run, only hides the soft keyboard through the detail activity and touches no playback
 * state.
 */
package unnamed;

import com.zalriro.skater.activity.ShowDetailActivity;

public class ResumePlayRunnable implements Runnable {

	final ShowDetailActivity activity;

	public ResumePlayRunnable(ShowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShowDetailActivity.hideKeyboardFrom(this.activity);
	}
}
