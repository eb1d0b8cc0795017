/*
 * Timer tick that adds 15 to the activity's pauseTime, then sends empty message 1 to the
 * activity's handler.
 */
package unnamed;

import com.zalriro.skater.activity.CommonModelActivity;

import java.util.TimerTask;

public class ModelTimerTask extends TimerTask {
	final CommonModelActivity activity;
	public ModelTimerTask(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.pauseTime += 15;
		activity.handler.sendEmptyMessage(1);
	}
}
