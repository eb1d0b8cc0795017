/*
 * Robolectric tests of launch, login and logout that work through the real screens and check which
 * activity starts next, the latest toast, the user stored in BaseApplication and the saved
 * cookies. The helpers logIn, nextActivity, await and freshProcess, and the server holding sent
 * SMS codes, come from AppTestBase.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.util.PreferencesCookieStore;
import com.tencent.TIMManager;
import com.zalriro.skater.activity.LoginActivity;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.SettingMainActivity;
import com.zalriro.skater.activity.SplashActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UserInfoBean;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ZalriroApi;

/** J1 launch and session check, J2 and J3 log in, J4 IM sign-in, J8 log out. */
public class AccountTest extends AppTestBase {

	@Test
	public void launchGoesToLoginWithoutSessionAndToMainWithOne() throws Exception {
		// With no saved session, the splash screen starts LoginActivity.
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());

		logIn("13900000001");
		// Clearing userInfo means the name checked below must have been loaded again through the
		// saved session.
		BaseApplication.getInstance().userInfo = null;
		freshProcess();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertEquals("轮友0001", BaseApplication.getInstance().userInfo.errDesc.UserName);
	}

	@Test
	public void launchWithoutNetworkOffersRetry() throws Exception {
		// Every network is marked disconnected, so the splash screen should show a dialog and
		// start no activity.
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : manager.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void logInWithSmsCodeOpensMainWithProfileAndSignsInToIm() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button codeButton = activity.findViewById(R.id.btn_login_code);
		Button loginButton = activity.findViewById(R.id.btn_login);
		((EditText) activity.findViewById(R.id.et_login_phone)).setText("13900000002");
		assertTrue(codeButton.isEnabled());
		codeButton.performClick();
		// Waits until the server holds a code for this number and the button shows a countdown
		// ending in " s".
		await(() -> server.smsCode("13900000002") != null && codeButton.getText().toString().endsWith(" s"));
		assertFalse(codeButton.isEnabled());
		((EditText) activity.findViewById(R.id.et_login_code)).setText(server.smsCode("13900000002"));
		assertTrue(loginButton.isEnabled());
		loginButton.performClick();

		Intent main = nextActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
		UserInfoBean user = BaseApplication.getInstance().userInfo;
		assertEquals("轮友0002", user.errDesc.UserName);

		// J4: the main screen signs in to IM as "sk" + the user id.
		Robolectric.buildActivity(MainActivity.class, main).setup();
		// IM sign-in finishes in the background, so this polls until the logged-in IM user
		// matches.
		await(() -> ("sk" + user.errDesc.UserID).equals(TIMManager.getInstance().getLoginUser()));
	}

	@Test
	public void loginRulesAndRefusals() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button codeButton = activity.findViewById(R.id.btn_login_code);
		Button loginButton = activity.findViewById(R.id.btn_login);
		EditText phone = activity.findViewById(R.id.et_login_phone);
		EditText code = activity.findViewById(R.id.et_login_code);
		phone.setText("2390000000");
		assertFalse(codeButton.isEnabled());
		phone.setText("13900000003");
		codeButton.performClick();
		code.setText(" 12 ");
		assertFalse(loginButton.isEnabled());

		// A wrong code: the server says no.
		await(() -> server.smsCode("13900000003") != null);
		// Picks whichever of 0000 and 1111 differs from the real code, so the login is surely
		// refused.
		code.setText("0000".equals(server.smsCode("13900000003")) ? "1111" : "0000");
		loginButton.performClick();
		await(() -> activity.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The network fails: the request goes to a port where nothing listens.
		int closed;
		// Port 0 lets the system choose a free port, and closing the socket leaves that port with
		// nothing bound to it.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		HttpParams params = ZalriroApi.httpUtils.getHttpClient().getParams();
		// A default proxy on the shared client sends the login through the closed port, so the
		// connection fails.
		params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", closed));
		loginButton.performClick();
		await(() -> activity.getString(R.string.login_net_fail).equals(ShadowToast.getTextOfLatestToast()));
		// The proxy is removed so that later requests in this test reach the server again.
		params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);

		// The countdown's end, 30 s on the app's own timer, gives the button back.
		for (long end = System.currentTimeMillis() + 35000; !codeButton.isEnabled() && System.currentTimeMillis() < end; ) {
			// Each pass lets 100 ms of real time go by, then idles the main looper so the timer's
			// posted updates run. The 35 s limit leaves 5 s beyond the 30 s countdown.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(codeButton.isEnabled());
		assertEquals(activity.getString(R.string.get_identify_code2), codeButton.getText().toString());
	}

	@Test
	public void logInWithWeChat() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.tv_login_wechat).performClick();
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
		String user = BaseApplication.getInstance().userInfo.errDesc.UserID;

		// Signing in again with the same WeChat account is the same user.
		freshProcess();
		// With userInfo cleared, the ID compared below must come from the second WeChat sign-in.
		BaseApplication.getInstance().userInfo = null;
		Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_login_wechat).performClick();
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertEquals(user, BaseApplication.getInstance().userInfo.errDesc.UserID);
	}

	@Test
	public void logOutClearsSessionAndOpensLogin() throws Exception {
		logIn("13900000004");
		// After a login the saved cookie store holds cookies; a store read anew after logout must
		// be empty.
		assertFalse(new PreferencesCookieStore(RuntimeEnvironment.getApplication()).getCookies().isEmpty());
		SettingMainActivity activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		activity.findViewById(R.id.activity_setting_tv_exit_login).performClick();
		assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertTrue(new PreferencesCookieStore(RuntimeEnvironment.getApplication()).getCookies().isEmpty());
		// Logout also finishes the settings screen, so it is not left under the login screen.
		assertTrue(activity.isFinishing());
	}
}
