/*
 * Reacts to the video upload result on the activity's thread. On code 1 it sets the global
 * network-ready flag, toasts success and swaps the progress bar and uploading text for the
 * succeeded text. 100 ms later it runs PostVideoDismissTask to close the popup and the screen.
 * Codes 0 and -1 toast the failure and leave the screen open.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.PostVideoActivity;
import com.zalriro.skater.base.BaseApplication;

public class PostVideoHandler extends Handler {

	final PostVideoActivity activity;

	public PostVideoHandler(PostVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				BaseApplication.getInstance().isNetworkReady = true;
				Toast.makeText(this.activity, R.string.video_send_success, Toast.LENGTH_SHORT).show();

				PostVideoActivity.getUploadProgressBar(this.activity).setVisibility(View.GONE);
				PostVideoActivity.getUploadingText(this.activity).setVisibility(View.GONE);
				PostVideoActivity.getSucceedText(this.activity).setVisibility(View.VISIBLE);

				// A new Handler binds to the current thread's looper, here the thread handling
				// this message.
				new Handler().postDelayed(new PostVideoDismissTask(this), 100);

				Logger.debug("PostVideoActivity", "发布视频成功！");
				break;
			case 0:
				Logger.debug("PostVideoActivity", "发布视频失败");
				Toast.makeText(this.activity, R.string.video_send_fail, Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Logger.debug("PostVideoActivity", "发布视频连接失败");
				Toast.makeText(this.activity, R.string.video_send_net_fail, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
