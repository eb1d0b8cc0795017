/*
 * Robolectric tests for the sport screens: the dashboard and device link, recording a session on
 * the plain and map screens, history, ranking, statistics sharing and the firmware update. The
 * helpers compose as follows: upload posts a finished session straight through ZalriroApi, fix
 * feeds a GPS position into Robolectric's shadow LocationManager, and live advances the main
 * looper in step with the wall clock. skate300Metres and holdStop are built on fix and live to
 * drive a running recording. Where a test uses a position or a linked device, it supplies them
 * before the screen under test is built. Every test except the hold-ring check first logs in as an
 * account of its own.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.activity.CommonModelActivity;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.zalriro.skater.activity.HistoryActivity;
import com.zalriro.skater.activity.MapModelActivity;
import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.activity.RankListActivity;
import com.zalriro.skater.activity.ShareActivity;
import com.zalriro.skater.activity.ShareStatisticActivity;
import com.zalriro.skater.activity.SkiddingDetailActivity;
import com.zalriro.skater.activity.SportActivity;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.widget.CircularSeekBarBcg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.IntSupplier;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.SharePage;
import device.SkateDevice;
import no.nordicsemi.android.nrftoolbox.dfu.DfuService;
import unnamed.BleDeviceManager;
import unnamed.ZalriroApi;

/** J13 the sport dashboard and the device, J14 recording a session, J15 on a map, J16 history, J17 ranking, J18 sharing my statistics and a session image, J19 firmware. */
public class SportTest extends AppTestBase {

