/*
 * Shows the outcome of a feedback submission on the handler's thread: code 0 means a send failure,
 * 1 success and -1 a connection failure, each with a short toast and a log line.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.HelpFeedbackActivity;

public class FeedbackHandler extends Handler {
	final HelpFeedbackActivity activity;
	public FeedbackHandler(HelpFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes other than 0, 1 and -1 fall through the switch with no toast, no log and no
		// finish.
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, R.string.suggest_send_fail,
					Toast.LENGTH_SHORT).show();
			Logger.info("HelpFeedbackActivity", "提交意见反馈失败");
			break;
		case 1:
			Toast.makeText(activity,
					R.string.suggest_send_success,
					Toast.LENGTH_SHORT).show();
			Logger.info("HelpFeedbackActivity", "提交意见反馈成功");
			// 然后关闭窗口
			activity.finish();
			break;
		case -1:
			Toast.makeText(activity, R.string.suggest_net_fail,
					Toast.LENGTH_SHORT).show();
			Logger.info("HelpFeedbackActivity", "提交意见反馈连接失败");
			break;
		}
	}
}
