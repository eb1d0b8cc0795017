/*
 * Drives hold-to-record on the record button. Pressing starts recording, or cancels the delayed
 * stop if a release is still pending. Releasing ends and resets recording after an upward swipe of
 * over 100 pixels or past 4000 ms; any other release schedules message 0 in 300 ms.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.RecordVideoActivity;

public class RecordTouchListener implements View.OnTouchListener {

	final RecordVideoActivity activity;

	public RecordTouchListener(RecordVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RecordVideoActivity.setLeftProgress(this.activity, (int) event.getY());

				if (RecordVideoActivity.hasRecordedState(this.activity)) {
					// Removing message 0 keeps the current take going when the button is pressed
					// again within 300 ms of release.
					this.activity.handler.removeMessages(0);
					return true;
				} else {
					RecordVideoActivity.getRecorderView(this.activity).startRecording();
				}

				RecordVideoActivity.setHasRecorded(this.activity, true);
				RecordVideoActivity.getCancelView(this.activity).setVisibility(View.VISIBLE);
				RecordVideoActivity.getLeftProgressBar(this.activity).setProgress(RecordVideoActivity.getCurrentDuration(this.activity));
				RecordVideoActivity.getRightProgressBar(this.activity).setProgress(RecordVideoActivity.getCurrentDuration(this.activity));
				break;
			case MotionEvent.ACTION_UP:
				RecordVideoActivity.setRightProgress(this.activity, (int) event.getY());

				// Y grows downward, so a press at 900 and a release at 700 give 200, which exceeds
				// 100.
				if (RecordVideoActivity.getLeftProgress(this.activity) - RecordVideoActivity.getRightProgress(this.activity) > 100) {
					RecordVideoActivity.getRecorderView(this.activity).finishRecording();
					this.activity.reset();
				} else if (RecordVideoActivity.getCurrentDuration(this.activity) > 4000) {
					RecordVideoActivity.getRecorderView(this.activity).finishRecording();
					this.activity.reset();
					Toast.makeText(this.activity, R.string.capture_time_short, Toast.LENGTH_SHORT).show();
				} else {
					this.activity.handler.sendEmptyMessageDelayed(0, 300);
				}
				break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture,
		// including the release.
		return true;
	}
}