	/** A finished session of the given kilometres, sent as the recording screen sends it. */
	private static String upload(String kilometers, String seconds) throws InterruptedException {
		// The session is filled the way the recording screen fills it: epoch seconds for start and
		// end, plain strings for the other figures. The method returns the reply's errDesc, which
		// historyOpensASessionsDetail treats as the new session's id.
		SkiddingBean session = new SkiddingBean();
		// It starts now, so that it falls in this week's ranking whatever the hour.
		long start = System.currentTimeMillis() / 1000;
		// Seconds are turned back into milliseconds for Date, and the day is formatted in the
		// default time zone.
		session.date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start * 1000));
		session.startTime = String.valueOf(start);
		// The end time is the start plus the given duration, so upload("5.50", "1800") ends 1800
		// seconds after it starts.
		session.endTime = String.valueOf(start + Long.parseLong(seconds));
		session.duration = seconds;
		session.kilometers = kilometers;
		session.steps = "900";
		session.averageSpeed = "12.00";
		session.caroline = "80.00";
		Replies replies = new Replies();
		new ZalriroApi().uploadSkidding(session, replies);
		// The reply object is read as JSON text and its errDesc member is taken as a string. A
		// reply without that member fails here with an exception rather than returning null.
		return com.google.gson.JsonParser.parseString(replies.await().obj.toString()).getAsJsonObject().get("errDesc").getAsString();
	}

	/**
	 * Each call puts one GPS fix in place through the shadow LocationManager, and the fix is
	 * stamped with the current wall-clock time.
	 */
	private static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** Runs the app for the given real time: its timers and the recorder's clock run on it. */
	private static void live(long millis) throws InterruptedException {
		// Each round sleeps 20 ms of real time and then runs 20 ms of the main looper's virtual
		// time, so code on either clock advances. The loop ends on the real clock: live(1100) gets
		// through at most about 55 rounds, fewer if idling is slow.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Skating north, 155 m between fixes, until the screen's distance shows 300 m (the recorder counts from its fourth second on). */
	private static void skate300Metres(Activity activity, int distanceView) throws InterruptedException {
		// The loop makes at most 15 fixes, each 0.0014 degrees of latitude further north. Each fix
		// is followed by 1.1 s of live time, so every fix lands in a later second of the recorder.
		float kilometres = 0;
		for (int i = 1; i <= 15 && kilometres < 0.3f; i++) {
			fix(31.2300 + i * 0.0014, 121.4700);
			live(1100);
			// A text such as 0.31km gives 0.31, and an empty text, seen before the screen shows
			// any distance, counts as 0.
			String kilo = text(activity, distanceView).replace("km", "");
			kilometres = kilo.isEmpty() ? 0 : Float.parseFloat(kilo);
		}
		// This fails if 15 fixes, about 16.5 s of live time, never brought the shown distance to
		// 0.3 km.
		assertTrue(kilometres >= 0.3f);
	}

	/** Presses the stop button and lets go once the screen's hold count reaches its 1500. */
	private static void holdStop(View stop, IntSupplier held) throws InterruptedException {
		// The press and release both carry down and event times of 0 at point (0,0). The supplier
		// is read after every 100 ms of live time, for at most 100 rounds or about 10 s. The
		// release is sent whether or not 1500 was reached.
		stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (int i = 0; i < 100 && held.getAsInt() < 1500; i++) {
			live(100);
		}
		stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void dashboardShowsMyTotalsAndBindsRenamesAndUnlinksTheDevice() throws Exception {
		// The session of 5.50 km uploaded next is this account's only one, so the dashboard's
		// distance must show exactly 5.50.
		logIn("13900000031");
		upload("5.50", "1800");
		SkateDevice device = new SkateDevice("C4:BE:84:00:00:31", "Skate-31");
		SportActivity activity = Robolectric.buildActivity(SportActivity.class).setup().get();
		await(() -> "5.50".equals(text(activity, R.id.fragment_sport_tv_distance)));

		activity.findViewById(R.id.iv_link).performClick();
		// The device starts advertising only after the link icon has opened the list popup, and
		// the list must then hold exactly one entry.
		device.advertise();
		AdapterView<?> found = popup().getContentView().findViewById(R.id.lv_bind_devices);
		await(() -> found.getCount() == 1);
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		// Both the manager's connected device and the screen's static deviceLinked flag must be
		// set before the link counts as made.
		await(() -> BleDeviceManager.getInstance().connectedDevice != null && SportActivity.deviceLinked);
		// The scan the screen starts once linked ends with no word of a link timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertFalse(ShadowToast.showedToast("连接超时"));

		// With a device linked, the same icon opens the operate popup, which offers rename and
		// stop link, instead of the scan list.
		activity.findViewById(R.id.iv_link).performClick();
		popup().getContentView().findViewById(R.id.popupwin_device_operate_tv_modify_name).performClick();
		((EditText) popup().getContentView().findViewById(R.id.popup_window_et_name)).setText("Blue Wheels");
		popup().getContentView().findViewById(R.id.popup_window_btn_confirm).performClick();
		// The rename is checked on the simulated device itself, not on the screen.
		await(() -> "Blue Wheels".equals(device.name));

		activity.findViewById(R.id.iv_link).performClick();
		popup().getContentView().findViewById(R.id.popupwin_device_operate_tv_stop_link).performClick();
		// No await is used, so stopping the link must clear the connected device before the click
		// returns.
		assertNull(BleDeviceManager.getInstance().connectedDevice);
	}

	@Test
	public void sessionIsRecordedFromTheDeviceAndGpsThenUploadedAndListed() throws Exception {
		logIn("13900000032");
		SkateDevice device = linkDevice("C4:BE:84:00:00:32", "Skate-32");
		// The first fix is in place before the recording screen is created.
		fix(31.2300, 121.4700);
		CommonModelActivity activity = Robolectric.buildActivity(CommonModelActivity.class,
				new Intent().putExtra("from", "start")).setup().get();
		// The simulated device reports steps only while it is sampling. Its 300 steps then appear
		// in the step field checked below.
		await(() -> device.sampling);
		device.skate(300);
		skate300Metres(activity, R.id.activity_common_tv_kilo);
		assertEquals("300", text(activity, R.id.activity_common_tv_step_number));

		// The plain screen's hold count is read from its pauseTime field.
		holdStop(activity.findViewById(R.id.activity_common_tv_stop), () -> activity.pauseTime);
		await(() -> !device.sampling);
		// Finishing a session of at least 300 m closes the screen, and the last toast must report
		// a successful rank upload.
		activity.findViewById(R.id.activity_common_tv_finish).performClick();
		await(activity::isFinishing);
		assertEquals(activity.getString(R.string.upload_rank_success), ShadowToast.getTextOfLatestToast());

		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// History shows a text such as 0.31 km. Once " km" is removed, the server's total for this
		// fresh account must reach the recorded 0.3 km.
		await(() -> Float.parseFloat(text(history, R.id.tv_history_distance).replace(" km", "")) >= 0.3f);
	}

	@Test
	public void mapSessionIsUploadedAndItsImageSharedWithAQrCode() throws Exception {
		logIn("13900000038");
		SkateDevice device = linkDevice("C4:BE:84:00:00:38", "Skate-38");
		fix(31.2300, 121.4700);
		MapModelActivity activity = Robolectric.buildActivity(MapModelActivity.class).setup().get();
		device.skate(200);
		skate300Metres(activity, R.id.activity_map_model_tv_kilo);
		// The map screen's hold count is read through its static getPressDuration instead of a
		// field.
		holdStop(activity.findViewById(R.id.activity_map_model_tv_stop), () -> MapModelActivity.getPressDuration(activity));
		// A further 300 ms of live time passes after the release before finish is pressed.
		live(300);
		activity.findViewById(R.id.activity_map_model_tv_finish).performClick();
		await(() -> activity.getString(R.string.update_sport_data_success).equals(ShadowToast.getTextOfLatestToast()));
		// The server has the session's distance.
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		await(() -> Float.parseFloat(text(history, R.id.tv_history_distance).replace(" km", "")) >= 0.3f);

		activity.findViewById(R.id.activity_map_bottom_tv_share).performClick();
		// Share must start ShareActivity, and that intent is then used to build the screen.
		Intent share = nextActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		// Both the code image and the session image must have a drawable once the share screen is
		// set up.
		assertNotNull(((ImageView) shareActivity.findViewById(R.id.activity_share_iv_dimension)).getDrawable());
		assertNotNull(((ImageView) shareActivity.findViewById(R.id.activity_share_iv_content)).getDrawable());
		// Sharing is counted by entries added to OnekeyShare.SHARED, so the test compares against
		// the size read just before the click.
		int shared = OnekeyShare.SHARED.size();
		shareActivity.findViewById(R.id.activity_map_bottom_rb_weixin).performClick();
		await(() -> OnekeyShare.SHARED.size() == shared + 1);
	}

	@Test
	public void shortRideAsksBeforeEndingAndUploadsNothing() throws Exception {
		logIn("13900000033");
		CommonModelActivity activity = Robolectric.buildActivity(CommonModelActivity.class,
				new Intent().putExtra("from", "start")).setup().get();
		// Finish is pressed with no GPS fix and no device, so the session is empty and the screen
		// shows its hint view instead of uploading.
		activity.findViewById(R.id.activity_common_tv_finish).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_map_skidding_hint).getVisibility());
		activity.findViewById(R.id.skidding_hint_tv_cancel).performClick();
		assertTrue(activity.isFinishing());
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// Cancelling from the hint closes the screen, and the account's history total stays at
		// 0.00 km, so nothing was uploaded.
		await(() -> "0.00 km".equals(text(history, R.id.tv_history_distance)));
	}

	@Test
	public void holdRingShowsTheProgressItIsGiven() {
		// The ring is built directly, without an activity or login.
		CircularSeekBarBcg ring = new CircularSeekBarBcg(RuntimeEnvironment.getApplication());
		ring.setProgress(25);
		// A touch on the angle the ring already shows leaves the next progress free to move it.
		ring.setAngle(90);
		ring.setProgress(50);
		// The assertion expects 3.6 degrees per progress point before setMaxProgress: 25 gives the
		// 90 set above, and 50 gives 180.
		assertEquals(180, ring.getAngle());
		ring.setMaxProgress(1500);
		ring.setProgress(15);
		// After the maximum becomes 1500, the value of the stop hold in the recording tests,
		// getProgress returns 15 as given, not rescaled.
		assertEquals(15, ring.getProgress());
	}

	@Test
	public void historyOpensASessionsDetail() throws Exception {
		logIn("13900000034");
		String id = upload("2.40", "900");
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		AdapterView<?> list = activity.findViewById(R.id.lv_history);
		await(() -> list.getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = nextActivity();
		assertEquals(SkiddingDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent must carry the same id that the upload reply returned.
		assertEquals(id, detail.getStringExtra("skiddingID"));
	}

	@Test
	public void rankingSwitchesOrderAndOpensThePerson() throws Exception {
		// The test keeps the logged-in account's UserID so it can later check which person the
		// ranking opens.
		String me = logIn("13900000035").errDesc.UserID;
		upload("9.00", "3600");
		RankListActivity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
		// By distance the row shows the 9.00 km uploaded above. After the switch it shows
		// duration, 3600 s as 1.00 h.
		await(() -> text(activity, R.id.fragment_ranking_tv_distance).equals("9.00 km"));
		activity.findViewById(R.id.fragment_rank_tv_switch).performClick();
		await(() -> text(activity, R.id.fragment_ranking_tv_distance).equals("1.00 h"));

		AdapterView<?> list = activity.findViewById(R.id.fragment_athletic_listview);
		// The test expects position 1 to be this account's row.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent person = nextActivity();
		assertEquals(PersonMainActivity.class.getName(), person.getComponent().getClassName());
		assertEquals(me, person.getStringExtra("id"));

		// The weekly ranking is renewed each Monday: one day away on Sunday, seven on Monday.
		assertEquals("1" + activity.getString(R.string.update_week_list_after_day), daysToUpdateOn(Calendar.SUNDAY));
		assertEquals("7" + activity.getString(R.string.update_week_list_after_day), daysToUpdateOn(Calendar.MONDAY));
	}

	/** The ranking's update label on the given day of this week (the clock's zone shifted by whole days). */
	private static String daysToUpdateOn(int dayOfWeek) throws Exception {
		// The old default zone is kept so that the finally block can restore it.
		TimeZone zone = TimeZone.getDefault();
		// Calendar numbers days from Sunday = 1 to Saturday = 7, so shift runs from -6 to 6. For
		// example, today Wednesday (4) and target Sunday (1) give -3.
		int shift = dayOfWeek - Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// The new zone has no daylight rules. Its offset is today's offset plus shift whole days
		// (86 400 000 ms each), so the app's local calendar lands on the wanted weekday.
		TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + shift * 86400000, "shifted"));
		try {
			RankListActivity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
			await(() -> !text(activity, R.id.fragment_ranking_tv_day_update).isEmpty());
			return text(activity, R.id.fragment_ranking_tv_day_update);
		} finally {
			// The real zone is restored even when the await fails, so later tests do not run on a
			// shifted clock.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void myStatisticsAreShownAndShared() throws Exception {
		logIn("13900000036");
		upload("3.20", "1200");
		ActivityController<ShareStatisticActivity> screen = Robolectric.buildActivity(ShareStatisticActivity.class).setup();
		ShareStatisticActivity activity = screen.get();
		// The 3.20 km upload is shown as 3, a whole number of kilometres.
		await(() -> "3".equals(text(activity, R.id.activity_share_statistic_tv_kilo)));
		// The share of other users exceeded must be digits followed by a percent sign, whatever
		// its value.
		assertTrue(text(activity, R.id.activity_share_statistic_tv_exceed).matches("\\d+%"));
		int shared = OnekeyShare.SHARED.size();
		activity.findViewById(R.id.activity_map_bottom_rb_weixin).performClick();
		await(() -> OnekeyShare.SHARED.size() == shared + 1);
		// The share service's page comes and goes; the screen gets its share row back.
		assertEquals(SharePage.class.getName(), nextActivity().getComponent().getClassName());
		// Pausing and resuming the controller stands for leaving the screen for SharePage and
		// coming back.
		screen.pause().resume();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_map_bottom_rg).getVisibility());
	}

	@Test
	public void firmwareIsCheckedDownloadedAndFlashed() throws Exception {
		logIn("13900000037");
		linkDevice("C4:BE:84:00:00:37", "Skate-37");
		DeviceUpgradeActivity activity = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
		// The version text must contain V1.0 before the update button is pressed.
		await(() -> text(activity, R.id.activity_device_upgrade_tv_version).contains("V1.0"));
		activity.findViewById(R.id.activity_device_upgrade_tv_update).performClick();
		await(() -> popup() != null && popup().isShowing());
		popup().getContentView().findViewById(R.id.bt_sure).performClick();

		// A one-element array holds the intent because the lambda cannot assign a local variable.
		// Each poll takes the next started service until one appears.
		Intent[] dfu = new Intent[1];
		await(() -> (dfu[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		assertEquals(DfuService.class.getName(), dfu[0].getComponent().getClassName());
		// The DFU service is built from the captured intent and given one start command (flags 0,
		// start id 1) on the test thread.
		Robolectric.buildService(DfuService.class, dfu[0]).create().startCommand(0, 1);
		// The result is read from the title of the same popup whose sure button started the
		// update.
		TextView result = popup().getContentView().findViewById(R.id.tv_title);
		await(() -> activity.getString(R.string.update_succeed).equals(result.getText().toString()));
	}
}
