/*
 * Runs the live screen of a normal-mode skating session. It shows distance, time, pace, calories
 * and steps, lets the user pause, continue or finish, and links or unlinks a Bluetooth sensor.
 * initContent injects the views, reads the "from" extra and starts or stops sensor sampling
 * according to it. onResume then attaches location and timer listeners to the RadarManager
 * singleton, starts it and picks the running or paused layout. Finishing builds a SkiddingBean
 * from the recorder and the shown texts and uploads it. Helper classes reach the private fields
 * through the static accessors. Session flags on BleDeviceManager are reset in onDestroy only when
 * exitRequested is set.
 */
package com.zalriro.skater.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.bean.UserInfoBean;
import com.zalriro.skater.widget.CircularSeekBarBcg;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityStack;
import unnamed.AppContext;
import unnamed.BindDeviceDialog;
import unnamed.BleDeviceManager;
import unnamed.CommonModelLocationListener;
import unnamed.CommonModelTimerListener;
import unnamed.ZalriroApi;
import unnamed.DeviceStateListener;
import unnamed.DurationFormat;
import unnamed.GpsUtils;
import unnamed.Logger;
import unnamed.ModelMessageHandler;
import unnamed.ModelTimerTask;
import unnamed.PopupTouchInterceptor;
import unnamed.PriceCalculator;
import unnamed.RadarManager;
import unnamed.SaveSkateDialog;
import unnamed.SkiddingUploadCallback;
import unnamed.StopTouchListener;
import unnamed.TextHighlighter;
import unnamed.UnlinkConfirmListener;

/**
 * 普通模式下，记录跑道，里程，时间，步频，卡路里等UI
 */
public class CommonModelActivity extends BaseActivity implements View.OnClickListener {
    //连接设备，进入地图
    @ViewInject(R.id.activity_common_model_iv_link_device)
    private ImageView linkDeviceIcon;
    /**
     * Tapping it closes this screen, first opening the map screen when the device manager's
     * returnToMap flag is set.
     */
    @ViewInject(R.id.activity_common_model_tv_enter_map)
    private TextView enterMapText;

    //暂停的进度环
    @ViewInject(R.id.activity_common_model_circle_seekbar)
    private CircularSeekBarBcg progressRing;

    //停止按钮
    @ViewInject(R.id.activity_common_tv_stop)
    private TextView stopButton;
    //暂停中间的
    @ViewInject(R.id.rl_stop)
    private FrameLayout stopLayout;
    //暂停之后中间的
    @ViewInject(R.id.rl_finish)
    private RelativeLayout finishLayout;
    //结束
    @ViewInject(R.id.activity_common_tv_finish)
    private TextView finishButton;
    //继续
    @ViewInject(R.id.activity_common_tv_continue)
    private TextView continueButton;
    //里程
    @ViewInject(R.id.activity_common_tv_kilo)
    private TextView kiloText;
    //时间
    @ViewInject(R.id.activity_common_model_tv_total_time)
    private TextView totalTimeText;
    //均分
    @ViewInject(R.id.activity_common_model_tv_average_rate)
    private TextView averageRateText;
    //均分单位
    @ViewInject(R.id.activity_common_model_tv_average_rate_unit)
    private TextView averageRateUnitText;
    //能量
    @ViewInject(R.id.activity_common_model_tv_total_kcal)
    private TextView kcalText;
    //能量单位
    @ViewInject(R.id.activity_common_model_tv_total_kcal_unit)
    private TextView kcalUnitText;
    //步数
    @ViewInject(R.id.activity_common_tv_step_number)
    private TextView stepNumberText;
    //步数单位
    @ViewInject(R.id.activity_common_tv_step_number_unit)
    private TextView stepUnitText;

    //底部的gps
    @ViewInject(R.id.activity_common_model_tv_gps)
    private TextView gpsText;

