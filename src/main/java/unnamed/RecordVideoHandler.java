package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.RecordVideoActivity2;

/**
 * Runs the same way for any message, whatever its what value: it ends the recording state and
 * shows the restart and next-step views.
 */
public class RecordVideoHandler extends Handler {

	final RecordVideoActivity2 activity;

	public RecordVideoHandler(RecordVideoActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Clearing the flag first makes RecordScreenListener ignore any later progress callbacks.
		RecordVideoActivity2.setHasRecorded(this.activity, false);
		RecordVideoActivity2.getStartButton(this.activity).setEnabled(false);

		RecordVideoActivity2.getStartButton(this.activity).setImageResource(R.drawable.ic_video_btn_stop);
		RecordVideoActivity2.getRestartView(this.activity).setVisibility(View.VISIBLE);
		RecordVideoActivity2.getNextStepView(this.activity).setVisibility(View.VISIBLE);
		RecordVideoActivity2.getRestartView(this.activity).setTextColor(AppContext.getColor(R.color.tab_text_selected));

		// finishRecording is only called once some duration has been recorded.
		if (RecordVideoActivity2.getCurrentDuration(this.activity) > 0) {
			RecordVideoActivity2.getRecorderView(this.activity).finishRecording();
		}

		RecordVideoActivity2.getCancelView(this.activity).setVisibility(View.GONE);
		RecordVideoActivity2.getLeftProgressBar(this.activity).setProgress(RecordVideoActivity2.getCurrentDuration(this.activity));
		RecordVideoActivity2.getRightProgressBar(this.activity).setProgress(RecordVideoActivity2.getCurrentDuration(this.activity));
	}
}
