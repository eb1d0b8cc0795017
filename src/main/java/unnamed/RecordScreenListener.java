/*
 * Adapts the recording screen to the camera preview size and to recording progress.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalriro.skater.activity.RecordVideoActivity;
import com.zalriro.skater.widget.MovieRecorderView;

public class RecordScreenListener implements MovieRecorderView.OnScreenListener {

	final RecordVideoActivity activity;

	public RecordScreenListener(RecordVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewSizeChanged(int width, int height) {
		int screenWidth = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = RecordVideoActivity.getRecorderView(this.activity).getLayoutParams();
		layoutParams.width = screenWidth;
		// The height is the screen width scaled by the preview's width-to-height ratio. A 640x480
		// preview on a 1080-pixel-wide screen gives 1080 × 640 / 480 = 1440. The float factor
		// avoids integer division.
		layoutParams.height = (int) (screenWidth * (width / (height * 1.0F)));
		((RelativeLayout.LayoutParams) RecordVideoActivity.getProgressLayout(this.activity).getLayoutParams()).topMargin = screenWidth;
	}

	@Override
	public void onProgress(int duration) {
		// Progress is stored and drawn only while the recorded flag is set; RecordVideoHandler
		// clears it, which freezes the bars.
		if (RecordVideoActivity.hasRecordedState(this.activity)) {
			RecordVideoActivity.setCurrentDuration(this.activity, duration);
			RecordVideoActivity.getLeftProgressBar(this.activity).setProgress(duration);
			RecordVideoActivity.getRightProgressBar(this.activity).setProgress(duration);
		}
	}
}
