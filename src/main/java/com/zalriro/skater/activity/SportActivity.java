/*
 * Shows the skating screen: it fills in the user's totals and today's step gauge, runs the start
 * countdown, and lets the user connect to and control a Bluetooth device. Layout injection, fonts,
 * view state, services, data loading, click wiring and the Bluetooth state receiver are set up in
 * that order inside initContent. Click handling goes through one onClick switch that also serves
 * the buttons of the two popups built here. Helper classes in another package act as handlers and
 * listeners, and they reach private fields and methods only through the public static accessors.
 * The static deviceLinked flag and the BleDeviceManager singleton carry connection state between
 * this screen and those helpers.
 */
package com.zalriro.skater.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SlideUserInfoBean;
import com.zalriro.skater.receiver.BleStatusChangedReciever;
import com.zalriro.skater.widget.CircularSeekBarBcg;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppContext;
import unnamed.BindDeviceDialog;
import unnamed.BleDeviceManager;
import unnamed.ZalriroApi;
import unnamed.DurationFormat;
import unnamed.GpsUtils;
import unnamed.Logger;
import unnamed.NetworkApi;
import unnamed.NotificationSettings;
import unnamed.SportBleStatusListener;
import unnamed.SportCountdownHandler;
import unnamed.SportDismissListener;
import unnamed.SportLinkListener;
import unnamed.SportRefreshListener;
import unnamed.SportSlideInfoHandler;
import unnamed.SportTouchListener;

/**
 * 运动界面
 */
public class SportActivity extends BaseActivity implements OnClickListener {

	// 设备是否已连接
	public static boolean deviceLinked = false;

	/**
	 * Each view field marked with ViewInject is null until ViewUtils.inject(this) runs in
	 * initContent.
	 */
	@ViewInject(R.id.iv_return)
	private ImageView returnImageView;
	// 连接按钮
	@ViewInject(R.id.iv_link)
	private ImageView linkImageView;
	// 分享
	@ViewInject(R.id.iv_share)
	private ImageView shareImageView;
	@ViewInject(R.id.fragment_sport_velocimeter_view)
	private CircularSeekBarBcg velocimeterView;
	@ViewInject(R.id.fragment_sport_tv_distance)
	private TextView distanceText;
	@ViewInject(R.id.fragment_sport_tv_total_time)
	private TextView totalTimeText;
	@ViewInject(R.id.fragment_sport_tv_total_time_unit)
	private TextView totalTimeUnitText;
	@ViewInject(R.id.fragment_sport_tv_total_kcal)
	private TextView totalKcalText;
	@ViewInject(R.id.fragment_sport_tv_total_kcal_unit)
	private TextView totalKcalUnitText;
	@ViewInject(R.id.fragment_sport_tv_average_rate)
	private TextView averageRateText;
	@ViewInject(R.id.fragment_sport_tv_average_rate_unit)
	private TextView averageRateUnitText;
	@ViewInject(R.id.fragment_sport_tv_total_step)
	private TextView totalStepText;
	@ViewInject(R.id.fragment_sport_tv_total_step_unit)
	private TextView totalStepUnitText;
	@ViewInject(R.id.fragment_statistic_tv_kilo_unit)
	private TextView kiloUnitText;
	@ViewInject(R.id.fragment_statistic_iv_shoes)
	private ImageView shoesImageView;
	@ViewInject(R.id.fragment_statistic_iv_wheel_1)
	private ImageView wheel1ImageView;
	@ViewInject(R.id.fragment_statistic_iv_wheel_2)
	private ImageView wheel2ImageView;
	@ViewInject(R.id.fragment_statistic_iv_wheel_3)
	private ImageView wheel3ImageView;
	@ViewInject(R.id.fragment_statistic_iv_wheel_4)
	private ImageView wheel4ImageView;
	@ViewInject(R.id.fragment_sport_tv_start_skate)
	private TextView startSkateText;

