/*
 * Receives the IM logout outcome and only logs it, with the error code and message on failure; no
 * state changes.
 */
package unnamed;

import com.tencent.TIMCallBack;

class SettingLogoutCallback implements TIMCallBack {

	final LogoutRunnable owner;

	SettingLogoutCallback(LogoutRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int code, String msg) {
		Logger.info("IM", "logout failed. code: " + code + " errmsg: " + msg);
	}

	@Override
	public void onSuccess() {
		Logger.info("IM", "logout success");
	}
}
