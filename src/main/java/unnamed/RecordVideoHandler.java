/*
 * Ends a take when the delayed message from RecordTouchListener arrives, whatever its code. It
 * clears the recorded flag, disables the start button and gives it the stop icon, and shows the
 * restart and next-step views. It then hides cancel and syncs both progress bars to the recorded
 * duration.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.RecordVideoActivity;

public class RecordVideoHandler extends Handler {

	final RecordVideoActivity activity;

	public RecordVideoHandler(RecordVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RecordVideoActivity.setHasRecorded(this.activity, false);
		RecordVideoActivity.getStartButton(this.activity).setEnabled(false);

		RecordVideoActivity.getStartButton(this.activity).setImageResource(R.drawable.ic_video_btn_stop);
		RecordVideoActivity.getRestartView(this.activity).setVisibility(View.VISIBLE);
		RecordVideoActivity.getNextStepView(this.activity).setVisibility(View.VISIBLE);
		RecordVideoActivity.getRestartView(this.activity).setTextColor(AppContext.getColor(R.color.tab_text_selected));

		// Recording is finished only if some duration was recorded; with zero duration the
		// recorder is left alone.
		if (RecordVideoActivity.getCurrentDuration(this.activity) > 0) {
			RecordVideoActivity.getRecorderView(this.activity).finishRecording();
		}

		RecordVideoActivity.getCancelView(this.activity).setVisibility(View.GONE);
		RecordVideoActivity.getLeftProgressBar(this.activity).setProgress(RecordVideoActivity.getCurrentDuration(this.activity));
		RecordVideoActivity.getRightProgressBar(this.activity).setProgress(RecordVideoActivity.getCurrentDuration(this.activity));
	}
}
