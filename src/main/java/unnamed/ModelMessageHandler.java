/*
 * Redraws the progress ring from pauseTime on each message; once pauseTime is above 1500 it
 * cancels the refresh task instead and leaves the ring as it is.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.CommonModelActivity;

public class ModelMessageHandler extends Handler {
	final CommonModelActivity activity;
	public ModelMessageHandler(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		// The test is strictly greater, so at exactly 1500 the ring is still drawn.
		if (activity.pauseTime > 1500) {
			CommonModelActivity.getRefreshTask(activity).cancel();
			return;
		}
		CommonModelActivity.getProgressRing(activity).setProgress(activity.pauseTime);
		CommonModelActivity.getProgressRing(activity).invalidate();
	}
}
