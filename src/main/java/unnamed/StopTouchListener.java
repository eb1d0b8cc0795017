/*
 * Handles press-and-hold stopping. Pressing starts the activity timer. Releasing once pauseTime
 * has reached 1500 swaps the stop layout for the finish layout and halts the recorder, and with a
 * device connected it queues command 11 at once. Every release cancels the refresh task and resets
 * the ring to zero.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.CommonModelActivity;

public class StopTouchListener implements View.OnTouchListener {
	final CommonModelActivity activity;
	public StopTouchListener(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CommonModelActivity.startTimer(activity);
			break;
		case MotionEvent.ACTION_UP:
			// 按住满1500ms才结束
			if (activity.pauseTime >= 1500) {
				CommonModelActivity.getStopLayout(activity).setVisibility(View.INVISIBLE);
				CommonModelActivity.getFinishLayout(activity).setVisibility(View.VISIBLE);
				// 停止记录
				CommonModelActivity.getRecorder(activity).running = false;
				CommonModelActivity.getRecorder(activity).pause();
				if (CommonModelActivity.getDeviceManager(activity).connectedDevice != null) {
					// The pending commandTask is removed before the zero-delay repost so it runs
					// once with the new command.
					CommonModelActivity.getDeviceManager(activity).handler.removeCallbacks(CommonModelActivity.getDeviceManager(activity).commandTask);
					CommonModelActivity.getDeviceManager(activity).command = 11;
					CommonModelActivity.getDeviceManager(activity).handler.postDelayed(CommonModelActivity.getDeviceManager(activity).commandTask, 0);
				}
			}
			CommonModelActivity.getRefreshTask(activity).cancel();
			activity.pauseTime = 0;
			CommonModelActivity.getProgressRing(activity).setProgress(activity.pauseTime);
			CommonModelActivity.getProgressRing(activity).invalidate();
			break;
		default:
			break;
		}
		// Consuming ACTION_DOWN is what lets the later ACTION_UP reach this listener.
		return true;
	}
}