	/**
	 * Shows the countdown digits during the start sequence; it stays hidden until the start button
	 * is pressed.
	 */
	@ViewInject(R.id.fragment_sport_tv_time_count)
	private TextView timeCountText;
	@ViewInject(R.id.activity_map_skidding_hint)
	private View skiddingHintView;
	@ViewInject(R.id.skidding_hint_tv_title)
	private TextView hintTitleText;
	@ViewInject(R.id.skidding_hint_tv_cancel)
	private TextView hintCancelText;
	@ViewInject(R.id.skidding_hint_tv_conform)
	private TextView hintConfirmText;
	@ViewInject(R.id.activity_map_rl_switch)
	private RelativeLayout switchLayout;
	@ViewInject(R.id.activity_map_fl_switch_open)
	private FrameLayout switchOpenLayout;
	@ViewInject(R.id.activity_map_fl_switch_close)
	private FrameLayout switchCloseLayout;

	@ViewInject(R.id.srl_care_me)
	private SwipeRefreshLayout refreshLayout;

	// Ble管理类
	private BleDeviceManager bleManager;

	// 设备操作弹出框
	private PopupWindow im;
	// 重命名弹框中的编辑按钮
	private EditText renameEditText;
	// 重命名弹框
	private PopupWindow renamePopup;

	// 倒数记数时间
	private int countdown = 3;
	/**
	 * Shared with the helper classes through getGson.
	 */
	private Gson gson;
	// 当走动时，图标滚动的效果
	private RotateAnimation wheelAnimation;
	// 网络访问
	private NetworkApi api;
	// Bind对话框管理类
	private BindDeviceDialog bindDialog;
	// 回调状态
	private BleDeviceManager.BleDeviceStateCallback stateCallback = new SportLinkListener(this);
	// 蓝牙广播接受者
	private BleStatusChangedReciever bleStatusReceiver;
	// 日期格式化
	private SimpleDateFormat dateFormat;
	/**
	 * Receives the message sent one second after the start button is pressed; the countdown
	 * accessors below let it read and change countdown.
	 */
	public Handler countdownHandler = new SportCountdownHandler(this);

	// 供外部回调类访问的方法
	public static int decrementCountdown(SportActivity activity) {
		// Post-decrement: returns the value before it is lowered, so with countdown at 3 the
		// caller gets 3 and the field becomes 2.
		return activity.countdown--;
	}

	/**
	 * Returns the value it stored, so a caller can reset and use the number in one expression.
	 */
	public static int setCountdown(SportActivity activity, int value) {
		activity.countdown = value;
		return value;
	}

	public static void displayUserStats(SportActivity activity, SlideUserInfoBean bean) {
		activity.showUserStats(bean);
	}

	public static int getCountdown(SportActivity activity) {
		return activity.countdown;
	}

	public static void saveStepCount(SportActivity activity, int stepCount) {
		activity.persistStepCount(stepCount);
	}

	public static TextView getTimeCountText(SportActivity activity) {
		return activity.timeCountText;
	}

	public static void refreshStepDisplay(SportActivity activity, int stepCount) {
		activity.updateStepDisplay(stepCount);
	}

	public static BindDeviceDialog getBindDialog(SportActivity activity) {
		return activity.bindDialog;
	}

	public static SwipeRefreshLayout getRefreshLayout(SportActivity activity) {
		return activity.refreshLayout;
	}

	public static Gson getGson(SportActivity activity) {
		return activity.gson;
	}

	public static void toggleKeyboard(SportActivity activity) {
		activity.toggleSoftKeyboard();
	}

	public static ImageView getLinkImageView(SportActivity activity) {
		return activity.linkImageView;
	}

	public static BleDeviceManager getBleManager(SportActivity activity) {
		return activity.bleManager;
	}

	@Override
	public void initContent() {
		// 1.加载布局
		setContentView(R.layout.activity_sport_day);
		// Must run before any helper below, because every one of them touches an injected view
		// field.
		ViewUtils.inject(this);
		initTypefaces();
		initViewState();
		// Creates api, gson, dateFormat and bleManager; loadSportData and loadTodaySteps both need
		// these, so this call has to come before them.
		initServices();
		loadSportData();
		bindClickListeners();
		// The receiver registered here is released in onDestroy; if the two calls stop matching,
		// the activity leaks the receiver.
		registerBleReceiver();

		// 加载计步器图标
		updateStepDisplay(loadTodaySteps());
	}