    //在距离小于300M的时候，出现的遮罩
    @ViewInject(R.id.activity_map_skidding_hint)
    private View skiddingHintView;
    @ViewInject(R.id.skidding_hint_tv_title)
    private TextView hintTitleText;
    /**
     * Labelled "finish" in initContent. Tapping it ends the session without uploading.
     */
    @ViewInject(R.id.skidding_hint_tv_cancel)
    private TextView hintCancelButton;
    /**
     * Labelled "continue" in initContent. Tapping it hides the overlay and resumes recording.
     */
    @ViewInject(R.id.skidding_hint_tv_conform)
    private TextView hintConfirmButton;

    //判断是否从开始进入
    private String fromAction;

    /**
     * Created afresh by each startRecordTimer call and run on the Timer's own thread.
     */
    private TimerTask refreshTask;

    //绑定设备
    private BindDeviceDialog bindDialog;

    //设备管理器
    private BleDeviceManager deviceManager;

    //计程器
    private RadarManager recorder;
    /**
     * Public, and also read and set through getPauseTime and setPauseTime by the helper classes.
     */
    public int pauseTime = 0;

    //上报给服务器的数据
    private SkiddingBean skiddingRecord;

    //提交数据的popupWindow
    private PopupWindow submitPopup;

    public Handler handler = new ModelMessageHandler(this);
    /**
     * Only created in startRecordTimer, which other classes reach through startTimer.
     */
    private Timer timer;
    private BaseApplication app;

    //设备状态接口
    private BleDeviceManager.BleDeviceStateCallback deviceListener = new DeviceStateListener(this);

