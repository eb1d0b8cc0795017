/*
 * Logs the user in by phone number and SMS code, or through WeChat authorization via ShareSDK.
 * Both buttons start disabled and text watchers are attached to the two fields. Requesting a code
 * starts a once-a-second timer task that works with the countdown field, and the login result goes
 * to LoginResultHandler. onLoginSucceeded then requests the profile for UserInfoResponseHandler.
 * Static accessors that take the activity expose its private state, such as the buttons, timer,
 * countdown and progress dialog.
 */
package com.zalriro.skater.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

import java.util.HashMap;
import java.util.Timer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import unnamed.CodeInputWatcher;
import unnamed.CountdownTimerTask;
import unnamed.LoginCountdownHandler;
import unnamed.LoginResultHandler;
import unnamed.NoOpTouchListener;
import unnamed.PhoneInputWatcher;
import unnamed.UserInfoResponseHandler;
import unnamed.WeChatLoginRunnable;
import unnamed.ZalriroApi;

/**
 * Log in with a phone number and the SMS code sent to it, or with WeChat. After the login the
 * profile is loaded and the main screen opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
	/** Counts the get-code button down; CountdownTimerTask ticks it every second. */
	public Handler handler = new LoginCountdownHandler(this);

	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;
	private Button loginButton;
	private ProgressDialog progressDialog;
	private Timer countdownTimer;
	/**
	 * The starting count. At one tick per second, 30 ticks take about 30 seconds.
	 */
	private int countdown = 30;
	private ZalriroApi api;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_login);
		api = new ZalriroApi();
		phoneEdit = (EditText) findViewById(R.id.et_login_phone);
		codeEdit = (EditText) findViewById(R.id.et_login_code);
		codeButton = (Button) findViewById(R.id.btn_login_code);
		loginButton = (Button) findViewById(R.id.btn_login);
		codeButton.setEnabled(false);
		loginButton.setEnabled(false);
		phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
		codeEdit.addTextChangedListener(new CodeInputWatcher(this));
		codeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		loginButton.setOnTouchListener(new NoOpTouchListener(this));
		findViewById(R.id.tv_login_wechat).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_code:
			// The button stays disabled until the countdown ends.
			codeButton.setEnabled(false);
			api.getVerifyCode(phoneEdit.getText().toString(), handler);
			// A new Timer is made on each code request and kept in a field so onDestroy can cancel
			// it.
			countdownTimer = new Timer();
			// A delay of 0 makes the first tick run at once, followed by one tick every 1000 ms.
			countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
			break;
		case R.id.btn_login:
			// Kept in a field, where getProgressDialog and setProgressDialog can reach it.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.submit_data));
			// The code is trimmed of surrounding spaces, while the phone number is sent as typed.
			api.login(phoneEdit.getText().toString(), codeEdit.getText().toString().trim(), new LoginResultHandler(this));
			break;
		case R.id.tv_login_wechat:
			Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
			wechat.setPlatformActionListener(this);
			wechat.authorize();
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// The WeChat login step is posted with runOnUiThread, so it runs on the UI thread
		// whichever thread delivers this callback.
		runOnUiThread(new WeChatLoginRunnable(this, platform));
	}

	/**
	 * A failed authorization is ignored, and nothing is shown to the user.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable error) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	protected void onDestroy() {
		// The timer is null if no code was ever requested. Cancelling it stops further ticks once
		// the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	/** The login went through: the profile is loaded next. */
	public static void onLoginSucceeded(LoginActivity activity) {
		activity.api.getUserInfo(new UserInfoResponseHandler(activity, new Gson()));
	}

	public static ZalriroApi getApi(LoginActivity activity) {
		return activity.api;
	}

	public static Button getCodeButton(LoginActivity activity) {
		return activity.codeButton;
	}

	public static Button getLoginButton(LoginActivity activity) {
		return activity.loginButton;
	}

	public static int getCountdown(LoginActivity activity) {
		return activity.countdown;
	}

	/**
	 * Returns the value it just stored.
	 */
	public static int setCountdown(LoginActivity activity, int countdown) {
		activity.countdown = countdown;
		return countdown;
	}

	public static void decrementCountdown(LoginActivity activity) {
		activity.countdown--;
	}

	public static Timer getCountdownTimer(LoginActivity activity) {
		return activity.countdownTimer;
	}

	public static ProgressDialog getProgressDialog(LoginActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressDialog setProgressDialog(LoginActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
		return progressDialog;
	}
}
