/*
 * Application object that sets up process-wide services once at startup and hands out shared
 * state. onCreate saves the instance and main-thread handles in static fields. It then starts the
 * location client, asks for a first fix, registers push handling and configures the image loader,
 * in that order. Other code reaches this state through the static getters and through public
 * instance fields such as the user info, bitmaps and feature flags.
 */
package com.zalriro.skater.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.zalriro.skater.R;
import com.zalriro.skater.bean.UserConfigBean;
import com.zalriro.skater.bean.UserInfoBean;
import com.tencent.TIMBaseApplication;
import com.umeng.message.PushAgent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import unnamed.LocationReceiver;
import unnamed.PushClickHandler;
import unnamed.PushMessageHandler;
import unnamed.AppPushRegisterCallback;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import unnamed.UserPrefs;

public class BaseApplication extends TIMBaseApplication {
	/**
	 * Static and shared across the process; this class declares these fields but does not assign
	 * them.
	 */
	public static double latitude;
	public static double longitude;
	public static String city;

	public UserInfoBean userInfo;
	public UserConfigBean userConfig;
	public Bitmap avatarBitmap;// 头像Bitmap
	public Bitmap headBitmap;
	public Bitmap cardBitmap;
	public Bitmap photoBitmap;

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static BaseApplication instance;
	private static UserPrefs dataManager = null;

	/**
	 * Captured in onCreate, which runs on the main thread, so these handles refer to the UI
	 * thread.
	 */
	private static Handler mainHandler;
	private static Looper mainLooper;

	private static Thread mainThread;
	private static int mainThreadId;

	public boolean isFirstLaunch = false;
	public boolean isNetworkReady = false;
	public boolean isLocationReady = false;
	public boolean isPushEnabled = true;
	public boolean needVersionCheck = true;
	public boolean mapSwitchOpen = false;
	/** The user let videos play over the mobile network. */
	public boolean mobilePlayAllowed = false;
	/**
	 * One instance shared by the whole process and returned by getImUserInfo.
	 */
	private static final ImUserInfo imUserInfo = new ImUserInfo();

	public LocationClient locationClient = null;
	public LocationReceiver locationListener = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so that anything started below can already call getInstance.
		instance = this;
		mainHandler = new Handler();
		mainLooper = getMainLooper();
		mainThread = Thread.currentThread();
		// This is the kernel thread id from Process.myTid, which differs from Thread.getId.
		mainThreadId = android.os.Process.myTid();

		initLocation();
		requestLocation();
		initPush();
		initImageLoader();
	}

	/**
	 * 
	 * @Title: initLocation
	 * @Description: 定位服务初始化
	 */
	private void initLocation() {
		SDKInitializer.initialize(getApplicationContext());

		/*** 定位服务 ***/
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationListener = new LocationReceiver(locationClient);
			locationClient.registerLocationListener(locationListener);
		}
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		// Locations come back in bd09ll coordinates.
		option.setCoorType("bd09ll");
		// 10 * 60 * 1000 = 600000 ms, so the client scans for a new fix every 10 minutes.
		option.setScanSpan(10 * 60 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public void requestLocation() {
		// A client that is already running is asked for a fresh fix; otherwise it is started.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			locationClient.start();
		}
	}

	/**
	 * 
	 * @Title: initPush
	 * @Description: 友盟消息推送初始化设置
	 */
	private void initPush() {
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.enable(new AppPushRegisterCallback(this));
		// // 通知声音
		pushAgent.setNotificationPlaySound(0);
		// // 通知指示灯
		pushAgent.setNotificationPlayLights(0);
		// // 通知震动
		pushAgent.setNotificationPlayVibrate(0);
		// // 通知栏点击回调
		pushAgent.setNotificationClickHandler(new PushClickHandler(this));
		// 自定义消息回调
		pushAgent.setMessageHandler(new PushMessageHandler(this));
	}

	/**
	 * 
	 * @Title: initImageLoader
	 * @Description: 图片处理展示设置
	 */
	private void initImageLoader() {
		// RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory taken by decoded
		// bitmaps.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.showImageOnLoading(R.drawable.ic_logo)// 设置图片在下载期间显示的图片
				.showImageOnFail(R.drawable.ic_logo)// 设置图片加载/解码过程中错误时候显示的图片
				.displayer(new RoundedBitmapDisplayer(500))
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false)// 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build(); // 得到ImagLoader的配置参数

		// Decoded images in memory are limited to 480x800. The memory cache is 2 * 1024 * 1024 = 2
		// MiB, and the disk cache is 80 * 1024 * 1024 = 80 MiB or 180 files, with 10 loading
		// threads.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(480, 800)
				.defaultDisplayImageOptions(options).memoryCacheSize(2 * 1024 * 1024).threadPoolSize(10).diskCacheSize(80 * 1024 * 1024).diskCacheFileCount(180)
				.build();

		// Must run before any ImageLoader display call.
		ImageLoader.getInstance().init(config);
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * Creates the UserPrefs on the first call and returns the same object afterwards.
	 */
	public static UserPrefs getDataManager() {
		if (dataManager == null) {
			dataManager = new UserPrefs();
		}
		return dataManager;
	}

	public void stopLocation() {
		// Stops only a started client, so a second call, or a call before any client exists, does
		// nothing.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	public static ImUserInfo getImUserInfo() {
		return imUserInfo;
	}

	/** Who is logged in to the IM service. */
	public static class ImUserInfo {
		private String identifier;
		private String userSig;

		public void setIdentifier(String identifier) {
			this.identifier = identifier;
		}

		public void setUserSig(String userSig) {
			this.userSig = userSig;
		}
	}
}
