package com.zalriro.skater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UserInfoBean;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.SkateDevice;
import server.AppServer;
import unnamed.BleDeviceManager;
import unnamed.FragmentFactory;
import unnamed.RadarManager;
import unnamed.ZalriroApi;

/** The app server stand-in in-process (one for all tests), and waiting on the app's background requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Shared by every test class in the JVM, so all of them talk to one server and its accounts.
	 */
	protected static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Only the first class starts the server; later classes reuse it and its base URL.
		if (server == null) {
			// Port 0 lets the system pick a free port, so the URL is read back from the server.
			server = AppServer.start(0);
			// Set before any test runs, so anything that reads skater.server sees this run's port.
			System.setProperty("skater.server", server.baseUrl());
		}
	}

	@Before
	public void startInANewProcess() {
		freshProcess();
	}

	/** Answers still on their way when a test ends reach the app while it stands, not the next test's. */
	@After
	public void letAnswersArrive() throws InterruptedException {
		// Ten rounds of 20 ms sleep and a main-looper idle give background threads about 200 ms to
		// post their answers.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** What a new process starts with: no tab fragments, no linked device, no session recorder and no cookies in memory, so the saved session is read again from the preferences. */
	protected static void freshProcess() {
		ZalriroApi.cookieStore = null;
		FragmentFactory.fragmentCache.clear();
		BleDeviceManager.getInstance().connectedDevice = null;
		// Put back each test so a stubbed or cleared adapter from an earlier test does not carry
		// over.
		BleDeviceManager.getInstance().bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		RadarManager recorder = RadarManager.getInstance();
		// Started and released at once, so the recorder begins each test released, whatever the
		// last test left.
		recorder.startLocating();
		recorder.release();
		((DefaultHttpClient) ZalriroApi.httpUtils.getHttpClient()).setCookieStore(new BasicCookieStore());
	}

	/** Runs the main looper until the condition holds, while requests answer on their own threads. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// Checked once first, so a condition that already holds costs no sleep.
		boolean held = condition.getAsBoolean();
		// At most 300 rounds, which is about 3 s of real sleep and 30 s of looper time, before the
		// assert fails.
		for (int i = 0; i < 300 && !held; i++) {
			Thread.sleep(10);
			// idleFor moves the paused looper's clock on, so posts delayed up to 100 ms also run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			held = condition.getAsBoolean();
		}
		assertTrue(held);
	}

	protected static Intent nextActivity() throws InterruptedException {
		// A one-slot array, because the lambda may only capture effectively final locals.
		final Intent[] next = new Intent[1];
		// Each call takes the intent off the queue, so repeated calls return the activities in
		// start order.
		await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static String text(android.app.Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/** The popup window shown last. */
	protected static android.widget.PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A click on the latest dialog's view whose text is the given one. */
	protected static void clickInDialog(String text) {
		ArrayList<android.view.View> found = new ArrayList<>();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text,
				android.view.View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText also matches text that only contains the given text; the filter keeps
		// exact matches, and get() throws if none is found.
		found.stream().filter(view -> text.equals(((android.widget.TextView) view).getText().toString())).findFirst().get().performClick();
	}

	/** A click on a list's row once the list has it. */
	protected static void click(android.widget.AdapterView<?> list, int position) throws InterruptedException {
		// Rows appear only after the server answers, so the position is awaited before asking the
		// adapter for it.
		await(() -> list.getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** Messages that the app's API hands to a handler. */
	protected static class Replies extends Handler {
		public final List<Message> messages = new ArrayList<>();

		public Replies() {
			// On the main looper, so replies are handled while await idles that looper.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// Copied, because the looper recycles the original once it has been handled.
			messages.add(Message.obtain(msg));
		}

		public Message await() throws InterruptedException {
			AppTestBase.await(() -> !messages.isEmpty());
			// Oldest first, so steps sharing one Replies each take their own answer in order.
			return messages.remove(0);
		}
	}

	/** The body of the server's answer to one request of the app's API. */
	protected static String call(java.util.function.Consumer<Replies> request) throws InterruptedException {
		Replies replies = new Replies();
		request.accept(replies);
		return replies.await().obj.toString();
	}

	/** Logs in with the SMS code the server sent, and loads the profile, as LoginActivity does. */
	protected static UserInfoBean logIn(String phone) throws InterruptedException {
		ZalriroApi api = new ZalriroApi();
		Replies replies = new Replies();
		api.getVerifyCode(phone, replies);
		replies.await();
		// The code exists only after the getVerifyCode answer above, which is why that answer is
		// awaited first.
		api.login(phone, server.smsCode(phone), replies);
		replies.await();
		api.getUserInfo(replies);
		// Stored where the app keeps it, so screens built afterwards see this user.
		BaseApplication.getInstance().userInfo = new Gson().fromJson(replies.await().obj.toString(), UserInfoBean.class);
		return BaseApplication.getInstance().userInfo;
	}

	/** The host's task list: the given screen on top of the app's task. */
	protected static void onTop(android.app.Activity activity) {
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		task.baseActivity = activity.getComponentName();
		shadowOf((android.app.ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE))
				.setTasks(java.util.Collections.singletonList(task));
	}

	/** Links the app to a skate device in reach, as the bind dialog does. */
	protected static SkateDevice linkDevice(String address, String name) throws InterruptedException {
		SkateDevice device = new SkateDevice(address, name);
		BleDeviceManager.getInstance().connect(device.device);
		// connect returns before the link is made.
		await(() -> BleDeviceManager.getInstance().connectedDevice != null);
		return device;
	}
}
