/*
 * Runs a map-based skating session screen. It shows a Baidu map, starts location recording through
 * the RadarManager singleton and mirrors a Bluetooth step device through the BleDeviceManager
 * singleton. While skating, touches on the stop button and a 15 ms timer drive the circular
 * progress bar. Pressing finish either warns that the distance is too short, or pauses recording,
 * fills the result views, builds a SkiddingBean from them and uploads it. Each onResume
 * re-registers the recorder and device callbacks, and once the device manager's ended flag is set
 * it draws the track and switches to the result layout.
 */
package com.zalriro.skater.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.bean.SkiddingBean.EveryKiloSpeed;
import com.zalriro.skater.bean.SkiddingBean.StepRate;
import com.zalriro.skater.widget.CircularSeekBarBcg;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContext;
import unnamed.BindDeviceDialog;
import unnamed.BleDeviceManager;
import unnamed.ZalriroApi;
import unnamed.DeviceLinkListener;
import unnamed.DurationFormat;
import unnamed.GpsUtils;
import unnamed.MapLocationListener;
import unnamed.MapProgressHandler;
import unnamed.MapSnapshotRunnable;
import unnamed.MapTouchListener;
import unnamed.MapPopupTouchInterceptor;
import unnamed.MapUnlinkListener;
import unnamed.MapUploadHandler;
import unnamed.ProgressTimerTask;
import unnamed.RadarManager;
import unnamed.ActivityNavigator;
import unnamed.SaveSkateDialog;
import unnamed.SpeedTextUpdater;
import unnamed.TextHighlighter;

/**
 * Every click on the screen is handled in one switch in onClick, and helper classes reach private
 * state only through the static accessors at the end.
 */
public class MapModelActivity extends BaseActivity implements OnClickListener {
    // 百度地图
    public MapView mapView;
    /**
     * Set from mapView in initMap; drawTrack adds overlays to it and onResume animates its camera.
     */
    public BaiduMap baiduMap;
    @ViewInject(R.id.activity_map_model_tv_enter_common)
    private TextView enterCommonText;
    @ViewInject(R.id.activity_map_model_iv_link_device)
    private ImageView linkDeviceIcon;
    @ViewInject(R.id.activity_map_model_tv_gps)
    private TextView gpsText;

    @ViewInject(R.id.activity_map_model_fl_stop)
    private FrameLayout stopLayout;
    @ViewInject(R.id.activity_map_model_tv_stop)
    private TextView stopText;
    @ViewInject(R.id.activity_map_model_circle_seekbar)
    private CircularSeekBarBcg circleSeekBar;

    @ViewInject(R.id.activity_map_model_rl_finish)
    private RelativeLayout finishLayout;
    @ViewInject(R.id.activity_map_model_tv_finish)
    private TextView finishText;
    @ViewInject(R.id.activity_map_model_tv_continue)
    private TextView continueText;

    @ViewInject(R.id.activity_map_bottom)
    private View bottomView;
    @ViewInject(R.id.activity_map_model_tv_kilo)
    private TextView kiloText;
    @ViewInject(R.id.activity_map_model_tv_time)
    private TextView timeText;
    @ViewInject(R.id.rl_skatting)
    private RelativeLayout skattingLayout;
    @ViewInject(R.id.activity_map_bottom_tv_share)
    private TextView shareText;
    @ViewInject(R.id.activity_map_bottom_rl_head)
    private RelativeLayout bottomHeadLayout;
    @ViewInject(R.id.activity_map_bottom_iv_arrow)
    private ImageView arrowIcon;

    @ViewInject(R.id.activity_map_skidding_hint)
    private View skiddingHintView;
    @ViewInject(R.id.skidding_hint_tv_title)
    private TextView hintTitleText;
    @ViewInject(R.id.skidding_hint_tv_cancel)
    private TextView hintCancelText;
    @ViewInject(R.id.skidding_hint_tv_conform)
    private TextView hintConfirmText;

