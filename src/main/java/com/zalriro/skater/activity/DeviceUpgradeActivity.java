/*
 * Sends new firmware to the connected Bluetooth board through DfuService. On start it queues a
 * command to the shared BleDeviceManager and registers a version callback. Tapping update asks the
 * server for the latest firmware, and handler classes use the static accessors to store the
 * version, URL and file name, download the file and open the popup. Confirming sends a command
 * chosen by needsLegacyUpgrade, saves the device address, and starts a progress poll and a
 * 2-second timeout on handler. DFU broadcasts reach DfuProgressReceiver only while the screen is
 * resumed, and updateUpgradeState redraws the popup from them.
 */
package com.zalriro.skater.activity;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.widget.RoundPrograssBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import unnamed.BleDeviceManager;
import unnamed.ClickFilter;
import unnamed.ZalriroApi;
import unnamed.UpgradeVersionCallback;
import unnamed.DeviceUpgradeHandler;
import unnamed.DfuProgressReceiver;
import unnamed.DismissNotificationRunnable;
import unnamed.FirmwareDownloadCallback;
import unnamed.Logger;
import unnamed.DismissDialogClickListener;
import unnamed.StoragePaths;
import unnamed.ToastUtil;
import unnamed.UpgradeCancelRunnable;
import unnamed.DeviceUpgradeTouchListener;
import unnamed.UpdateCheckHandler;
import unnamed.ProgressPollRunnable;

/**
 * 设备升级
 *
 */
