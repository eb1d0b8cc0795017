/*
 * Runs once cropping ends: it stores the cropped bitmap on the application singleton, then reports
 * RESULT_OK and closes the crop screen.
 */
package unnamed;

import android.app.Activity;

import com.zalriro.skater.activity.CropImageActivity;
import com.zalriro.skater.base.BaseApplication;

public class CropResultRunnable implements Runnable {
	final CropImageActivity activity;
	public CropResultRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		BaseApplication.getInstance().avatarBitmap = CropImageActivity.getCropImageView(activity).getCropImage();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
