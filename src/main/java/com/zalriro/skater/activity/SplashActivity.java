/*
 * Acts as the splash screen. When GpsUtils.isAvailable returns false it opens a retry/cancel
 * dialog, wired to SplashExitListener and SplashNextListener. Otherwise it posts a
 * SplashStartRunnable after one second. The static accessors give these callback objects access to
 * private steps: showing the dialog again, checking login through SplashNavigationHandler, and
 * fetching user info through SplashUserInfoHandler.
 */
package com.zalriro.skater.activity;

import android.os.Handler;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.google.gson.Gson;

import unnamed.ZalriroApi;
import unnamed.CustomDialogBuilder;
import unnamed.GpsUtils;
import unnamed.SplashExitListener;
import unnamed.SplashNavigationHandler;
import unnamed.SplashNextListener;
import unnamed.SplashStartRunnable;
import unnamed.SplashUserInfoHandler;

public class SplashActivity extends BaseActivity {
	/**
	 * Taken from the "confirm" intent extra and read back through getConfirmFlag; null when the
	 * extra is absent.
	 */
	private String confirmFlag;

	// Accessors used by the splash callbacks
	public static void requestInitialData(SplashActivity activity) {
		activity.loadInitialData();
	}

	public static void showNetworkError(SplashActivity activity) {
		activity.showNetworkErrorDialog();
	}

	public static void requestSplashData(SplashActivity activity) {
		activity.fetchSplashData();
	}

	public static String getConfirmFlag(SplashActivity activity) {
		return activity.confirmFlag;
	}

	@Override
	public void initContent() {
		confirmFlag = getIntent().getStringExtra("confirm");

		setContentView(R.layout.activity_splash);
		if (!GpsUtils.isAvailable()) {
			showNetworkErrorDialog();
		} else {
			// A Handler built with no arguments posts to the current thread's Looper, so the
			// runnable runs on this thread after 1000 ms.
			new Handler().postDelayed(new SplashStartRunnable(this), 1000);
		}
	}

	private void showNetworkErrorDialog() {
		CustomDialogBuilder dialog = new CustomDialogBuilder(SplashActivity.this);
		dialog.showTitle(getString(R.string.net_disconnect));
		dialog.showMessage(getString(R.string.pls_check_net_and_retry));
		dialog.addNegativeButton(getString(R.string.cancel), new SplashExitListener(this));
		dialog.addPositiveButton(getString(R.string.retry), new SplashNextListener(this));
		dialog.show();
	}

	private void loadInitialData() {
		ZalriroApi api = new ZalriroApi();
		api.checkLogin(new SplashNavigationHandler(this));
	}

	private void fetchSplashData() {
		// A new Gson is made on each call and handed to the handler along with this activity.
		final Gson gson = new Gson();
		ZalriroApi api = new ZalriroApi();
		api.getUserInfo(new SplashUserInfoHandler(this, gson));
	}
}
