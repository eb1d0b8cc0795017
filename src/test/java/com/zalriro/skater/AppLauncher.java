package com.zalriro.skater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.skater.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The host's part of the app's start (Android stands here as Robolectric): starts the app server stand-in,
 * points skater.server at it, starts SplashActivity and follows each activity the app starts, printing each
 * screen's class and visible texts and saving its screenshot under target/screens/.
 * Run with: mvn test -Dtest=AppLauncher [-Dlauncher.seconds=8]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	private static final File SCREENS = new File("target/screens");
	private int shots;

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer server = AppServer.start(0);
		System.setProperty("skater.server", server.baseUrl());
		System.out.println("App server stand-in on " + server.baseUrl());
	}

	@Test
	public void start() throws Exception {
		SCREENS.mkdirs();
		long seconds = Long.getLong("launcher.seconds", 8);
		Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
		while (current != null) {
			run(200);
			show(current);
			Intent next = null;
			for (long waited = 0; next == null && waited < seconds * 1000; waited += 100) {
				run(100);
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next == null) {
				show(current);
				break;
			}
			System.out.println("-> started " + next.getComponent().getClassName());
			current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
	}

	/** Lets background requests answer, then runs the main looper through the given time. */
	private static void run(long millis) throws InterruptedException {
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		print(name, activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			print(name + " dialog", dialog.getWindow().getDecorView());
		}
	}

	private void print(String title, View root) throws Exception {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		System.out.println("== " + title + ": " + texts);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, title.replace(' ', '-')));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   screenshot " + file);
		}
	}

	private static void collect(View view, List<String> texts) {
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
