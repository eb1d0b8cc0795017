/*
 * Shows the user's activity totals on a shareable card and sends a picture of that card to a
 * social platform. initContent binds the views, applies one asset font to the number fields, draws
 * a QR code for the invite link and shows cached name and avatar with a zero-day count. It then
 * requests statistics with a StatisticCallback built on this activity, and updateStatistic is the
 * static entry that feeds a StatisticBean into showStatistic, which overwrites those placeholders.
 * Tapping a bottom radio button hides the controls, reveals the QR panel, saves the scroll view as
 * a PNG and opens the share dialog with that file. onResume restores the controls and hides the QR
 * panel again.
 */
package com.zalriro.skater.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.StatisticBean;
import com.zalriro.skater.bean.UserInfoBean;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;
import unnamed.BitmapUtils;
import unnamed.ZalriroApi;
import unnamed.DurationFormat;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.StatisticCallback;
import unnamed.StoragePaths;
import unnamed.TextHighlighter;

public class ShareStatisticActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.iv_return)
	private ImageView mTvReturn;
	@ViewInject(R.id.activity_share_statistic_tv_used_day)
	private TextView mTvUsedDay;
	@ViewInject(R.id.activity_share_statistic_civ_head)
	private CircleImageView mCivHead;
	@ViewInject(R.id.activity_share_statistic_tv_name)
	private TextView mTvName;
	@ViewInject(R.id.activity_share_statistic_tv_kilo)
	private TextView mTvKilo;
	@ViewInject(R.id.activity_share_statistic_tv_kilo_unit)
	private TextView mTvKiloUnit;
	@ViewInject(R.id.activity_share_statistic_tv_exceed)
	private TextView mTvExceed;
	@ViewInject(R.id.activity_share_statistic_tv_comment)
	private TextView mTvComment;
	@ViewInject(R.id.activity_map_bottom_rg)
	private RadioGroup mRgBottom;

	@ViewInject(R.id.rl_dimension)
	private RelativeLayout mRlDimension;
	@ViewInject(R.id.activity_share_iv_dimension)
	private ImageView mIvDimension;

	@ViewInject(R.id.fragment_sport_tv_total_time)
	private TextView mTvTotalTime;
	@ViewInject(R.id.fragment_sport_tv_total_time_unit)
	private TextView mTvTotalTimeUnit;
	@ViewInject(R.id.fragment_sport_tv_total_kcal)
	private TextView mTvTotalKcal;
	@ViewInject(R.id.fragment_sport_tv_total_kcal_unit)
	private TextView mTvTotalKcalUnit;
	@ViewInject(R.id.fragment_sport_tv_average_rate)
	private TextView mTvAverageRate;
	@ViewInject(R.id.fragment_sport_tv_average_rate_unit)
	private TextView mTvAverageRateUnit;
	@ViewInject(R.id.fragment_sport_tv_total_step)
	private TextView mTvTotalStep;
	@ViewInject(R.id.fragment_sport_tv_total_step_unit)
	private TextView mTvTotalStepUnit;

	private Gson mGson;
	/**
	 * Base name of the saved screenshot; both share methods write it with saveScrollViewAsPng and
	 * read it back as StoragePaths.ROOT_DIR + name + ".png", so the two uses must stay in step.
	 */
	private final String shareImageName = "screen";

	@Override
	public void initContent() {
		setContentView(R.layout.activity_share_statistic);
		// Fills every @ViewInject field from the layout just set; it must follow setContentView,
		// and every view access below depends on it.
		ViewUtils.inject(this);
		ShareSDK.initSDK(this);
		mTvReturn.setOnClickListener(this);

		// One typeface object is shared by all thirteen text views below, so the asset is loaded
		// only once here.
		Typeface tpface = Typeface.createFromAsset(AppContext.getContext().getAssets(),
				"AkzidenzGrotesk-BoldCond.otf");
		mTvTotalTime.setTypeface(tpface);
		mTvTotalKcal.setTypeface(tpface);
		mTvAverageRate.setTypeface(tpface);
		mTvTotalStep.setTypeface(tpface);
		mTvTotalTimeUnit.setTypeface(tpface);
		mTvTotalKcalUnit.setTypeface(tpface);
		mTvAverageRateUnit.setTypeface(tpface);
		mTvTotalStepUnit.setTypeface(tpface);
		mTvUsedDay.setTypeface(tpface);
		mTvKilo.setTypeface(tpface);
		mTvKiloUnit.setTypeface(tpface);
		mTvExceed.setTypeface(tpface);
		mTvComment.setTypeface(tpface);

		mRgBottom.setOnCheckedChangeListener(this);

		String inviteUrl;
		// Without a loaded user config the QR code encodes a fixed site link instead of the user's
		// invite link.
		if (BaseApplication.getInstance().userConfig != null) {
			inviteUrl = BaseApplication.getInstance().userConfig.errDesc.InviteQrUrl;
		}else{
			inviteUrl = "http://www.skateshare.example";
		}
		Bitmap qrCode;
		// If encoding fails the stack trace is printed and the QR image view is left unset, so the
		// captured card then carries no code.
		try {
			qrCode = BitmapUtils.createQrCode(inviteUrl,
					BarcodeFormat.QR_CODE);
			mIvDimension.setImageBitmap(qrCode);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		/* 先显示0天和缓存的用户头像、名字, 统计数据加载后再更新 */
		String attividyStatusKey = "0";
		String attividyIntroduction = getString(R.string.used) + attividyStatusKey
				+ getString(R.string.day);
		mTvUsedDay.setText(TextHighlighter.highlight(attividyStatusKey,
				attividyIntroduction, 25));

		// Avatar and name come from the cached user info when it exists; showStatistic later
		// replaces them with the values in the statistics response.
		UserInfoBean userInfo = BaseApplication.getInstance().userInfo;
		if (userInfo != null) {
			ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, mCivHead);
			mTvName.setText(userInfo.errDesc.UserName);
		}

		mGson = new Gson();
		// Called last so the placeholders and mGson are in place before any statistics result can
		// arrive.
		loadStatistic();
	}

	private void loadStatistic() {
		ZalriroApi presenter = new ZalriroApi();
		presenter.getStatistic(new StatisticCallback(this));
	}

	/**
	 * Fills the card from one statistics response; every field is read from statistic.errDesc and
	 * the numeric ones arrive as strings, so a missing or non-numeric value throws here.
	 */
	private void showStatistic(StatisticBean statistic) {
		/* 头像 */
		ImageLoader.getInstance().displayImage(statistic.errDesc.Icon, mCivHead);

		/* 用户名 */
		mTvName.setText(statistic.errDesc.UserName);

		/* 百分比 */
		mTvExceed.setText(statistic.errDesc.KeloPercent);

		// The text before the first % picks the rating comment, e.g. "85.5%" gives 85.5, which is
		// not below 80 but is below 90, so share_comment6 is chosen. Each band's lower bound is
		// inclusive; a value of 100 or more matches no branch and leaves the comment text as it
		// was.
		String percentNum = statistic.errDesc.KeloPercent.split("%")[0];
		float number = Float.parseFloat(percentNum);
		if (number < 40) {
			mTvComment.setText(getString(R.string.share_comment1));
		} else if (number < 50) {
			mTvComment.setText(getString(R.string.share_comment2));
		} else if (number < 60) {
			mTvComment.setText(getString(R.string.share_comment3));
		} else if (number < 70) {
			mTvComment.setText(getString(R.string.share_comment4));
		} else if (number < 80) {
			mTvComment.setText(getString(R.string.share_comment5));
		} else if (number < 90) {
			mTvComment.setText(getString(R.string.share_comment6));
		} else if (number < 95) {
			mTvComment.setText(getString(R.string.share_comment7));
		} else if (number < 100) {
			mTvComment.setText(getString(R.string.share_comment8));
		}

		/* 天数 */
		String totalDay = statistic.errDesc.UsedDate;
		String attividyIntroduction = getString(R.string.used) + totalDay
				+ getString(R.string.day);
		mTvUsedDay.setText(TextHighlighter.highlight(totalDay, attividyIntroduction, 25));

		/* 公里数 */
		float kilos = Float.parseFloat(statistic.errDesc.Kilometers);
		String km;
		// Distances above 1 are shown truncated to whole units, e.g. 12.7 shows "12"; 1 or less,
		// including exactly 1, goes through DurationFormat.format instead.
		if (kilos > 1) {
			km = String.valueOf((int)kilos);
		} else {
			km = String.valueOf(DurationFormat.format(kilos));
		}
		mTvKilo.setText(km);

		/* 总时长 */
		float totalTime = Float.parseFloat(statistic.errDesc.Duration) / 3600;
		mTvTotalTime.setText(String.valueOf(DurationFormat.format(totalTime)));

		/* 总卡路里 */
		mTvTotalKcal.setText(statistic.errDesc.Caroline);

		/* 平均速度 */
		float averageSpeed = Float.parseFloat(statistic.errDesc.AverageSpeed
				.replace(",", ""));
		mTvAverageRate.setText(String.valueOf(DurationFormat
				.format(averageSpeed)));

		/* 总步数 */
		mTvTotalStep.setText(statistic.errDesc.Steps);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the share layout set by shareToPlatform and shareImageOnly, so coming back from
		// the share dialog shows the controls again and hides the QR panel.
		mRlDimension.setVisibility(View.INVISIBLE);
		mTvReturn.setVisibility(View.VISIBLE);
		mRgBottom.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		default:
			break;
		}
	}

	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, ShareStatisticActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Static accessors that give another class the private Gson instance and a way to push a
	 * response into showStatistic.
	 */
	public static Gson getGson(ShareStatisticActivity shareStatisticActivity) {
		return shareStatisticActivity.mGson;
	}

	public static void updateStatistic(
			ShareStatisticActivity shareStatisticActivity,
			StatisticBean statistic) {
		shareStatisticActivity.showStatistic(statistic);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tapped button is unchecked right away; which share runs depends only on checkedId.
		RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
		checkedButton.setChecked(false);
		switch (checkedId) {
		case R.id.activity_map_bottom_rb_weixin:
			shareImageOnly(Wechat.NAME);
			break;
		case R.id.activity_map_bottom_rb_qq:
			shareImageOnly(QQ.NAME);
			break;
		case R.id.activity_map_bottom_rb_weixin_friend:
			shareImageOnly(WechatMoments.NAME);
			break;
		case R.id.activity_map_bottom_rb_qq_zoon:
			// Only this button takes the path that adds a title, links and text; the other three
			// share the image alone.
			shareToPlatform(QZone.NAME);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the bottom bar and back arrow and shows the QR panel before the scroll view is saved,
	 * so the PNG holds the card and code without the controls; onResume reverses this. The dialog
	 * then shares that PNG with the app name as title and text plus fixed links.
	 */
	private void shareToPlatform(String platform) {
		mRgBottom.setVisibility(View.GONE);
		mTvReturn.setVisibility(View.INVISIBLE);
		mRlDimension.setVisibility(View.VISIBLE);
		BitmapUtils.saveScrollViewAsPng(shareImageName,
				(ScrollView) findViewById(R.id.scroll_share));
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.skateshare.example");
		oks.setUrl("http://www.skateshare.example");
		oks.setSiteUrl("http://www.skateshare.example");
		oks.setImagePath(StoragePaths.ROOT_DIR + shareImageName + ".png");
		// text是分享文本
		oks.setText(getString(R.string.app_name));

		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}

	/**
	 * Same capture steps as shareToPlatform, but the share carries only the saved image, with no
	 * title, text or links.
	 */
	private void shareImageOnly(String platform) {
		mRgBottom.setVisibility(View.GONE);
		mTvReturn.setVisibility(View.INVISIBLE);
		mRlDimension.setVisibility(View.VISIBLE);
		BitmapUtils.saveScrollViewAsPng(shareImageName,
				(ScrollView) findViewById(R.id.scroll_share));

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setImagePath(StoragePaths.ROOT_DIR + shareImageName + ".png");
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}
}
