package com.zalriro.skater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalriro.skater.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.SkateDevice;
import server.AppServer;

/**
 * The host's part of the app's start (Android stands here as Robolectric): starts the app server stand-in,
 * points skater.server at it, starts SplashActivity and follows each activity the app starts, printing each
 * screen's class and visible texts and saving its screenshot under target/screens/.
 * Run with: mvn test -Dtest=AppLauncher [-Dlauncher.seconds=8] [-Dlauncher.steps="step;step..."] (see step)
 * [-Dlauncher.log=true] (the app's log too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	private static final File SCREENS = new File("target/screens");
	private static AppServer server;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	private final Map<Activity, Intent> requests = new HashMap<>();
	private final Map<View, String> loaded = new HashMap<>();
	/** Each popup and dialog with the screen that was on top when it was first seen. */
	private final Map<Object, Activity> windowOwners = new HashMap<>();
	private long seconds;
	private int shots;
	private int toasts;
	/** The skate device in reach, once a step puts it there. */
	private SkateDevice device;
	/** The last intent that no activity of the app answers (the camera, a viewer). */
	private Intent external;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppServer.start(0);
		// Must come before the app's first request: ZalriroApi reads skater.server only once, when
		// the class loads. Port 0 lets the server take any free port.
		System.setProperty("skater.server", server.baseUrl());
		System.out.println("App server stand-in on " + server.baseUrl());
	}

	@Test
	public void start() throws Exception {
		SCREENS.mkdirs();
		for (File old : SCREENS.listFiles()) {
			old.delete();
		}
		if (Boolean.getBoolean("launcher.log")) {
			ShadowLog.stream = System.out;
			System.setProperty("server.log", "true");
		}
		seconds = Long.getLong("launcher.seconds", 8);
		// View animations run as the display draws them, and end on the view as on a device.
		ShadowView.setUseRealViewAnimations(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
		run(200);
		show();
		for (String step : System.getProperty("launcher.steps", "").split(";")) {
			if (!step.isEmpty()) {
				step(step.trim());
			}
		}
		while (follow(seconds * 1000)) {
			// each screen the app moves on to is shown by follow
		}
		show();
	}

	/**
	 * One user step on the top screen (its own latest popup or dialog first): "@Screen" waits for that activity, "type:id=text"
	 * types into a view ("sms:PHONE" is the code the server sent), "click:id-or-text" (id#2: the second view with that id; a text: the nearest clickable view holding it), "item:list_id=position", "long:list_id=position" (a long press on the item), "hold:id=millis", "tap:id" (its middle),
	 * "pull:id" (pulled down from its top, far enough for a refresh), "back" (the dialog on top first), "wait:millis",
	 * "restart" (the app again from SplashActivity, in a new process), "net:off" / "net:on", "push:text" (a push message, then a click on it),
	 * "camera" (the camera app answers the app's last request), "gallery" (the media store holds a picture),
	 * "pick" (the picture picker answers the app's last request with it),
	 * "device:name" (a skate device in reach answers scans and links), "skate:steps" (its wearer skates),
	 * "at:latitude,longitude" (the phone's GPS fix).
	 */
	private void step(String step) throws Exception {
		System.out.println("> " + step);
		// Everything after the first ':'. For steps with no ':' such as "back", indexOf gives -1,
		// so arg is the whole step.
		String arg = step.substring(step.indexOf(':') + 1);
		if (step.startsWith("@")) {
			// Polls in 100 ms slices. It gives up only once more than launcher.seconds have passed
			// and the last follow saw no change.
			for (long waited = 0; !top().getClass().getSimpleName().equals(step.substring(1)); waited += 100) {
				if (!follow(100) && waited > seconds * 1000) {
					throw new AssertionError("no " + step.substring(1) + " on screen");
				}
			}
			return;
		} else if (step.startsWith("type:")) {
			// Splits at the first '=', so the text may itself hold '='. "sms:13900000002" is
			// replaced by the code the server sent to that phone.
			String text = arg.substring(arg.indexOf('=') + 1);
			((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(
					text.startsWith("sms:") ? server.smsCode(text.substring(4)) : text);
		} else if (step.startsWith("click:")) {
			find(arg).performClick();
		} else if (step.startsWith("item:")) {
			AdapterView<?> list = (AdapterView<?>) find(arg.substring(0, arg.indexOf('=')));
			int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
			// Children are counted from the first visible row: with row 3 first on screen,
			// position 5 is child 2. A row off screen gets a fresh, detached view from the
			// adapter.
			View item = list.getChildAt(position - list.getFirstVisiblePosition());
			list.performItemClick(item != null ? item : list.getAdapter().getView(position, null, list), position,
					list.getItemIdAtPosition(position));
		} else if (step.startsWith("long:")) {
			// A finger on the item's middle, held past the long-press time, then lifted.
			AdapterView<?> list = (AdapterView<?>) find(arg.substring(0, arg.indexOf('=')));
			// Unlike item:, there is no fallback here: the position must be on screen.
			View item = list.getChildAt(Integer.parseInt(arg.substring(arg.indexOf('=') + 1)) - list.getFirstVisiblePosition());
			float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			// Tap timeout plus long-press timeout plus a 100 ms margin, so the long press fires
			// before the finger lifts.
			run(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		} else if (step.startsWith("pull:")) {
			// A finger down near the view's top, drawn 400 px down in a third of a second, then lifted.
			View view = find(arg);
			float x = view.getWidth() / 2f;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
			// Ten moves, 40 ms apart, from y 50 to y 410, after a press at y 10: 400 px in all.
			for (int y = 50; y <= 410; y += 40) {
				run(40);
				view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 410, 0));
		} else if (step.startsWith("tap:")) {
			// A finger on the middle of a view (just above it, where a map pin's tip stands).
			View view = find(arg);
			// 10 px above the middle.
			float x = view.getWidth() / 2f, y = view.getHeight() / 2f - 10;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		} else if (step.startsWith("hold:")) {
			// Press, keep the finger down for the given real time, release.
			View view = find(arg.substring(0, arg.indexOf('=')));
			// The hold is measured in wall-clock time, while the looper runs in 100 ms slices.
			long until = System.nanoTime() / 1000000 + Long.parseLong(arg.substring(arg.indexOf('=') + 1));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			while (System.nanoTime() / 1000000 < until) {
				run(100);
			}
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		} else if (step.equals("back")) {
			// The back key goes to the dialog over the screen first, as on the device.
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.onBackPressed();
			} else {
				top().onBackPressed();
			}
		} else if (step.equals("restart")) {
			endProcess();
			screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
		} else if (step.startsWith("net:")) {
			ConnectivityManager manager = (ConnectivityManager) top().getSystemService(Context.CONNECTIVITY_SERVICE);
			for (NetworkInfo info : manager.getAllNetworkInfo()) {
				shadowOf(info).setConnectionStatus(arg.equals("on") ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			}
			// Changing the state alone tells no one. The broadcast is what the app's receivers
			// hear.
			top().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		} else if (step.startsWith("push:")) {
			UMessage message = new UMessage();
			message.text = arg;
			PushAgent push = PushAgent.getInstance(top());
			// The message is shown as a notification first, then its click is delivered.
			push.getMessageHandler().dealWithNotificationMessage(top().getApplicationContext(), message);
			push.getNotificationClickHandler().dealWithCustomAction(top().getApplicationContext(), message);
		} else if (step.equals("camera")) {
			// The host's camera app: a picture where the app asked for it, then RESULT_OK.
			picture(new File(((Uri) external.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadowOf(top()).receiveResult(external, Activity.RESULT_OK, null);
		} else if (step.equals("pick")) {
			// The host's picture picker: the media store's picture, then RESULT_OK.
			shadowOf(top()).receiveResult(external, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		} else if (step.equals("gallery")) {
			// The host's media store, holding one picture.
			File file = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/skate.jpg"));
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
				public boolean onCreate() {
					return true;
				}

				public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
					MatrixCursor images = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.DATE_MODIFIED});
					// DATE_MODIFIED is in seconds, hence the division of the millisecond time by
					// 1000.
					images.addRow(new Object[] {1, file.getPath(), file.lastModified() / 1000});
					return images;
				}

				public String getType(Uri uri) {
					return null;
				}

				public Uri insert(Uri uri, ContentValues values) {
					return null;
				}

				public int delete(Uri uri, String selection, String[] args) {
					return 0;
				}

				public int update(Uri uri, ContentValues values, String selection, String[] args) {
					return 0;
				}
			});
		} else if (step.startsWith("device:")) {
			device = new SkateDevice("C4:BE:84:12:34:56", arg);
		} else if (step.startsWith("skate:")) {
			// Needs a device: step first, since device stays null until then.
			device.skate(Integer.parseInt(arg));
		} else if (step.startsWith("at:")) {
			// The phone's GPS fix.
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(arg.split(",")[0]));
			fix.setLongitude(Double.parseDouble(arg.split(",")[1]));
			fix.setTime(System.currentTimeMillis());
			shadowOf((LocationManager) top().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		} else if (step.startsWith("wait:")) {
			// Follows in 100 ms slices, so screen changes during the wait are shown as they
			// happen.
			for (long waited = 0; waited < Long.parseLong(arg); waited += 100) {
				follow(100);
			}
		}
		// After every step, 300 ms pass before the screen is printed.
		follow(300);
		show();
	}

	/** Runs the looper for the given time; starts a service the app started; moves to an activity
	 * the app started, or back from one that finished. */
	private boolean follow(long millis) throws Exception {
		for (long waited = 0; waited < millis; waited += 100) {
			run(100);
			if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
				// The app ended its own process: what it started last comes up in a new one.
				System.out.println("<- process ended");
				ShadowProcess.clearKilledProcesses();
				endProcess();
			}
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// No screen left and none started: there is nothing more to follow.
			if (screens.isEmpty() && next == null) {
				return false;
			}
			ActivityController<? extends Activity> top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			// The service is created and sent one start command, with flags 0 and start id 1, at
			// once on this thread.
			if (service != null) {
				System.out.println("-> service " + service.getComponent().getClassName());
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
						.create().startCommand(0, 1);
			}
			// No component means another app is meant to answer. It is kept for the camera and
			// pick steps.
			if (next != null && next.getComponent() == null) {
				System.out.println("-> intent " + next.getAction() + " " + next.getData());
				external = next;
			} else if (next != null) {
				System.out.println("-> started " + next.getComponent().getClassName());
				recordedVideos(next);
				screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup());
				// The screen that started the new one has also finished. Its result goes to the
				// screen under it, matched to the intent that started it.
				if (top != null && top.get().isFinishing()) {
					int code = shadowOf(top.get()).getResultCode();
					Intent result = shadowOf(top.get()).getResultIntent();
					screens.remove(top.destroy());
					if (screens.size() > 1 && requests.containsKey(top.get())) {
						shadowOf(screens.get(screens.size() - 2).get()).receiveResult(requests.get(top.get()), code, result);
					}
				} else if (top != null) {
					// Otherwise the old top stays underneath, paused and stopped.
					top.pause().stop();
				}
				// Remembers which intent started each screen, so its result can be delivered
				// against that intent later.
				requests.put(screens.get(screens.size() - 1).get(), next);
				if (top().isFinishing()) {
					// A screen that finishes in its own onCreate goes at once, as on the device.
					continue;
				}
				show();
				return true;
			} else if (top.get().isFinishing() && screens.size() == 1) {
				System.out.println("<- finished " + top.get().getClass().getSimpleName() + ": no screen left");
				screens.remove(top.pause().stop().destroy());
				return false;
			} else if (top.get().isFinishing()) {
				System.out.println("<- finished " + top.get().getClass().getSimpleName());
				// The result stands as it was at finish(), before the activity goes.
				Intent result = shadowOf(top.get()).getResultIntent();
				int code = shadowOf(top.get()).getResultCode();
				screens.remove(top.pause().stop().destroy());
				Activity back = top();
				// The map is keyed by the activity object, so the lookup still works after
				// destroy.
				shadowOf(back).receiveResult(requests.get(top.get()), code, result);
				// Screens beneath that finished in the meantime are dropped too, without
				// delivering their results.
				while (screens.size() > 1 && top().isFinishing()) {
					screens.remove(screens.size() - 1).destroy();
				}
				screens.get(screens.size() - 1).restart().resume();
				show();
				return true;
			}
		}
		return false;
	}

	/** The host's web engine: a page a WebView was told to load starts and finishes loading. */
	private void loadPages(View view) {
		if (view instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) view);
			String url = web.getLastLoadedUrl();
			// Reported once for each new URL, and only when the WebView has a client to hear it.
			if (url != null && !url.equals(loaded.get(view)) && web.getWebViewClient() != null) {
				loaded.put(view, url);
				System.out.println("-> page " + url);
				web.getWebViewClient().onPageStarted((WebView) view, url, null);
				web.getWebViewClient().onPageFinished((WebView) view, url);
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			loadPages(((ViewGroup) view).getChildAt(i));
		}
	}

	/** The host's camera and media framework: a video a screen is handed was recorded, and its frames decode. */
	private static void recordedVideos(Intent intent) throws Exception {
		// For each extra naming an .mp4 file: an empty file is filled with 64 KiB of zeros, and a
		// 240×320 frame is registered at 1000 ms.
		for (String key : intent.getExtras() == null ? new java.util.HashSet<String>() : intent.getExtras().keySet()) {
			Object value = intent.getExtras().get(key);
			if (value instanceof String && ((String) value).endsWith(".mp4")) {
				File video = new File((String) value);
				if (video.length() == 0) {
					video.getParentFile().mkdirs();
					java.nio.file.Files.write(video.toPath(), new byte[64 * 1024]);
				}
				Bitmap frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
				frame.eraseColor(Color.rgb(0x00, 0x96, 0x88));
				ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000L, frame);
			}
		}
	}

	/** A plain picture, as a camera would leave it. */
	private static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(0x3f, 0x51, 0xb5));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** The process ends: its screens go, and the next one starts with what a new process holds. */
	private void endProcess() {
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).pause().stop().destroy();
		}
		AppTestBase.freshProcess();
	}

	/** The latest popup while it shows over the screen on top, the one that showed it: a popup goes with its screen. */
	private PopupWindow popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && shownByTop(popup) && popup.isShowing() ? popup : null;
	}

	/** The latest dialog while it shows over the screen that showed it: a dialog goes with its screen. */
	private Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && shownByTop(dialog) && dialog.isShowing() ? dialog : null;
	}

	/** Whether the popup or dialog goes with the screen on top. */
	private boolean shownByTop(Object window) {
		if (screens.isEmpty()) {
			return false;
		}
		// The first time a window is seen, it is bound to the screen on top then. After that, it
		// counts only while that screen is on top. Entries are never removed.
		windowOwners.putIfAbsent(window, top());
		return windowOwners.get(window) == top();
	}

	private Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	/** A view of the top screen's latest popup or dialog, else of the activity, by id name or else by its text. */
	private View find(String name) {
		Dialog dialog = dialog();
		PopupWindow popup = popup();
		View root = popup != null ? popup.getContentView()
				: dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
		// "id#2" means the second view with id "id". With no '#', the first one.
		int nth = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 1;
		name = name.contains("#") ? name.substring(0, name.indexOf('#')) : name;
		int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
		List<View> all = new ArrayList<>();
		if (id != 0) {
			withId(root, id, all);
		}
		View view = all.size() >= nth ? all.get(nth - 1) : null;
		// Falls back to the activity's own window. In that case the '#' count no longer applies.
		if (view == null && id != 0) {
			view = top().getWindow().getDecorView().findViewById(id);
		}
		if (view == null) {
			// Matching by text is tried only when no view was found by id.
			view = withText(root, name);
			// A finger on a text reaches the nearest view that takes the click.
			while (view != null && !view.isClickable() && view.getParent() instanceof View) {
				view = (View) view.getParent();
			}
		}
		if (view == null) {
			throw new AssertionError("no view " + name + " on " + top().getClass().getSimpleName());
		}
		return view;
	}

	private static void withId(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			withId(((ViewGroup) view).getChildAt(i), id, found);
		}
	}

	private static View withText(View view, String text) {
		// The whole text must match exactly and the view must be shown. The first match in
		// depth-first order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets background requests answer, then runs the main looper through the given time. */
	private void run(long millis) throws InterruptedException {
		// Real time for background requests to answer and post their replies before the looper
		// runs.
		Thread.sleep(10);
		// Runs in 20 ms slices. In each slice the device advertises, pages load, and popups or
		// dialogs are bound to their screen.
		for (long done = 0; done < millis; done += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (device != null) {
				device.advertise();
			}
			if (!screens.isEmpty()) {
				loadPages(top().getWindow().getDecorView());
				AppTestBase.onTop(top());
				// Called only for their side effect: a window is bound while the screen that
				// showed it is still on top.
				popup();
				dialog();
			}
			// A frame: views that scroll, settle or animate (a drawer, a pager, a refresh spinner) move on while they are drawn.
			View root = screens.isEmpty() ? null : top().getWindow().getDecorView();
			if (root != null && root.getWidth() > 0) {
				// The frame's time, which the display would give: animations (a refresh spinner) run on it.
				ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
				Picture frame = new Picture();
				root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
				frame.endRecording();
			}
		}
	}

	private void show() throws Exception {
		if (screens.isEmpty()) {
			return;
		}
		// toasts counts the toasts already printed, so each show prints only the newer ones.
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (device != null) {
			System.out.println("   device " + device.name + ": commands " + device.commands + ", steps " + device.steps);
		}
		Activity activity = top();
		String name = activity.getClass().getSimpleName();
		print(name, activity.getWindow().getDecorView());
		Dialog dialog = dialog();
		if (dialog != null) {
			print(name + " dialog", dialog.getWindow().getDecorView());
		}
		PopupWindow popup = popup();
		if (popup != null) {
			print(name + " popup", popup.getContentView());
		}
	}

	private void print(String title, View root) throws Exception {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		System.out.println("== " + title + ": " + texts);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			// Measured and laid out at the window's current size before drawing.
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(0, 0, root.getWidth(), root.getHeight());
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// Shot 3 titled "LoginActivity dialog" is saved as 03-LoginActivity-dialog.png.
			File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, title.replace(' ', '-')));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   screenshot " + file);
		}
	}

	private static void collect(View view, List<String> texts) {
		// Hidden views are skipped along with all their children. An empty field is listed by its
		// hint, in brackets.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				texts.add(text.getText().toString());
			} else if (text.getHint() != null) {
				texts.add("[" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
