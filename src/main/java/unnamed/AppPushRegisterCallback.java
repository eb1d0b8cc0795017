/*
 * Receives the push SDK's registration callback and only logs that a token was issued; the token
 * value itself is not logged or stored.
 */
package unnamed;

import com.zalriro.skater.base.BaseApplication;
import com.umeng.message.IUmengRegisterCallback;

public class AppPushRegisterCallback implements IUmengRegisterCallback {
	final BaseApplication application;

	public AppPushRegisterCallback(BaseApplication application) {
		this.application = application;
	}

	@Override
	public void onRegistered(String token) {
		Logger.info("BaseApplication", "token registered");
	}
}
