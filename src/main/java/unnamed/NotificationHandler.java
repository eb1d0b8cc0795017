/*
 * Handles the notification list response. On code 1 it clears the unread flag in settings, parses
 * the JSON into a MessageBean, and stores its errDesc list on the activity. A null list is
 * replaced with an empty one, and then the comment news view is redrawn.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.NotificationActivity;
import com.zalriro.skater.bean.MessageBean;

import java.util.ArrayList;

public class NotificationHandler extends Handler {

	final NotificationActivity activity;
	
	public NotificationHandler(NotificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// The unread flag is cleared before parsing, so it stays cleared even if parsing then
			// fails.
			NotificationSettings.putBoolean(activity, NotificationSettings.KEY_UNREAD, false);
			MessageBean mBean = NotificationActivity.getGson(activity).fromJson(msg.obj.toString(), MessageBean.class);
			NotificationActivity.setMessages(activity, mBean.errDesc);
			
			// Substituting an empty list means updateCommentNews always finds a list after a code
			// 1 reply, even when the server sent none.
			if (NotificationActivity.getMessages(activity) == null) {
				NotificationActivity.setMessages(activity, new ArrayList<>());
			}
			
			activity.updateCommentNews();
			break;

		default:
			break;
		}
	}
	
}