	// 设置特定字体
	private void initTypefaces() {
		// Loads one font for the step number and a second font for the other numbers and unit
		// labels; both come from the app assets.
		Typeface digitTypeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "FZLTCXHJW.TTF");
		totalStepText.setTypeface(digitTypeface);
		Typeface unitTypeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		totalTimeText.setTypeface(unitTypeface);
		totalKcalText.setTypeface(unitTypeface);
		averageRateText.setTypeface(unitTypeface);
		distanceText.setTypeface(unitTypeface);
		kiloUnitText.setTypeface(unitTypeface);
		totalTimeUnitText.setTypeface(unitTypeface);
		totalKcalUnitText.setTypeface(unitTypeface);
		averageRateUnitText.setTypeface(unitTypeface);
		totalStepUnitText.setTypeface(unitTypeface);
		timeCountText.setTypeface(unitTypeface);
	}

	protected void initViewState() {
		velocimeterView.setProgress(0);
		velocimeterView.invalidate();
		// The map switch state lives on the application object, so it survives this activity and
		// is mirrored here on every start.
		if (BaseApplication.getInstance().mapSwitchOpen) {
			switchOpenLayout.setVisibility(View.VISIBLE);
			switchCloseLayout.setVisibility(View.INVISIBLE);
		} else {
			switchOpenLayout.setVisibility(View.INVISIBLE);
			switchCloseLayout.setVisibility(View.VISIBLE);
		}
		// The GPS prompt starts hidden and is shown only when the start button is pressed while
		// GPS is off.
		skiddingHintView.setVisibility(View.GONE);
		hintTitleText.setText(getString(R.string.isopen_gps));
		hintCancelText.setText(getString(R.string.cancel));
		hintConfirmText.setText(getString(R.string.open));
	}

	// 初始化类
	private void initServices() {
		api = new ZalriroApi();
		gson = new Gson();
		// Gives day keys such as year-month-day; persistStepCount and loadTodaySteps must use the
		// same format or the saved count will never match today.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		bleManager = BleDeviceManager.getInstance();
	}

	// 绑定动态响应监听
	private void bindClickListeners() {
		returnImageView.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
		linkImageView.setOnClickListener(this);
		startSkateText.setOnClickListener(this);
		switchOpenLayout.setOnClickListener(this);
		switchCloseLayout.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		skiddingHintView.setOnClickListener(this);
		hintCancelText.setOnClickListener(this);
		hintConfirmText.setOnClickListener(this);
		// Pull-to-refresh is handled by SportRefreshListener, which gets this activity so it can
		// use the static accessors.
		refreshLayout.setOnRefreshListener(new SportRefreshListener(this));
	}

	// 注册蓝牙广播
	private void registerBleReceiver() {
		bleStatusReceiver = new BleStatusChangedReciever();
		bleStatusReceiver.setListener(new SportBleStatusListener(this));
		IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Listens only for Bluetooth adapter on/off changes, and passes them to
		// SportBleStatusListener.
		registerReceiver(bleStatusReceiver, intentFilter);
	}

	public void loadSportData() {
		bleManager.init();
		// The user id comes from the logged-in user on the application object, so this throws if
		// userInfo or errDesc is still null; SportSlideInfoHandler later passes the result to
		// displayUserStats.
		api.getSlideUserInfo(BaseApplication.getInstance().userInfo.errDesc.UserID, new SportSlideInfoHandler(this));
	}

	// timeCountText闪烁
	private void startBlinkAnimation() {
		// Scales from half size to full size around the centre while fading from opaque to clear,
		// so the countdown digit pulses.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setRepeatMode(Animation.RESTART);
		scaleAnimation.setRepeatCount(Animation.INFINITE);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(500);
		alphaAnimation.setRepeatMode(Animation.RESTART);
		alphaAnimation.setRepeatCount(Animation.INFINITE);

		// With false, each child keeps its own interpolator; the set's setDuration of 1000 ms is
		// passed down to both children, replacing their 500 ms.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setRepeatMode(Animation.RESTART);
		animationSet.setRepeatCount(Animation.INFINITE);
		animationSet.setDuration(1000);

		// setAnimation attaches the set to the view without starting it at once; the same view
		// later has its text changed through getTimeCountText.
		timeCountText.setAnimation(animationSet);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_map_skidding_hint:
			skiddingHintView.setVisibility(View.GONE);
			break;

		case R.id.iv_return:
			finish();
			break;
		case R.id.iv_link:
			// 检测是否支持蓝牙功能
			if (bleManager.bluetoothAdapter == null) {
				Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_bluetooth), Toast.LENGTH_SHORT).show();
			} else {
				// The device is treated as linked only when the manager holds a device and the
				// static flag is true; otherwise the connect dialog opens.
				if (BleDeviceManager.getInstance().connectedDevice != null && deviceLinked == true) {
					showDeviceOperatePopup();
				} else {
					showConnectPopup();
				}
			}
			break;
		case R.id.iv_share:
			ShareStatisticActivity.start(this);
			break;

		case R.id.fragment_sport_tv_start_skate:
			// The countdown needs GPS; when GPS is off, the in-layout prompt is shown and its
			// confirm button opens the location settings.
			if (GpsUtils.isGpsEnabled(this)) {
				Logger.info("SportFragment", "GPSCount=" + GpsUtils.getGpsCount(this));
				// 显示倒计时
				timeCountText.setVisibility(View.VISIBLE);
				timeCountText.setText(String.valueOf(countdown));
				startBlinkAnimation();
				// The first tick comes one second after the current countdown value is shown, for
				// example 3 and then the handler's next value.
				countdownHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				skiddingHintView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_map_rl_switch:
			switchLayout.setVisibility(View.GONE);
			break;
		case R.id.activity_map_fl_switch_open:
			// Tapping the visible "open" state turns the map switch off and swaps which frame is
			// visible; the close case below does the opposite.
			BaseApplication.getInstance().mapSwitchOpen = false;
			switchOpenLayout.setVisibility(View.INVISIBLE);
			switchCloseLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_map_fl_switch_close:
			BaseApplication.getInstance().mapSwitchOpen = true;
			switchOpenLayout.setVisibility(View.VISIBLE);
			switchCloseLayout.setVisibility(View.INVISIBLE);
			break;
		// BEGIN 重命名按钮点击事件

		case R.id.popup_window_rl_root:
			renamePopup.dismiss();
			break;
		case R.id.popup_window_btn_cancle:
			renamePopup.dismiss();
			break;
		// The rename popup closes before the checks, so a blank name or a lost connection also
		// closes it, without a command.
		case R.id.popup_window_btn_confirm:
			renamePopup.dismiss();
			// device not connected or name empty
			if (bleManager.connectedDevice == null || renameEditText.getText().toString().trim().length() == 0) {
				return;
			}
			// Trimmed text is stored, so an entry of "  ab " becomes "ab"; the command task then
			// reads newDeviceName.
			bleManager.newDeviceName = renameEditText.getText().toString().trim();
			// Commands follow one pattern: prepare, set the command code, then post commandTask
			// with zero delay to the manager's handler.
			bleManager.prepareCommand();
			bleManager.command = 1;
			bleManager.handler.postDelayed(bleManager.commandTask, 0);
			break;

		// device operate button onclick event

		case R.id.popupwin_ll_root:
			im.dismiss();
			break;
		case R.id.popupwin_device_operate_tv_modify_name:
			showRenamePopup();
			im.dismiss();
			break;

		case R.id.popupwin_device_operate_tv_stop_link:
			if (bleManager.connectedDevice != null) {
				// Clears the shared flag and the manager's device reference together, so onResume
				// and the iv_link check both see the device as unlinked.
				deviceLinked = false;
				bleManager.connectedDevice.disconnect();
				bleManager.connectedDevice = null;
				linkImageView.setImageResource(R.drawable.ic_fragment_sport_device_unlink);
				// Drops any command still waiting on the handler, so it does not run against a
				// device that was disconnected here.
				bleManager.handler.removeCallbacks(bleManager.commandTask);
			}
			im.dismiss();
			break;
		// Sets command code 8, the same code that showDeviceOperatePopup posts each time it opens.
		case R.id.popupwin_device_operate_tv_device_electric:
			if (bleManager.connectedDevice != null) {
				bleManager.prepareCommand();
				bleManager.command = 8;
				bleManager.handler.postDelayed(bleManager.commandTask, 0);
			}
			im.dismiss();
			break;
		case R.id.popupwin_device_operate_tv_restart_device:
			if (bleManager.connectedDevice != null) {
				bleManager.prepareCommand();
				bleManager.command = 2;
				bleManager.handler.postDelayed(bleManager.commandTask, 0);
			}
			im.dismiss();
			break;
		case R.id.popupwin_device_operate_tv_close_device:
			if (bleManager.connectedDevice != null) {
				bleManager.prepareCommand();
				bleManager.command = 3;
				bleManager.handler.postDelayed(bleManager.commandTask, 0);
			}
			im.dismiss();
			break;
		case R.id.popupwin_device_operate_tv_device_upgrade:
			startActivity(new Intent(this, DeviceUpgradeActivity.class));
			im.dismiss();
			break;
		case R.id.skidding_hint_tv_cancel:
			skiddingHintView.setVisibility(View.GONE);
			break;
		case R.id.skidding_hint_tv_conform:
			skiddingHintView.setVisibility(View.GONE);
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 0);
			break;
			
		default:
			break;
		}

	}

	// show rename popupwindow
	private void showRenamePopup() {
		View mView = null;
		mView = View.inflate(this, R.layout.popup_window_device_rename, null);
		Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		mView.startAnimation(alphaAnimation);

		// 获取重命名布局
		RelativeLayout rlRootLayout = (RelativeLayout) mView.findViewById(R.id.popup_window_rl_root);
		// edittext
		renameEditText = (EditText) mView.findViewById(R.id.popup_window_et_name);
		renameEditText.setText(bleManager.connectedDevice.name.trim());

		// CANLE button
		Button cancleButton = (Button) mView.findViewById(R.id.popup_window_btn_cancle);
		// CONFIRM BUTTON
		Button confirmButton = (Button) mView.findViewById(R.id.popup_window_btn_confirm);

		// 1. 设置popupWindow
		renamePopup = new PopupWindow(mView, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT, true);
		// 2. 设置popupWindow的触摸事件
		renamePopup.setTouchable(true);
		renamePopup.setTouchInterceptor(new SportTouchListener(this));
		// 3. 设置popupWindow的显示效果和背景
		renamePopup.setBackgroundDrawable(new BitmapDrawable());
		// 4. 在弹出框窗口消失时,获取输入法
		renamePopup.setOnDismissListener(new SportDismissListener(this));
		renamePopup.showAtLocation(linkImageView, Gravity.START, 0, 0);
		rlRootLayout.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	// 设备操作弹出框popupwindow
	private void showDeviceOperatePopup() {
		View contentView = AppContext.inflate(R.layout.popupwin_device_operate);
		// root
		LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.popupwin_ll_root);
		// 停止连接
		TextView stopTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_stop_link);
		// 重命名
		TextView renameTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_modify_name);
		// 获取电量
		TextView electricTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_device_electric);
		// 重启设备
		TextView restartTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_restart_device);
		// 关闭设备
		TextView closeTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_close_device);
		// 设备升级
		TextView upgradeTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_device_upgrade);
		TextView eleTextView = (TextView) contentView.findViewById(R.id.popupwin_device_operate_tv_electric);
		renameTextView.setText(bleManager.connectedDevice.name);
		// Here the command code is set before prepareCommand, while the click cases set it after.
		bleManager.command = 8;
		bleManager.prepareCommand();
		bleManager.handler.postDelayed(bleManager.commandTask, 0);
		// 120 表示正在充电
		if (bleManager.electricity == 120) {
			// An electricity value of 120 shows the charging icon with empty text instead of a
			// percentage.
			eleTextView.setBackgroundResource(R.drawable.ic_sport_changing);
			eleTextView.setText("");
		} else {
			// Shows the value bleManager.electricity holds while the popup is built, for example
			// 85 becomes "85%".
			eleTextView.setText(String.valueOf(bleManager.electricity) + "%");
		}

		// set event
		rootLayout.setOnClickListener(this);
		stopTextView.setOnClickListener(this);
		renameTextView.setOnClickListener(this);
		electricTextView.setOnClickListener(this);
		restartTextView.setOnClickListener(this);
		closeTextView.setOnClickListener(this);
		upgradeTextView.setOnClickListener(this);
		// 创建pop窗口
		im = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		// 设置背景
		im.setBackgroundDrawable(new BitmapDrawable());
		// Anchored below the link icon; the popup fills the parent, so taps on its root layout
		// reach onClick and close it.
		im.showAsDropDown(linkImageView);
		// 设置点击窗口外边窗口消失
		im.setOutsideTouchable(true);
		// 设置popWindow的显示动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(500);
		// Pivots are at the view's right edge and top edge, so the menu grows out of its top-right
		// corner while fading in over 500 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		scaleAnimation.setDuration(500);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		contentView.startAnimation(animationSet);
	}

	// 当进入滑板界面
	@SuppressLint("ResourceAsColor")
	@Override
	public void onResume() {
		super.onResume();
		// Makes a new animation on every resume: one counterclockwise turn every 500 ms, repeated
		// forever, with a linear interpolator for even speed.
		wheelAnimation = new RotateAnimation(0.0f, -359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		wheelAnimation.setDuration(500);
		wheelAnimation.setRepeatCount(Animation.INFINITE);
		wheelAnimation.setRepeatMode(Animation.RESTART);
		wheelAnimation.setFillBefore(true);
		wheelAnimation.setInterpolator(new LinearInterpolator());
		// The four wheels share one animation object, so they turn together; updateStepDisplay
		// reattaches this same field.
		wheel1ImageView.setAnimation(wheelAnimation);
		wheel2ImageView.setAnimation(wheelAnimation);
		wheel3ImageView.setAnimation(wheelAnimation);
		wheel4ImageView.setAnimation(wheelAnimation);
		// Brings the link icon back in line with the shared connection state, which may have
		// changed while the screen was in the background.
		if (bleManager.connectedDevice != null && deviceLinked == true) {
			linkImageView.setImageResource(R.drawable.ic_fragment_sport_device_link);
		} else {
			linkImageView.setImageResource(R.drawable.ic_fragment_sport_device_unlink);
		}
		// Connection callbacks go to SportLinkListener, which is registered again every time the
		// screen resumes.
		bleManager.setStateCallback(stateCallback);
	}

	/**
	 * 显示此用户汇总的统计结果
	 *
	 * @param current 用户汇总信息
	 */
	private void showUserStats(SlideUserInfoBean current) {

		// 总里程
		float totalDistance = Float.parseFloat(current.errDesc.Kilometers);
		// The server fields are strings; Float.parseFloat throws NumberFormatException on
		// non-numeric text and NullPointerException on null, and nothing here catches either.
		String distance = DurationFormat.formatNumber(totalDistance);
		distanceText.setText(distance);

		// 总时长
		String durationString = current.errDesc.Duration;
		String totalTime = DurationFormat.formatDuration(durationString);
		totalTimeText.setText(totalTime);

		// 平均速度
		float totalSeconds = Float.parseFloat(current.errDesc.Duration);
		// Duration is taken as seconds, so for example 12 kilometres over "3600" seconds gives 1
		// hour and an average of 12.
		float totalHours = totalSeconds / 3600;
		float averageSpeed = 0;
		// A zero duration keeps the average at 0 instead of dividing by zero.
		if (totalHours != 0) {
			averageSpeed = totalDistance / totalHours;
		}
		String speed = DurationFormat.formatNumber(averageSpeed);
		averageRateText.setText(speed);

		// 总卡洛里
		String totalKcal = current.errDesc.Caroline;
		// The calorie total goes through the same number formatting as distance and speed.
		float calories = Float.parseFloat(totalKcal);
		String kcal = DurationFormat.formatNumber(calories);

		totalKcalText.setText(kcal);
	}

	/**
	 * Opens the connect dialog only when no device is linked, but starts a scan whenever the
	 * adapter is on, even when a device is already linked.
	 */
	public void linkDevice() {
		// 检测是否支持蓝牙功能
		if (bleManager.bluetoothAdapter == null) {
			Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_bluetooth), Toast.LENGTH_SHORT).show();
		} else {
			// open device link popupwindow
			if (bleManager.connectedDevice == null || deviceLinked == false) {
				showConnectPopup();
			}
			if (bleManager.bluetoothAdapter.isEnabled()) {
				// 如果蓝牙可用，则扫描设备
				bleManager.startScan();
			}
		}

	}

	// 对步数进行处理
	private void updateStepDisplay(int stepCount) {
		totalStepText.setText(String.valueOf(stepCount));

		// 更新进度条
		int progress = 0;
		// Each 200 steps fill one percent: 5000 steps give 25 and 19999 give 99; 20000 or more,
		// and any negative count, give 100.
		if (stepCount >= 0 && stepCount < 20000) {
			progress = stepCount / 200;
		} else {
			progress = 100;
		}
		Logger.info("SportFragment", "progress=" + progress);
		// invalidate makes the gauge redraw with the new progress.
		velocimeterView.setProgress(progress);
		velocimeterView.invalidate();

		// 当步数达到20000时，更新鞋子图标并停止轮子动画
		if (progress == 100) {
			// A full gauge shows the finished shoe and hides the wheels with their animation
			// cleared.
			shoesImageView.setImageResource(R.drawable.ic_statistic_shoes_finished);
			wheel1ImageView.clearAnimation();
			wheel2ImageView.clearAnimation();
			wheel3ImageView.clearAnimation();
			wheel4ImageView.clearAnimation();
			wheel1ImageView.setVisibility(View.INVISIBLE);
			wheel2ImageView.setVisibility(View.INVISIBLE);
			wheel3ImageView.setVisibility(View.INVISIBLE);
			wheel4ImageView.setVisibility(View.INVISIBLE);
		} else {
			shoesImageView.setImageResource(R.drawable.ic_statistic_shoes_nor);
			// Clearing first and then reattaching wheelAnimation lets wheels that were hidden
			// after a full gauge spin again; wheelAnimation is the object that onResume creates.
			wheel1ImageView.clearAnimation();
			wheel2ImageView.clearAnimation();
			wheel3ImageView.clearAnimation();
			wheel4ImageView.clearAnimation();
			wheel1ImageView.setAnimation(wheelAnimation);
			wheel2ImageView.setAnimation(wheelAnimation);
			wheel3ImageView.setAnimation(wheelAnimation);
			wheel4ImageView.setAnimation(wheelAnimation);
			wheel1ImageView.setVisibility(View.VISIBLE);
			wheel2ImageView.setVisibility(View.VISIBLE);
			wheel3ImageView.setVisibility(View.VISIBLE);
			wheel4ImageView.setVisibility(View.VISIBLE);
		}

	}

	// 连接设备选择对话框
	private void showConnectPopup() {
		// A new dialog is built on every call; the field keeps the latest one so onBackPressed and
		// getBindDialog can reach it.
		bindDialog = new BindDeviceDialog(this);
		bindDialog.show();
	}

	// 将步数保存到本地
	private void persistStepCount(int stepCount) {
		Date currentTime = new Date(System.currentTimeMillis());
		// Stores the day together with the user id, so a count saved by one user is not shown to
		// another user on the same device.
		NotificationSettings.put(this, "stepday", dateFormat.format(currentTime) + " " + BaseApplication.getInstance().userInfo.errDesc.UserID);
		NotificationSettings.put(this, "stepcount", stepCount);
	}

	// 将步数取出
	private int loadTodaySteps() {
		// When nothing has been saved, the default cannot equal today's key, so the method returns
		// 0.
		String lastDay = NotificationSettings.get(this, "stepday", "2016-01-01");
		String todayDay = null;

		// 获取今天日期
		Date currentTime = new Date(System.currentTimeMillis());
		todayDay = dateFormat.format(currentTime) + " " + BaseApplication.getInstance().userInfo.errDesc.UserID;
		// The saved count is used only when both the date and the user id match, so counts reset
		// to 0 on a new day or for another user.
		if (todayDay.equals(lastDay)) {
			// 同一天，读取保存的步数
			return NotificationSettings.get(this, "stepcount", 0);
		} else {
			return 0;
		}
	}

	// 切换输入法状态
	private void toggleSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so
		// each call flips the current state.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 连接对话框显示时先关闭对话框，否则正常返回
	 */
	@Override
	public void onBackPressed() {
		// A Back press closes an open connect dialog first; a second press then leaves the
		// activity.
		if (bindDialog != null && bindDialog.isShowing()) {
			bindDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is set to null after it is unregistered, so a repeated call does not
		// unregister it twice.
		if (bleStatusReceiver != null) {
			unregisterReceiver(bleStatusReceiver);
			bleStatusReceiver = null;
		}
		super.onDestroy();
	}
}
