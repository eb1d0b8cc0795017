/*
 * Handles taps on custom-action push notifications after the SDK's default handling. If the app is
 * in the foreground, it opens the notifications screen from the top activity. Otherwise it starts
 * the launcher splash screen with a "confirm" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalriro.skater.activity.SplashActivity;
import com.zalriro.skater.base.BaseApplication;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {
	final BaseApplication application;

	public PushClickHandler(BaseApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage uMessage) {
		super.dealWithCustomAction(context, uMessage);
		if (ActivityStack.getInstance().isAppInForeground(context)) {
			ActivityNavigator.openNotifications(ActivityStack.getInstance().getTopActivity());
		} else {
			// Rebuilds a launcher-style intent so the app starts through its splash screen.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClass(context, SplashActivity.class);
			// Required because the activity is started from the application context rather than an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("confirm", "confirm");
			application.startActivity(intent);
		}

	}
}
