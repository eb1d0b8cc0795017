/*
 * Send button for photo preview. It returns the file path and the original-size flag to the
 * calling activity and closes the preview.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalriro.skater.activity.PhotoPreviewActivity;

public class PhotoSendListener implements View.OnClickListener{

	final PhotoPreviewActivity activity;
	final String filePath;
	
	public PhotoSendListener(PhotoPreviewActivity activity,String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	@Override
	public void onClick(View view) {
			Intent intent = new Intent();
			// The flag is read at click time, so it matches the checkbox state kept by
			// PhotoCheckListener.
			intent.putExtra("pic_org", PhotoPreviewActivity.isOriginal(activity));
			intent.putExtra("filePath", filePath);
			Log.d(PhotoPreviewActivity.getTag(), "btnSend:"+PhotoPreviewActivity.isOriginal(activity)+":"+filePath);
			// The result must be set before finish for the caller to receive RESULT_OK and the
			// extras "pic_org" and "filePath".
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
	}

}