public class DeviceUpgradeActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.iv_return)
	private ImageView ivReturn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.activity_device_upgrade_tv_version)
	private TextView tvVersion;
	@ViewInject(R.id.activity_device_upgrade_tv_update)
	private TextView tvUpdate;

	// 升级相关
	private String currentVersion = "";
	private String latestVersion;
	/** 升级包的下载地址 */
	private String downloadUrl;
	private String fileName;
	private byte[] data;
	private Gson gson;
	/**
	 * Full path of the image handed to DfuService; because it is public static, other classes can
	 * read it without an instance.
	 */
	public static String updateFilePath = StoragePaths.UPDATE_DIR+"lc_ycool_app_sw_01.hex";
	private String deviceAddress;

	BluetoothGatt gatt = null;

	private LinearLayout buttonLayout;
	private LinearLayout updateLayout;
	private PopupWindow popupWindow;
	private float degree;
	private RoundPrograssBar roundPrograssBar;
	private TextView tvProgress;
	private TextView tvContent;
	private Button btResult;
	private TextView popupTextView;
	private TextView tvTips;
	private RelativeLayout rlProgress;
	private BleDeviceManager manager;

	// -- DFU
	int state = 0;

	int upgradeStep = 1;

	/**
	 * This activity queues its delayed tasks here; on success updateUpgradeState clears every one
	 * of them.
	 */
	public Handler handler = new DeviceUpgradeHandler(this);
	/**
	 * Posted 2 s after the upgrade starts, and removed by updateUpgradeState when status 1
	 * arrives.
	 */
	Runnable timeout = new UpgradeCancelRunnable(this);

	private Uri fileUri = null;
	private String initFilePath = null;
	private Uri initFileUri = null;

	/**
	 * These static accessors let handler, callback and receiver classes in another package read
	 * and write private state; each setter returns the value it stored.
	 */
	public static String setCurrentVersion(DeviceUpgradeActivity activity, String currentVersion) {
		activity.currentVersion = currentVersion;
		return currentVersion;
	}

	public static BleDeviceManager getManager(DeviceUpgradeActivity activity) {
		return activity.manager;
	}

	public static void invokeUpdateUpgradeState(DeviceUpgradeActivity activity, int status, int step, int progress) {
		activity.updateUpgradeState(status, step, progress);
	}

	public static byte[] setData(DeviceUpgradeActivity activity, byte[] data) {
		activity.data = data;
		return data;
	}

	public static String getCurrentVersion(DeviceUpgradeActivity activity) {
		return activity.currentVersion;
	}

	public static String setLatestVersion(DeviceUpgradeActivity activity, String latestVersion) {
		activity.latestVersion = latestVersion;
		return latestVersion;
	}

	public static TextView getTvVersion(DeviceUpgradeActivity activity) {
		return activity.tvVersion;
	}

	public static String setDownloadUrl(DeviceUpgradeActivity activity, String downloadUrl) {
		activity.downloadUrl = downloadUrl;
		return downloadUrl;
	}

	public static TextView getTvUpdate(DeviceUpgradeActivity activity) {
		return activity.tvUpdate;
	}

	public static String setFileName(DeviceUpgradeActivity activity, String fileName) {
		activity.fileName = fileName;
		return fileName;
	}

	public static Gson getGson(DeviceUpgradeActivity activity) {
		return activity.gson;
	}

	public static String getDownloadUrl(DeviceUpgradeActivity activity) {
		return activity.downloadUrl;
	}

	public static void invokeDownloadFirmware(DeviceUpgradeActivity activity) {
		activity.downloadFirmware();
	}

	public static String getLatestVersion(DeviceUpgradeActivity activity) {
		return activity.latestVersion;
	}

	public static void invokeShowUpdatePopup(DeviceUpgradeActivity activity) {
		activity.showUpdatePopup();
	}

	public static PopupWindow getPopupWindow(DeviceUpgradeActivity activity) {
		return activity.popupWindow;
	}

	@Override
	public void initContent() {
		setContentView(R.layout.activity_device_upgrade);
		ViewUtils.inject(this);
		gson = new Gson();

		ivReturn.setVisibility(View.VISIBLE);
		ivReturn.setOnClickListener(this);
		tvUpdate.setOnClickListener(this);
		tvTitle.setText(getString(R.string.device_upgrade));

		// The command is set and prepared before commandTask is posted with no delay on the
		// manager's own handler, in that order.
		manager = BleDeviceManager.getInstance();
		manager.command = 9;
		manager.prepareCommand();
		manager.handler.postDelayed(manager.commandTask, 0);
		manager.setVersionCallback(new UpgradeVersionCallback(this));

		// Without a connected device, the version line shows the device_unlink text instead of a
		// version.
		if (manager.connectedDevice == null) {
			tvVersion.setText(getString(R.string.device_unlink));
		}

	}

	@Override
	public void onClick(View view) {
		// Taps that ClickFilter flags for this view id are dropped before any case runs.
		if (ClickFilter.isFastClick(view.getId())) {
			return;
		}
		switch (view.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.activity_device_upgrade_tv_update:
			// The update check needs a connected device; otherwise a short toast is shown and
			// nothing else happens.
			if (manager.connectedDevice == null) {
				Toast.makeText(this,
						getString(R.string.device_unlink_hint),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 固件检查
			checkFirmwareUpdate();

			break;

		case R.id.bt_result:
			popupWindow.dismiss();
			break;
		case R.id.bt_nexttime:
			popupWindow.dismiss();
			break;
		case R.id.bt_sure:

			// Both a connected device and an enabled Bluetooth adapter are required to go on; the
			// else branch shows a toast and returns.
			if (manager.connectedDevice != null
					&& manager.bluetoothAdapter.isEnabled()) {

			} else {
				ToastUtil.show("连接异常，请重新连接设备");
				return;
			}
			// The popup switches from the question to the progress layout; these views come from
			// showUpdatePopup, so that method must have run first.
			tvContent.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
			updateLayout.setVisibility(View.VISIBLE);

			// 判断升级方式
			 if (needsLegacyUpgrade()) {
				manager.command = 14;
			} else {
				manager.command = 6;
			}
			manager.prepareCommand();
			manager.handler.postDelayed(manager.commandTask, 0);
			// Saved so that startDfuService addresses the same device.
			deviceAddress = manager.connectedDevice.address;

			// The progress poll starts after 1 s; the timeout follows at 2 s and stays armed until
			// status 1 reaches updateUpgradeState.
			handler.postDelayed(new ProgressPollRunnable(this), 1000);
			handler.postDelayed(timeout, 2 * 1000);
			break;
		default:
			break;
		}
	}

	// 发起更新
	public void upload(View view) {
		startDfuService();
	}

	// 升级
	public void startDfuService() {
		Logger.info("DeviceUpgradeActivity", "UPDATEDEVICE_PATH="+updateFilePath);
		// The extras are keyed by the DFU library's strings; the device address is the one saved
		// on confirm, or null if confirm never ran.
		final Intent service = new Intent(this, DfuService.class);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "KL_DFU");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE",
				"application/octet-stream");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE",
				4);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", updateFilePath);
		// fileUri, initFilePath and initFileUri are set only at their declaration in this class,
		// so they are passed as null.
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", fileUri);

		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);

		startService(service);

	}

	/**
	 * Lists the same three actions the receiver handles: progress, error and log.
	 */
	private static IntentFilter makeDfuUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
		return intentFilter;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here matches the registration in onResume, so DFU broadcasts are received
		// only while the screen is in front; LocalBroadcastManager delivers only broadcasts sent
		// within this app's process.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mDfuUpdateReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mDfuUpdateReceiver, makeDfuUpdateIntentFilter());
	}

	/**
	 * 接收DFU服务的进度、错误和日志广播
	 */
	private final BroadcastReceiver mDfuUpdateReceiver = new DfuProgressReceiver(
			this);

	private void updateUpgradeState(int status, int step, int progress) {
		// Status -6 is treated as success: the progress ring is hidden, the button reads confirm
		// and the tips disappear.
		if (status == -6) {
			// 升级成功
			rlProgress.setVisibility(View.GONE);
			btResult.setText(getString(R.string.confirm));
			popupTextView.setText(getString(R.string.update_succeed));
			tvTips.setVisibility(View.GONE);
			// The upgrade is done: the DFU service is not started again.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new DismissNotificationRunnable(this), 200);
			return;
		}
		// Status 1 only cancels the timeout; 0 and negative values other than -6 change nothing.
		if (status == 1) {
			handler.removeCallbacks(timeout);
		} else if (status > 0) {// 传输进度
			// The math is done in integers before the float store: status 50 gives 50*360/100 =
			// 180, and status 33 gives 11880/100 = 118.
			degree = status * 360 / 100;
			tvProgress.setText(Integer.toString(status));
			roundPrograssBar.setDegree(degree);
		}

	}

	/**
	 * 固件升级检查
	 */
	private void checkFirmwareUpdate() {
		// Disabled before the request is sent so that another tap cannot start a second check;
		// getTvUpdate lets other classes reach this view.
		tvUpdate.setEnabled(false);
		ZalriroApi api = new ZalriroApi();
		api.getFirmwareVersion(new UpdateCheckHandler(this));

	}

	private void downloadFirmware() {
		// Creates the update directory when it is missing and deletes an old file of the same
		// name, so the download starts from an empty target.
		File file = new File(StoragePaths.UPDATE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		String target = StoragePaths.UPDATE_DIR + fileName;
		File f = new File(target);
		if (f.exists()) {
			f.delete();
		}

		HttpUtils http = new HttpUtils();
		// In xUtils the two true flags turn on auto-resume and auto-rename; the outcome goes to
		// FirmwareDownloadCallback.
		http.download(downloadUrl, target, true, true,
				new FirmwareDownloadCallback(this));
	}

	private boolean needsLegacyUpgrade() {
		// An empty version, which is the initial value, counts as not legacy, and any "V0" prefix
		// counts as legacy. Otherwise the first character is dropped and up to three parts are
		// checked against 1.1.3, with missing parts read as 0. "V1.1" gives -3 and is legacy,
		// "V1.1.3" is equal and is legacy, and "V1.2" is newer and is not. A part that is not a
		// number makes parseInt throw NumberFormatException.
		boolean isLegacy = false;
		if (!currentVersion.equals("")) {
			if (currentVersion.startsWith("V0")) {
				isLegacy = true;
			} else {
				// Compared part by part as numbers, so "V1.1.10" is newer than "V1.1.3".
				String[] parts = currentVersion.substring(1).split("\\.");
				int[] legacy = {1, 1, 3};
				int diff = 0;
				for (int i = 0; i < legacy.length && diff == 0; i++) {
					diff = (i < parts.length ? Integer.parseInt(parts[i]) : 0) - legacy[i];
				}
				if (diff <= 0) {
					isLegacy = true;
				}
			}
		}
		return isLegacy;
	}


	/** 
	 * 固件更新弹窗
	 */
	private void showUpdatePopup() {
		// The views found here are kept in fields that onClick and updateUpgradeState use later,
		// so those paths need this popup to have been built.
		View contentView = View.inflate(getApplicationContext(),
				R.layout.popupwindow_updatedevice, null);
		popupTextView = (TextView) contentView.findViewById(R.id.tv_title);
		// 升级消息
		tvContent = (TextView) contentView.findViewById(R.id.tv_content);
		RelativeLayout rlPopUpDevice = (RelativeLayout) contentView
				.findViewById(R.id.rl_popupupdatedevice);
		popupTextView.setText(getString(R.string.jianchagengxin)
				+ currentVersion);
		tvContent.setText(getString(R.string.zuixin) + "\n ("
				+ latestVersion + ")");
		buttonLayout = (LinearLayout) contentView.findViewById(R.id.ll_bt);
		updateLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_update);
		Button btSure = (Button) contentView.findViewById(R.id.bt_sure);
		Button btNext = (Button) contentView.findViewById(R.id.bt_nexttime);

		roundPrograssBar = (RoundPrograssBar) contentView
				.findViewById(R.id.roundPrograssBar);
		rlProgress = (RelativeLayout) contentView.findViewById(R.id.rl_p);
		tvProgress = (TextView) contentView.findViewById(R.id.tv_progress);
		tvTips = (TextView) contentView.findViewById(R.id.tv_tips);
		btResult = (Button) contentView.findViewById(R.id.bt_result);

		// 创建popWindow对象
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new DeviceUpgradeTouchListener(this));
		// 使窗口背景生效, 点击popwindow外才会有反应的
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(tvTitle);
		// All three buttons route back to this activity's onClick, where bt_sure starts the
		// upgrade.
		btSure.setOnClickListener(this);
		btNext.setOnClickListener(this);
		btResult.setOnClickListener(this);
		rlPopUpDevice.setOnClickListener(new DismissDialogClickListener(this));

	}

}
