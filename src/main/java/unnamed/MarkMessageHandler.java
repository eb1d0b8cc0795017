/*
 * Receives the result of marking a message and only logs it: -1 means a connection failure, 0 a
 * failure and 1 success; no UI changes, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ConfirmCommentActivity;

public class MarkMessageHandler extends Handler {
	final ConfirmCommentActivity activity;
	public MarkMessageHandler(ConfirmCommentActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			Logger.info("ConfirmCommentActivity",
					"标记消息连接失败");
			break;
		case 0:
			Logger.info("ConfirmCommentActivity",
					"标记消息失败");
			break;
		case 1:
			Logger.info("ConfirmCommentActivity",
					"标记消息成功");
			break;
		}
	}
}
