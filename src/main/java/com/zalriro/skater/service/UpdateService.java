/*
 * Downloads a file from the URL in the "path" extra and offers it to the system package installer.
 * onStartCommand builds a progress notification from a custom layout and starts a thread running
 * UpdateRunnable. UpdateDownloadCallback then receives the download's events, and finishDownload
 * ends the service. The notification, manager, handlers and download speed are exposed through
 * static accessors so those helper classes can update them.
 */
package com.zalriro.skater.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalriro.skater.R;

import java.io.File;
import java.text.DecimalFormat;

import unnamed.ErrorToastHandler;
import unnamed.ProgressNotifyHandler;
import unnamed.StoragePaths;
import unnamed.UpdateDownloadCallback;
import unnamed.UpdateRunnable;
import unnamed.ZalriroApi;

/**
 * Downloads the app update given as the "path" extra into StoragePaths.UPDATE_DIR, showing its
 * progress and speed in a notification, then opens the package for installing.
 */
public class UpdateService extends Service {
	private String path;
	private File apkFile;
	private long downloadSpeed;
	private Notification notification;
	private NotificationManager notificationManager;
	private Handler notifyHandler;
	private Handler errorHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The extra is used as the download URL, and its last segment becomes the local file name.
		path = intent.getStringExtra("path");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notifyHandler = new ProgressNotifyHandler(this);
		errorHandler = new ErrorToastHandler(this);
		Notification.Builder builder;
		// Android O and later need a notification channel, and the builder must name it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel("update", getString(R.string.download_now), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "update");
		} else {
			builder = new Notification.Builder(this);
		}
		notification = builder.setSmallIcon(R.drawable.ic_logo).setContent(new RemoteViews(getPackageName(), R.layout.notification_update)).build();
		notificationManager.notify(0, notification);
		// The download is started from a separate thread rather than from onStartCommand on the
		// main thread.
		new Thread(new UpdateRunnable(this)).start();
		// START_NOT_STICKY: if the system kills the service, it is not restarted.
		return START_NOT_STICKY;
	}

	private void download() {
		// Keeps only the text after the last '/', so ".../skater.apk" becomes "skater.apk". A path
		// with no '/' gives index -1 + 1 = 0, which keeps the whole string.
		apkFile = new File(StoragePaths.UPDATE_DIR, path.substring(path.lastIndexOf('/') + 1));
		ZalriroApi.httpUtils.download(path, apkFile.getPath(), false, false, new UpdateDownloadCallback(this));
	}

	/** Opens the downloaded package for installing (result 1) and stops. */
	private void finish(int result) {
		// Only a result of 1 with a file set opens the installer. Any other result just stops the
		// service.
		if (result == 1 && apkFile != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			// The start comes from a Service rather than an Activity, so a new task is required.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		}
		// The service stops on every path, whether or not the installer was opened.
		stopSelf();
	}

	public static void downloadUpdate(UpdateService service) {
		service.download();
	}

	public static void finishDownload(UpdateService service, int result) {
		service.finish(result);
	}

	/** Bytes as "12.3KB" style text. */
	public static String formatSize(long size) {
		// Sizes below 1024 bytes are shown as whole bytes. Larger sizes are divided by 1024 once
		// or twice and given one decimal: 500 gives "500B", 1536 gives "1.5KB" and 3145728 gives
		// "3.0MB".
		DecimalFormat format = new DecimalFormat("0.0");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024f) + "KB";
		}
		return format.format(size / 1024f / 1024f) + "MB";
	}

	public static Context getContext(UpdateService service) {
		return service;
	}

	public static long getDownloadSpeed(UpdateService service) {
		return service.downloadSpeed;
	}

	public static Notification getNotification(UpdateService service) {
		return service.notification;
	}

	public static NotificationManager getNotificationManager(UpdateService service) {
		return service.notificationManager;
	}

	public static Handler getNotifyHandler(UpdateService service) {
		return service.notifyHandler;
	}

	public static Handler getErrorHandler(UpdateService service) {
		return service.errorHandler;
	}

	public static long setDownloadSpeed(UpdateService service, long downloadSpeed) {
		service.downloadSpeed = downloadSpeed;
		return downloadSpeed;
	}
}
