package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.CommonModelActivity;

/**
 * Press-and-hold stop button. Pressing starts the hold timer. Releasing either ends the session
 * (held 1500 or more) or just resets the ring.
 */
public class StopTouchListener implements View.OnTouchListener {
	final CommonModelActivity activity;
	public StopTouchListener(CommonModelActivity x) {
		activity = x;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startTimer();
			break;
		case MotionEvent.ACTION_UP:
			// 按住满1500ms才结束
			if (activity.pauseTime >= 1500) {
				activity.getStopLayout().setVisibility(View.INVISIBLE);
				activity.getFinishLayout().setVisibility(View.VISIBLE);
				// 停止记录
				activity.getRecorder().recording = false;
				activity.getRecorder().stop();
				// The command is queued only when a device connection is open. Any pending command
				// task is removed first, so only this one is posted.
				if (activity.getDeviceManager().connectedDevice != null) {
					activity.getDeviceManager().handler.removeCallbacks(activity.getDeviceManager().commandTask);
					activity.getDeviceManager().command = 11;
					activity.getDeviceManager().handler.postDelayed(activity.getDeviceManager().commandTask, 0);
				}
			}
			// Runs on every release, long or short, so the ring always goes back to zero.
			activity.getRefreshTask().cancel();
			activity.pauseTime = 0;
			activity.getProgressRing().setProgress(activity.pauseTime);
			activity.getProgressRing().invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
