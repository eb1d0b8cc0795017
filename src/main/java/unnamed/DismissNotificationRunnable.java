/*
 * Cancels the notification posted with id 283, using the NotificationManager obtained from the
 * activity; the id must match the posting call or nothing is removed.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DismissNotificationRunnable implements Runnable {
	final DeviceUpgradeActivity activity;
	public DismissNotificationRunnable(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(283);
	}
}