    @Override
    public void initContent() {
        setContentView(R.layout.activity_common_model);
        //射入所有的元素
        ViewUtils.inject(this);
        //初始化数据
        readIntent();
        // Reads fromAction, so it must come after readIntent.
        initDevice();
        initTypeface();
        //设置监听
        skiddingHintView.setVisibility(View.GONE);
        skiddingHintView.setOnClickListener(this);
        hintCancelButton.setOnClickListener(this);
        hintConfirmButton.setOnClickListener(this);
        hintTitleText.setText(getString(R.string.skidding_is_finish));
        hintCancelButton.setText(getString(R.string.finish));
        hintConfirmButton.setText(getString(R.string.btn_continue));
        //绑定设备
        linkDeviceIcon.setOnClickListener(this);
        enterMapText.setOnClickListener(this);
        //设置模式
        stopLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.INVISIBLE);
        finishButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        //初始化进度
        progressRing.setMaxProgress(1500);
        progressRing.invalidate();
        // The stop button takes touch events rather than a click.
        bindTouchListener();
        app = (BaseApplication) getApplication();
    }

    /**
     * Intent意图
     */
    private void readIntent() {
        // With no extras, fromAction stays unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromAction = bundle.getString("from");
        }
    }

    /**
     * 初始化字体显示
     */
    private void initTypeface() {
        // The font file is loaded from the app's assets and applied to the value and unit texts.
        Typeface mTypeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        kiloText.setTypeface(mTypeface);
        totalTimeText.setTypeface(mTypeface);
        averageRateText.setTypeface(mTypeface);
        kcalText.setTypeface(mTypeface);
        stepNumberText.setTypeface(mTypeface);
        averageRateUnitText.setTypeface(mTypeface);
        kcalUnitText.setTypeface(mTypeface);
        stepUnitText.setTypeface(mTypeface);
    }


    /**
     * 初始化设备
     */
    private void initDevice() {
        // A shared singleton, so the connection and sampling state carry over between screens.
        deviceManager = BleDeviceManager.getInstance();
        // Entering with "start" begins sensor sampling, and any other origin stops it. Either way,
        // this only happens when a device is connected.
        if (fromAction.equals("start")) {
            if (deviceManager.connectedDevice != null) {
                deviceManager.startSampling();
            }
        } else {
            if (deviceManager.connectedDevice != null) {
                deviceManager.stopSampling();
            }
        }
    }

    /**
     * 初始化底层数据，注册定位和计时监听
     */
    private void loadRecordData() {
        // Runs on every onResume. It starts locating and registers fresh location and timer
        // callbacks bound to this instance.
        recorder = RadarManager.getInstance();
        recorder.startLocating();
        recorder.setLocationCallback(new CommonModelLocationListener(this));
        recorder.setRefreshListener(new CommonModelTimerListener(this));
        // Re-entered from anywhere but start while the recorder is not running: the summary is
        // filled once from the totals the recorder holds.
        if (!fromAction.equals("start") && !recorder.running) {
            // totalDistance is in meters, so 2500 becomes 2.5 before formatting.
            String show = DurationFormat.format((float) (recorder.totalDistance / 1000.0));
            String showKilo = show + "km";
            // Passes the number alone and the full text with "km", with size 60 and white, to
            // highlight the number.
            kiloText.setText(TextHighlighter.highlight(
                    show, showKilo, 60, Color.WHITE));
            // elapsedTime is in milliseconds (see buildSkiddingRecord), so 3600 × meters / ms
            // gives km/h, e.g. 5000 m over 1 800 000 ms gives 10.
            String rate = DurationFormat.format(3600 * ((float) recorder.totalDistance) / (recorder.elapsedTime));
            averageRateText.setText(rate);
            UserInfoBean info = BaseApplication.getInstance().userInfo;
            // Calories are shown only when the user's info is loaded. They use the year before the
            // first '-' in Birthday, plus Sex and Weight.
            if (info != null) {
                //年龄
                int userYear = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(info.errDesc.Birthday.split("-")[0]);
                //时间
                float time = (float) (recorder.kiloCounter / 3600.0);
                //卡路里
                float avg = PriceCalculator.calculateFare(info.errDesc.Sex, userYear, Float.parseFloat(info.errDesc.Weight), time);
                kcalText.setText(DurationFormat.format(avg));
            }
        }
    }

    /**
     * 设置停止按钮的触摸监听
     */
    private void bindTouchListener() {
        stopButton.setOnTouchListener(new StopTouchListener(this));
    }

    /**
     * 初始化计时器，每15毫秒执行一次
     */
    private void startRecordTimer() {
        // Each call makes a new Timer and task. schedule with a period runs the task at a fixed
        // delay of 15 ms, starting immediately.
        timer = new Timer();
        refreshTask = new ModelTimerTask(this);
        timer.schedule(refreshTask, 0, 15);
    }

    /**
     * A full-screen, focusable popup centered over the given anchor shows the submitting message
     * while the upload runs.
     */
    private void showSubmitPopup(View parent) {
        View view = View.inflate(this, R.layout.popupwindow_login, null);
        TextView content = (TextView) view.findViewById(R.id.popup_login_tv_content);
        content.setText(getString(R.string.submit_data));
        submitPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        submitPopup.setTouchable(true);
        submitPopup.setTouchInterceptor(new PopupTouchInterceptor(this));
        // Gives the popup a background, which older PopupWindow versions need before outside
        // touches reach it.
        submitPopup.setBackgroundDrawable(new BitmapDrawable());
        submitPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_common_model_iv_link_device:
                //如果手机不支持蓝牙
                if (deviceManager.bluetoothAdapter == null) {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_bluetooth),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                //链接
                if (deviceManager.connectedDevice == null) {
                    showBindDialog();
                } else {
                    SaveSkateDialog mSaveSkateDialog = new SaveSkateDialog(this, getString(R.string.want_unlink), "",
                            getString(R.string.confirm), getString(R.string.cancel), new UnlinkConfirmListener(this));
                    mSaveSkateDialog.show();
                }
                break;
            case R.id.activity_common_model_tv_enter_map:
                // The flag is cleared before opening the map screen, so a later tap only closes
                // this screen.
                if (deviceManager.returnToMap) {
                    deviceManager.returnToMap = false;
                    Intent intent22 = new Intent(this, MapModelActivity.class);
                    startActivity(intent22);
                }
                finish();
                break;
            case R.id.activity_common_tv_finish:
                //如果路程少于300M,弹出遮罩
                if (recorder.totalDistance < 300) {
                    skiddingHintView.setVisibility(View.VISIBLE);
                    break;
                }
                //显示正在提交的Popup
                showSubmitPopup(linkDeviceIcon);
                //暂停记录
                recorder.pause();
                //创建滑板记录
                buildSkiddingRecord();
                //上传滑板记录
                uploadSkiddingRecord();
                // removeCallbacks first, so only one commandTask is queued. The command field is
                // set before posting so the task reads the new value.
                if (deviceManager.connectedDevice != null) {
                    deviceManager.handler.removeCallbacks(deviceManager.commandTask);
                    deviceManager.command = 12;
                    deviceManager.handler.postDelayed(deviceManager.commandTask, 0);
                }
                break;
            case R.id.activity_common_tv_continue:
                // Continue restores the running layout, resumes recording and locating, and
                // resumes sensor sampling if a device is connected.
                stopLayout.setVisibility(View.VISIBLE);
                finishLayout.setVisibility(View.INVISIBLE);
                recorder.resume();
                recorder.restartLocating();
                if (deviceManager.connectedDevice != null) {
                    deviceManager.handler.removeCallbacks(deviceManager.commandTask);
                    deviceManager.resumeSampling();
                }
                break;
            case R.id.activity_map_skidding_hint:
                //点击遮罩时隐藏
                skiddingHintView.setVisibility(View.GONE);
                break;
            case R.id.skidding_hint_tv_cancel:
                // Finishing from the overlay marks the session cancelled and exitRequested and
                // sends the same command as a normal finish. It closes any map screens, stops the
                // tracking thread if running, and leaves without uploading.
                skiddingHintView.setVisibility(View.GONE);
                deviceManager.cancelled = true;
                if (deviceManager.connectedDevice != null) {
                    Logger.log("CommonModelActivity", "距离过短结束");
                    deviceManager.handler.removeCallbacks(deviceManager.commandTask);
                    deviceManager.command = 12;
                    deviceManager.handler.postDelayed(deviceManager.commandTask, 0);
                }
                // Set before finish so that onDestroy releases the recorder and resets the device
                // state.
                deviceManager.exitRequested = true;
                ActivityStack.getInstance().finishActivitiesOfClass(MapModelActivity.class);
                //如果正在跑，就停掉异步线程
                if (recorder.running) {
                    recorder.trackThread.stop();
                }
                finish();
                break;
            case R.id.skidding_hint_tv_conform:
                // Unlike the continue button, this does not restart locating.
                skiddingHintView.setVisibility(View.GONE);
                stopLayout.setVisibility(View.VISIBLE);
                finishLayout.setVisibility(View.INVISIBLE);
                recorder.resume();
                if (deviceManager.connectedDevice != null) {
                    deviceManager.handler.removeCallbacks(deviceManager.commandTask);
                    deviceManager.resumeSampling();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建滑行记录
     */
    private void buildSkiddingRecord() {
        // startTime and elapsedTime are milliseconds. The record stores whole seconds as strings,
        // e.g. elapsedTime 125 400 gives duration "125", and endTime is start plus elapsed.
        skiddingRecord = new SkiddingBean();
        Date startDate = new Date(recorder.startTime);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        skiddingRecord.date = mSimpleDateFormat.format(startDate);
        skiddingRecord.startTime = String.valueOf(recorder.startTime / 1000);
        skiddingRecord.endTime = String.valueOf((recorder.elapsedTime + recorder.startTime) / 1000);
        skiddingRecord.duration = String.valueOf(recorder.elapsedTime / 1000);
        // Steps, speed and calories are taken from the shown texts, so the record matches the
        // screen's formatting.
        skiddingRecord.steps = stepNumberText.getText().toString();
        skiddingRecord.averageSpeed = averageRateText.getText().toString();
        skiddingRecord.caroline = kcalText.getText().toString();
        skiddingRecord.kilometers = recorder.formatDistance(recorder.totalDistance / 1000.0);
        //计算步率
        if (recorder.elapsedTime != 0) {
            // Step rate per hour = stepCount × 3 600 000 / durationMillis, e.g. 600 steps over 300
            // 000 ms gives 7200.
            skiddingRecord.stepRate = String.valueOf((int) (deviceManager.stepCount * 1000 * 3600 / deviceManager.durationMillis));
        } else {
            skiddingRecord.stepRate = "0";
        }
        skiddingRecord.fallDown = "0";    //TODO 现在没有
        //普通模式，且没有传感器
        if (deviceManager.connectedDevice == null && deviceManager.stepCount == 0) {
            skiddingRecord.steps = "0";
            skiddingRecord.stepRate = "0";
            skiddingRecord.fallDown = "0";
        }
        //快慢
        SkiddingBean.EveryKiloSpeed mEveryKiloSpeed = new SkiddingBean.EveryKiloSpeed();
        // Like the other times, these are stored in seconds.
        mEveryKiloSpeed.fastDuration = String.valueOf(recorder.lastTrackTime / 1000);
        mEveryKiloSpeed.slowDuration = String.valueOf(recorder.lastUploadTime / 1000);
        mEveryKiloSpeed.kilometerTimes = recorder.kiloTimes;
        skiddingRecord.everyKilometerSpeedClass = mEveryKiloSpeed;
        //步率
        SkiddingBean.StepRate mStepRate = new SkiddingBean.StepRate();
        // Each count is divided by 1000 before being stored.
        mStepRate.kilometerMaxStep = String.valueOf(recorder.pointCount / 1000);
        mStepRate.kilometerMinStep = String.valueOf(recorder.uploadCount / 1000);
        mStepRate.kilometerTimes = recorder.stepTimes;
        skiddingRecord.stepRateClass = mStepRate;
    }

    /**
     * 上传滑板数据
     */
    private void uploadSkiddingRecord() {
        ZalriroApi api = new ZalriroApi();
        // skiddingRecord must already be built. The callback gets this activity.
        api.uploadSkidding(skiddingRecord, new SkiddingUploadCallback(this));
    }

    /**
     * 显示绑定对话框
     */
    private void showBindDialog() {
        bindDialog = new BindDeviceDialog(this);
        bindDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadRecordData sets recorder and its callbacks, so it must run before recorder.start.
        loadRecordData();
        recorder.start();
        //设置模式
        if (recorder.running) {
            stopLayout.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.INVISIBLE);
        } else {
            stopLayout.setVisibility(View.INVISIBLE);
            finishLayout.setVisibility(View.VISIBLE);
        }

        // The GPS label and its color show whether location is switched on.
        if (!GpsUtils.isGpsEnabled(this)) {
            gpsText.setText(getResources().getString(R.string.gps_unused));
            gpsText.setTextColor(Color.parseColor("#ea4322"));
        } else {
            gpsText.setText(getResources().getString(R.string.gps_used));
            gpsText.setTextColor(Color.parseColor("#3bffc7"));
        }
        // The link icon shows whether a sensor is connected.
        if (deviceManager.connectedDevice != null) {
            linkDeviceIcon.setImageResource(R.drawable.ic_fragment_sport_device_link);
        } else {
            linkDeviceIcon.setImageResource(R.drawable.ic_fragment_sport_device_unlink);
        }
        // Registered on every resume so that device state events reach this screen.
        deviceManager.setStateCallback(deviceListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while skating and only a toast is shown. The screen is left through
        // the map button, finish or the overlay.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Toast.makeText(CommonModelActivity.this, getString(R.string.skatting), Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 格式化时间
     */
    private String formatDuration(long time) {
        // Converts milliseconds to HH:MM:SS, padding each field to two digits by prefixing "00"
        // and keeping the last two characters, e.g. 3 725 000 ms gives 3725 s and "01:02:05".
        long millisecond = time / 1000;
        long seconds = millisecond % 60;
        long minutes = millisecond % 3600 / 60;
        long hours = millisecond / 3600;
        String sec = ("00" + seconds).substring(("00" + seconds).length() - 2);
        String min = ("00" + minutes).substring(("00" + minutes).length() - 2);
        String hou = ("00" + hours).substring(("00" + hours).length() - 2);
        return hou + ":" + min + ":" + sec;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only on exitRequested. The recorder is released and the shared device
        // manager's session fields are reset for the next session.
        if (deviceManager.exitRequested) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (deviceManager != null) {
                deviceManager.stepCount = 0;
                deviceManager.finished = true;
                deviceManager.returnToMap = true;
                deviceManager.cancelled = false;
                deviceManager.exitRequested = false;
                deviceManager.started = false;
                deviceManager.baseMillis = 0;
                // Reset to 1 rather than 0, since it is the divisor of the step rate in
                // buildSkiddingRecord.
                deviceManager.durationMillis = 1;
                deviceManager.startMillis = 0;
                // Only this screen's reference is dropped. The singleton keeps the values set
                // above.
                deviceManager = null;
            }
        }
    }

    /**
     * Static accessors for the listener, handler and task classes. The setters return the value
     * just stored.
     */
    public static int setPauseTime(CommonModelActivity activity, int time) {
        activity.pauseTime = time;
        return activity.pauseTime;
    }

    public static PopupWindow setSubmitPopup(CommonModelActivity activity, PopupWindow popup) {
        activity.submitPopup = popup;
        return activity.submitPopup;
    }

    /**
     * Exposes the private time formatter to the helper classes.
     */
    public static String formatDuration(CommonModelActivity activity, long time) {
        return activity.formatDuration(time);
    }

    public static RadarManager getRecorder(CommonModelActivity activity) {
        return activity.recorder;
    }

    public static TextView getKiloText(CommonModelActivity activity) {
        return activity.kiloText;
    }

    public static TextView getAverageRateText(CommonModelActivity activity) {
        return activity.averageRateText;
    }

    public static TextView getKcalText(CommonModelActivity activity) {
        return activity.kcalText;
    }

    public static BleDeviceManager getDeviceManager(CommonModelActivity activity) {
        return activity.deviceManager;
    }

    public static TextView getTotalTimeText(CommonModelActivity activity) {
        return activity.totalTimeText;
    }

    public static TextView getStepNumberText(CommonModelActivity activity) {
        return activity.stepNumberText;
    }

    /**
     * Lets a helper start the 15 ms refresh timer.
     */
    public static void startTimer(CommonModelActivity activity) {
        activity.startRecordTimer();
    }

    public static int getPauseTime(CommonModelActivity activity) {
        return activity.pauseTime;
    }

    public static FrameLayout getStopLayout(CommonModelActivity activity) {
        return activity.stopLayout;
    }

    public static RelativeLayout getFinishLayout(CommonModelActivity activity) {
        return activity.finishLayout;
    }

    public static TimerTask getRefreshTask(CommonModelActivity activity) {
        return activity.refreshTask;
    }

    public static CircularSeekBarBcg getProgressRing(CommonModelActivity activity) {
        return activity.progressRing;
    }

    public static ImageView getLinkDeviceIcon(CommonModelActivity activity) {
        return activity.linkDeviceIcon;
    }

    public static PopupWindow getSubmitPopup(CommonModelActivity activity) {
        return activity.submitPopup;
    }
}
