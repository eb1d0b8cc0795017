/*
 * Turns the message list response into the list shown on ConfirmCommentActivity. On success it
 * clears the stored new-message flag, parses a MessageBean, stores its errDesc list and installs a
 * fresh MessageAdapter over that list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ConfirmCommentActivity;
import com.zalriro.skater.bean.MessageBean;

import java.util.ArrayList;

public class MessageListHandler extends Handler {
	final ConfirmCommentActivity activity;
	public MessageListHandler(ConfirmCommentActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			Logger.info("ConfirmCommentActivity",
					"获取消息列表连接失败");
			break;
		case 0:
			Logger.info("ConfirmCommentActivity",
					"获取消息列表失败");
			break;
		case 1:
			// The flag is cleared as soon as a success code arrives, before parsing.
			NotificationSettings.putBoolean(activity, NotificationSettings.KEY_HAS_NEW_MESSAGE, false);
			Logger.info("ConfirmCommentActivity",
					"获取消息列表成功");
			ConfirmCommentActivity.setMessageBean(activity, ConfirmCommentActivity.getGson(activity).fromJson(
					msg.obj.toString(), MessageBean.class));
			ConfirmCommentActivity.setMessages(activity, ConfirmCommentActivity.getMessageBean(activity).errDesc);
			// A null errDesc becomes an empty list, so after this step the adapter and the
			// activity's message list are not null.
			if (ConfirmCommentActivity.getMessages(activity) == null) {
				ConfirmCommentActivity.setMessages(activity, new ArrayList<MessageBean.Message>());
			}
			ConfirmCommentActivity.getListView(activity).setAdapter(
					new MessageAdapter(ConfirmCommentActivity.getMessages(activity)));
			break;
		}
	}
}
