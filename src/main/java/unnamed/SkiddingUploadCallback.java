/*
 * Handles the upload result for the street skating data. Any open submit popup is dismissed and
 * cleared first. Code -1 only logs, 0 logs and shows a failure toast, and 1 shows a success toast,
 * marks the device manager as uploaded, opens the map screen if requested and finishes the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.CommonModelActivity;
import com.zalriro.skater.activity.MapModelActivity;

public class SkiddingUploadCallback extends Handler {
	final CommonModelActivity activity;

	public SkiddingUploadCallback(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The popup closes for every result code, and the field is set to null so a later message
		// does not dismiss it twice.
		if (CommonModelActivity.getSubmitPopup(activity) != null) {
			CommonModelActivity.getSubmitPopup(activity).dismiss();
			CommonModelActivity.setSubmitPopup(activity, null);
		}
		switch (msg.what) {
		case -1:
			Logger.info("CommonModelActivity",
					"上传刷街数据连接失败");
			break;
		case 0:
			Logger.info("CommonModelActivity",
					activity.getString(R.string.upload_rank_fail));
			Toast.makeText(activity, R.string.upload_rank_fail,
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Logger.info("CommonModelActivity",
					("上传刷街数据成功--result=" + msg.obj));
			Toast.makeText(activity, R.string.upload_rank_success,
					Toast.LENGTH_SHORT).show();
			CommonModelActivity.getDeviceManager(activity).uploaded = true;
			// openMapAfterUpload is one-shot: it is cleared before MapModelActivity starts.
			if (!CommonModelActivity.getDeviceManager(activity).openMapAfterUpload) {
			} else {
				CommonModelActivity.getDeviceManager(activity).openMapAfterUpload = false;
				Intent intent = new Intent(activity,
						MapModelActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
			break;
		}
	}
}
