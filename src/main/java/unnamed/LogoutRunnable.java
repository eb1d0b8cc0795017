/*
 * When run, asks the IM manager to log out; the result only reaches SettingLogoutCallback, which
 * logs it.
 */
package unnamed;

import com.zalriro.skater.activity.SettingMainActivity;
import com.tencent.TIMManager;

public class LogoutRunnable implements Runnable {

	final SettingMainActivity activity;

	public LogoutRunnable(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TIMManager.getInstance().logout(new SettingLogoutCallback(this));
	}
}
