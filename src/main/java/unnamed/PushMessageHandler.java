/*
 * After the push SDK's default handling of a notification message, records in NotificationSettings
 * that a new notification has arrived, so other screens can read the flag.
 */
package unnamed;

import android.content.Context;

import com.zalriro.skater.base.BaseApplication;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushMessageHandler extends UmengMessageHandler {
	final BaseApplication application;

	public PushMessageHandler(BaseApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void dealWithNotificationMessage(Context context, UMessage uMessage) {
		super.dealWithNotificationMessage(context, uMessage);
		NotificationSettings.putBoolean(context, NotificationSettings.KEY_NEW_NOTIFICATION, true);
	}
}
