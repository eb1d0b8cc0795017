/*
 * Shows one skidding record in two modes, speed (fast and slow kilometre times) and step rate
 * (minimum and maximum steps), and swaps the labels, summary values and list adapter when the
 * radio group changes. If the intent carries a non-empty skiddingID, initContent sends a request
 * through ZalriroApi with a SkiddingDetailHandler. The static accessors let that handler store the
 * bean, reach the Gson instance and trigger refreshDisplay. Without an id, onCheckedChanged fills
 * the display from the RadarManager singleton instead. The string fields are the state shared
 * between these paths and the two show methods.
 */
package com.zalriro.skater.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.bean.SkiddingDetailBean;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import unnamed.AppContext;
import unnamed.ZalriroApi;
import unnamed.RadarManager;
import unnamed.SkiddingAdapter;
import unnamed.SkiddingDetailHandler;
import unnamed.TextHighlighter;

/**
 * 打滑详情界面
 */
public class SkiddingDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    @ViewInject(R.id.tv_title)
    private TextView              tv_title;
    @ViewInject(R.id.iv_return)
    private ImageView             ivReturn;
    @ViewInject(R.id.activity_skidding_detail_rg)
    private RadioGroup            mRGSwitchMode;
    @ViewInject(R.id.activity_skidding_detail_rb_speed)
    private RadioButton           mRBSpeedMode;
    @ViewInject(R.id.acitivty_skidding_detail_tv_fast_time)
    private TextView              mTVFastTime;
    @ViewInject(R.id.acitivty_skidding_detail_tv_kilo_fast)
    private TextView              mTVKiloFast;
    @ViewInject(R.id.acitivty_skidding_detail_tv_slow_time)
    private TextView              mTVSlowTime;
    @ViewInject(R.id.acitivty_skidding_detail_tv_kilo_slow)
    private TextView              mTVKiloSlow;
    @ViewInject(R.id.acitivty_skidding_detail_tv_title_1)
    private TextView              mLLKiloDistance;
    @ViewInject(R.id.acitivty_skidding_detail_tv_title_2)
    private TextView              mTVKiloMinuet;
    @ViewInject(R.id.acitivty_skidding_detail_tv_title_3)
    private TextView              mTVTimeDuration;
    @ViewInject(R.id.activity_skidding_detail_listview)
    private ListView              mLVSkiddingList;
    /**
     * Per-kilometre lists read from the RadarManager singleton in initContent; they feed the list
     * only when no skidding id was passed in.
     */
    private List<SkiddingBean.EveryKiloSpeed.KiloTimes> kiloTimes;
    private List<SkiddingBean.StepRate.StepTimes>       stepTimes;
    private RadarManager          dataStore;
    /**
     * Whether this is empty decides the data source in initContent and in onCheckedChanged.
     */
    private String                skiddingId;
    private Gson                  gson;
    private SkiddingDetailBean    detailBean;
    /**
     * These start as empty strings so the show methods can render before any detail or local data
     * is available; each mode rewrites its own pair.
     */
    private String                fastMinutes = "";
    private String                fastSeconds = "";
    private String                slowMinutes = "";
    private String                slowSeconds = "";
    private String                minStep     = "";
    private String                maxStep     = "";
    private final int MODE_SPEED = 0;
    private final int MODE_STEP = 1;
    
    /**
     * Changed only in onCheckedChanged when an id exists; refreshDisplay reads it to choose which
     * mode to draw once the detail arrives.
     */
    private int mCurrentShowMode = MODE_SPEED;

    // Accessors used by the request callback
    public static SkiddingDetailBean setDetailBean(SkiddingDetailActivity activity, SkiddingDetailBean bean)
    {
        // Returns the same bean it stores, so the caller can use the assignment inline.
        activity.detailBean = bean;
        return bean;
    }

    public static Gson getGson(SkiddingDetailActivity activity)
    {
        return activity.gson;
    }

    public static void updateDisplay(SkiddingDetailActivity activity)
    {
        // refreshDisplay dereferences detailBean without a null check, so the bean must be stored
        // before this is called.
        activity.refreshDisplay();
    }

    @Override
    public void initContent()
    {
        setContentView(R.layout.activity_skidding_detail);
        // Must run before any @ViewInject field is used; until then those views are null.
        ViewUtils.inject(SkiddingDetailActivity.this);

        gson = new Gson();
        dataStore = RadarManager.getInstance();
        kiloTimes = dataStore.kiloTimes;
        stepTimes = dataStore.stepTimes;
        ivReturn.setVisibility(View.VISIBLE);
        ivReturn.setOnClickListener(this);
        // Loaded typeface is applied only to the two large summary values, not to the labels.
        tv_title.setText(getString(R.string.skidding_detail));

        Typeface tf = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        mTVFastTime.setTypeface(tf);
        mTVSlowTime.setTypeface(tf);

        Intent intent = getIntent();
        skiddingId = intent.getStringExtra("skiddingID");

        // With no id nothing is requested; the radio check in onResume then draws local data
        // instead.
        if (!TextUtils.isEmpty(skiddingId))
        {
            requestDetail();
        }

    }

    private void refreshDisplay()
    {
        // Durations arrive as strings of seconds and are split into minutes and remainder, e.g.
        // "125" gives "2" and "5"; seconds are not zero-padded, so 65 gives "1" and "5". A null or
        // non-numeric string makes parseLong throw NumberFormatException.
        long fastTime = Long.parseLong(detailBean.errDesc.KilometerSpeed.FastDuration);
        fastMinutes = String.valueOf(fastTime / 60);
        fastSeconds = String.valueOf(fastTime % 60);

        long slowTime = Long.parseLong(detailBean.errDesc.KilometerSpeed.SlowDuration);
        slowMinutes = String.valueOf(slowTime / 60);
        slowSeconds = String.valueOf(slowTime % 60);

        minStep = detailBean.errDesc.StepRate.kilometerMinStep;
        maxStep = detailBean.errDesc.StepRate.kilometerMaxStep;
        // The current mode decides which half of the fetched bean becomes visible, so a tab chosen
        // before the response arrives is honoured.
        if (mCurrentShowMode == MODE_SPEED)
        {
            showSpeedDisplay();
            mLVSkiddingList.setAdapter(new SkiddingAdapter(detailBean.errDesc.KilometerSpeed.KilometerTimes));
        } else
        {
            showStepDisplay();
            mLVSkiddingList.setAdapter(new SkiddingAdapter(detailBean.errDesc.StepRate.KilometerTimes));
        }
    }

    private void requestDetail()
    {
        ZalriroApi api = new ZalriroApi();
        // The handler holds this activity and reaches back through the static accessors above.
        api.getSkiddingDetail(skiddingId, new SkiddingDetailHandler(SkiddingDetailActivity.this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The listener is attached before checking the speed button so that the check can run
        // onCheckedChanged. Each resume moves the screen back to speed mode.
        mRGSwitchMode.setOnCheckedChangeListener(this);
        mRBSpeedMode.setChecked(true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_return:
            finish();
            break;
        }
    }

    private void showSpeedDisplay()
    {
        // Each part joins a number with its unit text, and the number is passed separately to be
        // styled at size 35 in white. For example, "2" plus the minute label followed by "5" plus
        // the second label.
        SpannableString bestHighlighter = TextHighlighter.highlight(fastMinutes, fastMinutes + getString(R.string.minute),35, Color.WHITE);
        SpannableString bestHighlighter2 = TextHighlighter.highlight(fastSeconds, fastSeconds + getString(R.string.seconde),35, Color.WHITE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(bestHighlighter).append(bestHighlighter2);
        mTVFastTime.setText(spannableStringBuilder);
        SpannableString totalHighlighter = TextHighlighter.highlight(slowMinutes, slowMinutes + getString(R.string.minute),35, Color.WHITE);
        SpannableString totalHighlighter2 = TextHighlighter.highlight(slowSeconds, slowSeconds + getString(R.string.seconde),35, Color.WHITE);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        spannableStringBuilder2.append(totalHighlighter).append(totalHighlighter2);
        mTVSlowTime.setText(spannableStringBuilder2);
        // The same views serve both modes, so every label is set again here to undo what
        // showStepDisplay wrote.
        mTVKiloFast.setText(getString(R.string.kilo_fast));
        mTVKiloSlow.setText(getString(R.string.kilo_slow));
        
        mLLKiloDistance.setText(getString(R.string.kilo_distance));
        mTVKiloMinuet.setText(getString(R.string.kilo_minute));
        mTVTimeDuration.setText(getString(R.string.duration));

        // Before the detail arrives the list keeps whatever adapter was last set, such as the
        // local kiloTimes list.
        if (detailBean != null)
        {
            mLVSkiddingList.setAdapter(new SkiddingAdapter(detailBean.errDesc.KilometerSpeed.KilometerTimes));
        }
    }

    private void showStepDisplay()
    {
        // Step mode reuses the fast and slow views for the minimum and maximum step values.
        SpannableString minRateHighlighter = TextHighlighter.highlight(minStep, minStep + getString(R.string.step_unit),35, Color.WHITE);
        mTVFastTime.setText(minRateHighlighter);
        SpannableString maxRateHighlighter = TextHighlighter.highlight(maxStep, maxStep + getString(R.string.step_unit),35, Color.WHITE);
        mTVSlowTime.setText(maxRateHighlighter);
        mTVKiloFast.setText(getString(R.string.kilo_min));
        mTVKiloSlow.setText(getString(R.string.kilo_max));
        
        mLLKiloDistance.setText(getString(R.string.kilo_distance));
        mTVKiloMinuet.setText(getString(R.string.step_number));
        mTVTimeDuration.setText(getString(R.string.sum_step));
        if (detailBean != null)
        {
            mLVSkiddingList.setAdapter(new SkiddingAdapter(detailBean.errDesc.StepRate.KilometerTimes));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
        case R.id.activity_skidding_detail_rb_speed: // 速度模式
            // No id means local data. lastTrackTime is in milliseconds, e.g. 125000 becomes 125 s,
            // shown as "2" and "5". Fast and slow both get this same value.
            if (TextUtils.isEmpty(skiddingId))
            {
                fastMinutes = String.valueOf(dataStore.lastTrackTime / 1000 / 60);
                fastSeconds = String.valueOf((dataStore.lastTrackTime / 1000) % 60);

                slowMinutes = String.valueOf(dataStore.lastTrackTime / 1000 / 60);
                slowSeconds = String.valueOf((dataStore.lastTrackTime / 1000) % 60);

                mLVSkiddingList.setAdapter(new SkiddingAdapter(kiloTimes));
            } else
            {
                // With an id, only the mode is recorded; the values come from refreshDisplay.
                // Until the response lands, these strings are still empty.
                mCurrentShowMode = MODE_SPEED;
            }
            showSpeedDisplay();
            break;
        case R.id.activity_skidding_detail_rb_step_rate: // 步频模式
            if (TextUtils.isEmpty(skiddingId))
            {
                // uploadCount and pointCount from RadarManager fill the minimum and maximum slots
                // in local mode.
                minStep = String.valueOf(dataStore.uploadCount);
                maxStep = String.valueOf(dataStore.pointCount);
                mLVSkiddingList.setAdapter(new SkiddingAdapter(stepTimes));
            } else
            {
                mCurrentShowMode = MODE_STEP;
            }
            showStepDisplay();
            break;
        }
    }
}
