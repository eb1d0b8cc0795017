/*
 * Drives MainActivity under Robolectric for a logged-in account and checks five things: the
 * drawer's name and distance, switching tabs, the two-press exit, the update popup with its
 * download service, and the network-lost toast followed by a push that leads into the notices.
 * Each test first logs in with its own number and builds a fresh MainActivity. The profile load,
 * the update check and the download all finish after setup returns, so the tests wait for them
 * with await before asserting.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.NotificationActivity;
import com.zalriro.skater.activity.SplashActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;
import com.zalriro.skater.bean.UserInfoBean;
import com.zalriro.skater.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.NotificationSettings;

/** J5 the main screen, J6 the app's self-update, J7 the network-lost toast and a push reaching the notices. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void drawerShowsMyTotalsTabsSwitchAndSecondBackExits() throws Exception {
		// The returned bean holds the name the server gave this account, and the drawer must show
		// that same name once its profile request has come back.
		UserInfoBean user = logIn("13900000011");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView name = activity.findViewById(R.id.tv_name);
		await(() -> user.errDesc.UserName.equals(name.getText().toString()));
		// A fresh account has covered no distance, so the drawer total is zero, written with two
		// decimals and the km suffix.
		assertEquals("0.00km", ((TextView) activity.findViewById(R.id.tv_distance_drawer)).getText().toString());

		// The title changes at once on the click, but the fragment transaction runs only when the
		// main looper is idled, so the idle comes before the visibility checks.
		activity.findViewById(R.id.activity_main_rb_news).performClick();
		assertEquals(activity.getString(R.string.news), ((TextView) activity.findViewById(R.id.tv_title_main)).getText().toString());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Fragments are found by tab index as their tag: "1" is the news tab and "0" the first
		// tab. Switching hides the old one rather than removing it.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1").isVisible());
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isHidden());

		// Back goes to the first tab, then asks for a second press, which exits only within 500 ms.
		activity.onBackPressed();
		// The first press from another tab only checks the statistic radio button again and does
		// not finish the activity.
		assertEquals(R.id.activity_main_rb_statistic, ((RadioGroup) activity.findViewById(R.id.activity_main_rg)).getCheckedRadioButtonId());
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
		// Moving the clock on 600 ms lets the 500 ms window lapse. The next press therefore counts
		// as a first press again and does not exit.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// This press follows the previous one within the window, so the activity finishes.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newVersionIsOfferedAndDownloaded() throws Exception {
		// The update check starts during MainActivity's setup, and the popup text must mention the
		// 1.1 version that the server offers.
		logIn("13900000012");
		Robolectric.buildActivity(MainActivity.class).setup();
		await(() -> popup() != null && popup().isShowing());
		TextView content = popup().getContentView().findViewById(R.id.tv_content_pop_show_info);
		assertTrue(content.getText().toString().contains("1.1"));
		// The popup's confirm button does not download in place; it starts UpdateService, which is
		// read from the application below.
		popup().getContentView().findViewById(R.id.rl_sure_charge_pop_show).performClick();

		// A one-element array lets the lambda keep the intent it found, since a lambda cannot
		// assign a local variable.
		Intent[] service = new Intent[1];
		await(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		assertEquals(UpdateService.class.getName(), service[0].getComponent().getClassName());
		// Running create and a single start command by hand makes the service do its download,
		// with flags 0 and startId 1.
		Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);
		Intent install = nextActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent's data names the downloaded file. Equal lengths with the server's apk
		// show that the whole file arrived.
		assertEquals(new File("stubs/server/files/skater-1.1.apk").length(), new File(install.getData().getPath()).length());
	}

	@Test
	public void installedVersionIsNotOffered() throws Exception {
		logIn("13900000013");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This waits only for the popup to exist, then dismisses it, so any later reshow would be
		// seen by isShowing.
		await(() -> popup() != null);
		popup().dismiss();
		// A hand-built reply carrying version 1.0 goes straight to the handler, skipping the
		// network, and must leave the dismissed popup closed.
		activity.handleUpdateResponse(new Gson().fromJson("{\"errDesc\":{\"Version\":\"1.0\"}}", UpdatedeviceBean.class));
		assertFalse(popup().isShowing());
	}

	@Test
	public void lostNetworkIsToldAndPushOpensTheNotices() throws Exception {
		logIn("13900000014");
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected before the broadcast, so the activity's receiver
		// finds no connection at all.
		for (NetworkInfo info : manager.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The idle delivers the broadcast to the registered receiver before the toast is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.net_disconnect), ShadowToast.getTextOfLatestToast());

		UMessage message = new UMessage();
		message.text = "有新的评论";
		// Calling the push agent's message handler directly delivers a notification without any
		// push server, and it must set the new-notification flag.
		PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message);
		assertTrue(NotificationSettings.getBoolean(app, NotificationSettings.KEY_NEW_NOTIFICATION, false));
		// Anything launched earlier is dropped, so the next intent read is the one the click
		// handler starts.
		shadowOf(app).clearNextStartedActivities();
		PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);
		Intent splash = nextActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("confirm", splash.getStringExtra("confirm"));

		// A MainActivity started with the same "confirm" extra forwards straight to
		// NotificationActivity, and nothing else is launched after it.
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("confirm", "confirm")).setup();
		assertEquals(NotificationActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