    @ViewInject(R.id.title_view)
    private View titleView;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.iv_return)
    private ImageView returnIcon;

    @ViewInject(R.id.activity_common_tv_kilo)
    private TextView commonKiloText;
    @ViewInject(R.id.activity_common_model_tv_total_time)
    private TextView totalTimeText;
    @ViewInject(R.id.activity_common_model_tv_average_rate)
    private TextView averageRateText;
    @ViewInject(R.id.activity_common_model_tv_average_rate_unit)
    private TextView averageRateUnitText;
    @ViewInject(R.id.activity_common_model_tv_total_kcal)
    private TextView totalKcalText;
    @ViewInject(R.id.activity_common_model_tv_total_kcal_unit)
    private TextView totalKcalUnitText;
    @ViewInject(R.id.activity_common_tv_step_number)
    private TextView stepNumberText;
    @ViewInject(R.id.activity_common_tv_step_number_unit)
    private TextView stepNumberUnitText;

    /**
     * Singleton fetched in initMap; onDestroy releases it and clears this reference.
     */
    private RadarManager recorder;  // 数据录制
    /**
     * Shared singleton whose public fields this activity both reads and writes; onDestroy puts its
     * session counters and flags back to their start values.
     */
    private BleDeviceManager bluetooth;
    private BaseApplication app;
    private Typeface typeface;  // 字体样式
    /**
     * Set by showSubmitPopup or setUploadPopup, and dismissed in onDestroy when present.
     */
    private PopupWindow popupWindow;
    private BindDeviceDialog submitPopup;
    private SkiddingBean skiddingBean;

    private LatLng lastPoint;
    private LatLng currentLocation;
    /**
     * drawTrack fills this from the last track point only while it is null, so a point stored
     * through setEndPoint is kept.
     */
    private LatLng endPoint;

    /**
     * Starts true and is read and changed by helpers through isFirstLocation and setFirstLocation.
     */
    private boolean followLocation = true;
    private float touchValue = 0.0F;
    private float mileage;

    @SuppressWarnings("deprecation")
    @Override
    public void initContent() {
        setContentView(R.layout.activity_map_model);
        // Fields marked with ViewInject stay null until ViewUtils.inject runs, so it must follow
        // setContentView and come before any field use below.
        ViewUtils.inject(this);
        bluetooth = BleDeviceManager.getInstance();

        // One typeface loaded from the app assets is shared by every number and unit text view.
        typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(),
                "AkzidenzGrotesk-BoldCond.otf");
        kiloText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        titleText.setTypeface(typeface);
        commonKiloText.setTypeface(typeface);
        totalTimeText.setTypeface(typeface);
        averageRateText.setTypeface(typeface);
        totalKcalText.setTypeface(typeface);
        stepNumberText.setTypeface(typeface);
        averageRateUnitText.setTypeface(typeface);
        totalKcalUnitText.setTypeface(typeface);
        stepNumberUnitText.setTypeface(typeface);

        // The too-short warning stays hidden until finish is pressed with less than 300 of total
        // distance.
        skiddingHintView.setVisibility(View.GONE);
        skiddingHintView.setOnClickListener(this);
        hintCancelText.setOnClickListener(this);
        hintConfirmText.setOnClickListener(this);
        // The warning reuses the hint layout: its cancel button ends without saving and its
        // confirm button resumes skating.
        hintTitleText.setText(getString(R.string.skidding_is_finish));
        hintCancelText.setText(getString(R.string.finish));
        hintConfirmText.setText(getString(R.string.btn_continue));

        enterCommonText.setOnClickListener(this);
        linkDeviceIcon.setOnClickListener(this);
        returnIcon.setVisibility(View.VISIBLE);
        returnIcon.setOnClickListener(this);

        // The screen starts in the skating layout, with the stop button and live stats visible and
        // the finish panel, result footer and title bar hidden.
        finishLayout.setVisibility(View.INVISIBLE);
        bottomView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        skattingLayout.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.VISIBLE);
        finishText.setOnClickListener(this);
        continueText.setOnClickListener(this);
        gpsText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        bottomHeadLayout.setOnClickListener(this);
        shareText.setVisibility(View.VISIBLE);


        // 1500 is the full scale of the circular bar; invalidate makes the bar redraw with the new
        // scale at once.
        circleSeekBar.setMaxProgress(1500);
        circleSeekBar.invalidate();

        initStopTouch();
        app = (BaseApplication) getApplication();

        // initMap starts location recording, so it runs only after all views and listeners above
        // are wired.
        initMap();
    }

    private void initStopTouch() {
        // Touch events on the stop text go to MapTouchListener. That listener is given this
        // activity and can reach the timer and progress through the static accessors.
        stopText.setOnTouchListener(new MapTouchListener(this));
    }

    // 开启定时任务
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Current value of the circular bar; both resume paths in onClick reset it to 0, and helpers
     * use getPressDuration and setPressDuration.
     */
    private int progress = 0;

    /**
     * Each call creates a new Timer and ProgressTimerTask. The task first runs at once and then
     * every 15 ms on the Timer's own background thread, not on the UI thread.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new ProgressTimerTask(this);
        timer.schedule(timerTask, 0, 15);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted to it run
     * on the UI thread; it is public for use by helper classes.
     */
    public Handler handler = new MapProgressHandler(this);

    // 初始化地图
    private void initMap() {

        mapView = (MapView) findViewById(R.id.bmapView);
        // 去除百度logo和缩放控件
        mapView.removeViewAt(1);
        // Removing child 1 shifts the later children down one place, so this call removes what was
        // originally child 3.
        mapView.removeViewAt(2);
        // Whatever now sits at index 1 is hidden rather than removed, and only when it is an
        // ImageView or ZoomControls.
        View child = mapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        baiduMap = mapView.getMap();
        // The built-in location layer is off; positions appear only through the markers and
        // polylines that drawTrack adds.
        baiduMap.setMyLocationEnabled(false);
        recorder = RadarManager.getInstance();
        // Locating starts as soon as the map exists, before onResume calls recorder.start.
        recorder.startLocating();
    }

    private void showSubmitPopup(View v) {
        // Shows a full-screen, focusable popup with the submit-data message over the window of v.
        View loginView = View.inflate(this, R.layout.popupwindow_login, null);
        TextView tvContent = (TextView) loginView
                .findViewById(R.id.popup_login_tv_content);
        tvContent.setText(getString(R.string.submit_data));

        popupWindow = new PopupWindow(loginView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new MapPopupTouchInterceptor(this));
        // A background drawable is set because PopupWindow on older platforms reacts to outside
        // touches and the back key only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the warning overlay itself only closes it.
            case R.id.activity_map_skidding_hint:
                skiddingHintView.setVisibility(View.GONE);
                break;
            case R.id.activity_map_bottom_tv_share:
                // Controls are hidden, and the snapshot runnable is posted 500 ms later, which
                // gives the hidden views a chance to redraw before it runs.
                shareText.setVisibility(View.GONE);
                returnIcon.setVisibility(View.INVISIBLE);
                finishLayout.setVisibility(View.INVISIBLE);
                arrowIcon.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new MapSnapshotRunnable(this), 500);
                break;
            case R.id.activity_map_model_tv_enter_common:
                ActivityNavigator.openCommonModel(MapModelActivity.this, "continue");
                break;
            case R.id.activity_map_model_iv_link_device:
                // With no adapter the phone has no Bluetooth and a toast is shown. Otherwise an
                // unlinked device opens the bind dialog, and a linked one asks for confirmation
                // before unlinking.
                if (bluetooth.bluetoothAdapter == null) {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_bluetooth), Toast.LENGTH_SHORT).show();
                } else {
                    if (bluetooth.connectedDevice == null) {
                        showBindDialog();
                    } else {
                        new SaveSkateDialog(this, getString(R.string.want_unlink), "", getString(R.string.confirm), getString(R.string.cancel), new MapUnlinkListener(this)).show();
                    }
                }
                break;
            case R.id.activity_map_model_tv_finish:
                // totalDistance is divided by 1000 to give kilometres, so the threshold is 300 in
                // the smaller unit: 250 shows the warning, while 300 saves the session.
                if (recorder.totalDistance < 300) {
                    skiddingHintView.setVisibility(View.VISIBLE);
                } else {
                    // Any pending command task is removed before command 12 is set and the task is
                    // posted with no delay, so only one run, with the newest command, is queued;
                    // the other command sends below follow the same pattern.
                    if (bluetooth.connectedDevice != null) {
                        bluetooth.handler.removeCallbacks(bluetooth.commandTask);
                        bluetooth.command = 12;
                        bluetooth.handler.postDelayed(bluetooth.commandTask, 0);
                    }
                    // Order matters here. Recording pauses before the result views are filled, and
                    // buildSkiddingBean reads the title and step text that updateResultView has
                    // just written, before uploadSkidding sends the bean.
                    showSubmitPopup(linkDeviceIcon);
                    recorder.pause();
                    updateResultView();
                    buildSkiddingBean();
                    uploadSkidding();
                }
                break;
            case R.id.activity_map_model_tv_continue:
                // Resuming from the finish panel resets the bar to 0, resumes recording, restarts
                // locating and sends command 10 to a linked device.
                finishLayout.setVisibility(View.INVISIBLE);
                stopLayout.setVisibility(View.VISIBLE);
                progress = 0;
                circleSeekBar.setProgress(progress);
                circleSeekBar.invalidate();
                recorder.resume();
                recorder.restartLocating();
                if (bluetooth.connectedDevice != null) {
                    bluetooth.handler.removeCallbacks(bluetooth.commandTask);
                    bluetooth.command = 10;
                    bluetooth.handler.postDelayed(bluetooth.commandTask, 0);
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.skidding_hint_tv_cancel:
                // Ending from the warning sends command 12 to a linked device and closes without
                // building or uploading a record.
                skiddingHintView.setVisibility(View.GONE);
                if (bluetooth.connectedDevice != null) {
                    bluetooth.handler.removeCallbacks(bluetooth.commandTask);
                    bluetooth.command = 12;
                    bluetooth.handler.postDelayed(bluetooth.commandTask, 0);
                }
                finish();
                break;
            case R.id.skidding_hint_tv_conform:
                // Same as the continue button, except that locating is not restarted.
                skiddingHintView.setVisibility(View.GONE);
                finishLayout.setVisibility(View.INVISIBLE);
                stopLayout.setVisibility(View.VISIBLE);
                progress = 0;
                circleSeekBar.setProgress(progress);
                circleSeekBar.invalidate();
                recorder.resume();
                if (bluetooth.connectedDevice != null) {
                    bluetooth.handler.removeCallbacks(bluetooth.commandTask);
                    bluetooth.command = 10;
                    bluetooth.handler.postDelayed(bluetooth.commandTask, 0);
                }
                break;
        }
    }

    /**
     * Copies the session into a new SkiddingBean, partly from recorder and device counters and
     * partly from texts already on screen. updateResultView and the live speed and calorie updates
     * must therefore have run first.
     */
    private void buildSkiddingBean() {
        skiddingBean = new SkiddingBean();

        skiddingBean.date = titleText.getText()
                .toString();
        skiddingBean.startTime = String.valueOf(recorder.startTime / 1000);
        // endTime is startTime plus elapsedTime, and all three are whole seconds from integer
        // division; for example, an elapsedTime of 95,500 ms stores a duration of 95.
        skiddingBean.endTime = String.valueOf((recorder.elapsedTime + recorder.startTime) / 1000);
        skiddingBean.duration = String.valueOf(recorder.elapsedTime / 1000);
        skiddingBean.steps = String.valueOf(stepNumberText.getText().toString());
        skiddingBean.averageSpeed = averageRateText.getText().toString();
        skiddingBean.caroline = totalKcalText.getText().toString();
        // The distance is converted to kilometres before formatting, so 4,250 is passed as 4.25.
        skiddingBean.kilometers = recorder.formatDistance(recorder.totalDistance / 1000.0);
        if (recorder.elapsedTime != 0L) {
            // The step rate is in steps per hour: 600 steps over a durationMillis of 600,000 gives
            // 600 × 3,600,000 / 600,000 = 3600. It is "0" when the recorder has no elapsed time.
            skiddingBean.stepRate = String.valueOf((int) (bluetooth.stepCount * 1000 * 3600 / bluetooth.durationMillis));
        } else {
            skiddingBean.stepRate = "0";
        }
        skiddingBean.fallDown = "0";
        // Without a linked device, all step-based fields are forced to "0", overwriting the screen
        // text copied above.
        if (bluetooth.connectedDevice == null) {
            skiddingBean.steps = "0";
            skiddingBean.stepRate = "0";
            skiddingBean.fallDown = "0";
        }

        EveryKiloSpeed everyKilometerSpeedClass = new EveryKiloSpeed();
        // Millisecond recorder values are stored as whole seconds.
        everyKilometerSpeedClass.fastDuration = String.valueOf(recorder.lastTrackTime / 1000);
        everyKilometerSpeedClass.slowDuration = String.valueOf(recorder.lastUploadTime / 1000);
        everyKilometerSpeedClass.kilometerTimes = recorder.kiloTimes;
        skiddingBean.everyKilometerSpeedClass = everyKilometerSpeedClass;

        StepRate stepRateClass = new StepRate();
        // These counts are divided by 1000 with integer division, so any count under 1000 becomes
        // "0".
        stepRateClass.kilometerMaxStep = String.valueOf(recorder.pointCount / 1000);
        stepRateClass.kilometerMinStep = String.valueOf(recorder.uploadCount / 1000);
        stepRateClass.kilometerTimes = recorder.stepTimes;
        skiddingBean.stepRateClass = stepRateClass;
    }

    private void uploadSkidding() {
        ZalriroApi netClient = new ZalriroApi();
        // skiddingBean must already be built. The response goes to MapUploadHandler, which is
        // given this activity.
        netClient.uploadSkidding(skiddingBean, new MapUploadHandler(this));
    }

    /**
     * Fills the result panel from the recorder and device. The title becomes the formatted start
     * time, which buildSkiddingBean later stores as the date.
     */
    private void updateResultView() {
        Date date = new Date(recorder.startTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);

        // Allows up to 30 ems, so the 19-character date-time text fits.
        titleText.setMaxEms(30);
        titleText.setText(dateString);
        String distance = DurationFormat.format((float) (recorder.totalDistance / 1000.0));
        String dis = distance + "km";
        commonKiloText.setText(TextHighlighter.highlight(distance, dis, 50, Color.WHITE));
        totalTimeText.setText(DurationFormat.format(recorder.elapsedTime));

        // A dash appears only when no device is linked and no steps were counted, so steps left
        // from a device that has since disconnected are still shown.
        if (bluetooth.connectedDevice == null && bluetooth.stepCount == 0) {
            stepNumberText.setText("-");
        } else {
            stepNumberText.setText(String.valueOf(bluetooth.stepCount));
            // A durationMillis of 1 is the start value that onDestroy restores. In that case it is
            // replaced by baseMillis plus the time since startMillis; for example, a baseMillis of
            // 60,000 with startMillis 30,000 ms ago gives 90,000.
            if (bluetooth.durationMillis == 1) {
                bluetooth.durationMillis = bluetooth.baseMillis
                        + System.currentTimeMillis()
                        - bluetooth.startMillis;
            }
            int step_rate = (int) (bluetooth.stepCount * 1000 * 3600 / bluetooth.durationMillis);
        }
    }

    public void drawTrack() {
        // Clearing the map removes every earlier overlay, so each call redraws all segments and
        // both markers from scratch.
        mapView.getMap().clear();

        for (int i = 0; i < recorder.trackSegments.size(); i++) {
            List<LatLng> segment = recorder.trackSegments.get(i);
            // A polyline needs at least two points, so shorter segments are skipped.
            if (segment.size() < 2) {
                continue;
            }
            OverlayOptions mOverlayOptions = new PolylineOptions().width(10)
                    .color(0xFF156EFE).points(segment);
            Polyline mPolyline = (Polyline) baiduMap.addOverlay(mOverlayOptions);
            // Segment styles alternate by index: segments 0, 2 and 4 are solid and segments 1 and
            // 3 are dotted.
            if (i % 2 == 1) {
                mPolyline.setDottedLine(true);
            } else {
                mPolyline.setDottedLine(false);
            }
        }

        // 起点图标
        BitmapDescriptor bmStart = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_start);
        // 终点图标
        BitmapDescriptor bmEnd = bluetooth.ended
                ? BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)
                : BitmapDescriptorFactory.fromResource(R.drawable.ic_map_skatting);

        // The start marker goes on the first point of the first segment when segments exist and
        // either that segment has points or there is no currentLocation. It goes on
        // currentLocation when there are no segments or the first segment is empty.
        if (!recorder.trackSegments.isEmpty() && (!recorder.trackSegments.get(0).isEmpty()
                || currentLocation == null)) {
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(recorder.trackSegments.get(0).get(0))
                    .icon(bmStart).zIndex(9).draggable(true);
            baiduMap.addOverlay(overlayOptions);
        } else {
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(currentLocation).icon(bmStart).zIndex(9)
                    .draggable(true);
            baiduMap.addOverlay(overlayOptions);

        }
        // endPoint is taken from the last point of the last segment only while it is unset, and
        // then stays fixed for later redraws.
        if (endPoint == null) {
            if (recorder.trackSegments != null && recorder.trackSegments.size() > 0) {
                List<LatLng> staticList = recorder.trackSegments.get(recorder.trackSegments.size() - 1);
                endPoint = staticList.get(staticList.size() - 1);
            }
        }
        // The end marker uses the end icon once the device manager's ended flag is set and the
        // skating icon before that; both markers use zIndex 9.
        OverlayOptions overlayOptions = new MarkerOptions().position(endPoint)
                .icon(bmEnd).zIndex(9).draggable(true);
        baiduMap.addOverlay(overlayOptions);
    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity lifecycle calls; here it is paused before the
        // activity.
        mapView.onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on every return to the screen: recording is started and new location and refresh
        // listeners tied to this activity are installed each time.
        recorder.start();
        recorder.setLocationCallback(new MapLocationListener(this));
        recorder.setRefreshListener(new SpeedTextUpdater(this));
        // A running recorder shows the stop button, and a paused one shows the finish and continue
        // panel.
        if (recorder.running) {
            finishLayout.setVisibility(View.INVISIBLE);
            stopLayout.setVisibility(View.VISIBLE);
        } else {
            finishLayout.setVisibility(View.VISIBLE);
            stopLayout.setVisibility(View.INVISIBLE);
        }

        // The GPS state is checked again on each resume, so the text follows any change made while
        // the screen was away.
        if (!GpsUtils.isGpsEnabled(this)) {
            gpsText.setText(getResources().getString(R.string.gps_unused));
            gpsText.setTextColor(Color.parseColor("#ea4322"));
        } else {
            gpsText.setText(getResources().getString(R.string.gps_used));
            gpsText.setTextColor(Color.parseColor("#3bffc7"));
        }
        if (bluetooth.connectedDevice != null) {
            linkDeviceIcon
                    .setImageResource(R.drawable.ic_fragment_sport_device_link);
        } else {
            linkDeviceIcon
                    .setImageResource(R.drawable.ic_fragment_sport_device_unlink);
        }
        bluetooth.setStateCallback(new DeviceLinkListener(this));
        // A visible title bar means the result view is shown, so its share, return and arrow
        // controls come back and the finish panel is removed from the layout.
        if (titleView.getVisibility() == View.VISIBLE) {
            returnIcon.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
        }
        // Once the session has ended, the camera moves to the track start at zoom 19, the track
        // and results are drawn and the screen switches to the result layout.
        if (bluetooth.ended) {
            if (recorder.trackSegments != null && !recorder.trackSegments.isEmpty()) {
                List<LatLng> firstSegment = recorder.trackSegments.get(0);
                if (firstSegment != null && firstSegment.size() > 0) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
                            firstSegment.get(0), 19);
                    baiduMap.animateMapStatus(msu);
                }
            }

            drawTrack();
            updateResultView();
            bottomView.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            skattingLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private void showBindDialog() {
        submitPopup = new BindDeviceDialog(this);
        submitPopup.show();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity's window goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        mapView.onDestroy();
        super.onDestroy();
        // The recorder is released, and the device singleton's counters and flags return to their
        // start values. durationMillis goes back to 1, which updateResultView treats as not yet
        // measured; only this activity's references are cleared.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (bluetooth != null) {
            bluetooth.stepCount = 0;
            bluetooth.released = true;
            bluetooth.ended = false;
            bluetooth.paused = false;
            bluetooth.startMillis = 0l;
            bluetooth.durationMillis = 1L;
            bluetooth.baseMillis = 0l;
            bluetooth = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves only from the result view. During skating it shows a toast instead and is
        // consumed by returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (titleView.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.skatting), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Accessors used by the map callbacks
    public static BleDeviceManager getBleManager(MapModelActivity activity) {
        return activity.bluetooth;
    }

    public static RadarManager getRadarManager(MapModelActivity activity) {
        return activity.recorder;
    }

    public static CircularSeekBarBcg getPressProgressBar(MapModelActivity activity) {
        return activity.circleSeekBar;
    }

    public static int getPressDuration(MapModelActivity activity) {
        return activity.progress;
    }

    /**
     * Like the other setters below, this returns the value it stores, so a helper can assign and
     * use it in one expression.
     */
    public static int setPressDuration(MapModelActivity activity, int progress) {
        activity.progress = progress;
        return progress;
    }

    public static Timer getPressTimer(MapModelActivity activity) {
        return activity.timer;
    }

    public static void startPressTimer(MapModelActivity activity) {
        activity.startTimer();
    }

    public static FrameLayout getLongPressButton(MapModelActivity activity) {
        return activity.stopLayout;
    }

    /**
     * Returns finishLayout, the same view that getUploadView returns.
     */
    public static RelativeLayout getSportControlLayout(MapModelActivity activity) {
        return activity.finishLayout;
    }

    public static ImageView getDeviceLinkIcon(MapModelActivity activity) {
        return activity.linkDeviceIcon;
    }

    public static TextView getMileageText(MapModelActivity activity) {
        return activity.kiloText;
    }

    public static TextView getDurationText(MapModelActivity activity) {
        return activity.timeText;
    }

    /**
     * The speed and calorie texts reached through these getters are read back by
     * buildSkiddingBean.
     */
    public static TextView getSpeedText(MapModelActivity activity) {
        return activity.averageRateText;
    }

    public static TextView getCalorieText(MapModelActivity activity) {
        return activity.totalKcalText;
    }

    public static boolean isFirstLocation(MapModelActivity activity) {
        return activity.followLocation;
    }

    public static boolean setFirstLocation(MapModelActivity activity, boolean followLocation) {
        activity.followLocation = followLocation;
        return followLocation;
    }

    public static LatLng setStartPoint(MapModelActivity activity, LatLng point) {
        activity.lastPoint = point;
        return point;
    }

    public static LatLng setEndPoint(MapModelActivity activity, LatLng point) {
        activity.endPoint = point;
        return point;
    }

    /**
     * Only replaces currentLocation, where drawTrack puts the start marker when the first segment
     * has no points.
     */
    public static void addRoutePoint(MapModelActivity activity, LatLng point) {
        activity.currentLocation = point;
    }

    public static float getMileage(MapModelActivity activity) {
        return activity.mileage;
    }

    public static float setMileage(MapModelActivity activity, float mileage) {
        activity.mileage = mileage;
        return mileage;
    }

    public static View getShareHeaderView(MapModelActivity activity) {
        return activity.titleView;
    }

    public static View getShareFooterView(MapModelActivity activity) {
        return activity.bottomView;
    }

    public static View getUploadView(MapModelActivity activity) {
        return activity.finishLayout;
    }

    public static View getUploadHintView(MapModelActivity activity) {
        return activity.skiddingHintView;
    }

    public static PopupWindow getUploadPopup(MapModelActivity activity) {
        return activity.popupWindow;
    }

    public static PopupWindow setUploadPopup(MapModelActivity activity, PopupWindow popup) {
        activity.popupWindow = popup;
        return popup;
    }
}
