package unnamed;

import com.zalriro.skater.activity.LoginActivity;

import cn.sharesdk.framework.Platform;

/**
 * Sends the WeChat account that the sign-in returned to the server, on the main thread.
 */
public class WeChatLoginRunnable implements Runnable {
	final LoginActivity activity;
	final Platform platform;

	public WeChatLoginRunnable(LoginActivity activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void run() {
		// Id, name and icon come from the platform's stored account, so sign-in must have finished
		// first.
		LoginActivity.getApi(activity).weChatLogin(platform.getDb().getUserId(), platform.getDb().getUserName(),
				platform.getDb().getUserIcon(), new WeChatLoginCallback(activity, ZalriroApi.httpUtils));
	}
}
