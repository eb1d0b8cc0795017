/*
 * Builds a share card from three bitmaps held by the application, then shares the screen to
 * WeChat, WeChat Moments, QQ or QZone through the OnekeyShare dialog. A QR code of the user's
 * invite URL, or of a fixed site address when no user config exists, sits in an area shown only
 * while sharing. Choosing a button hides the controls, shows the QR area and opens the dialog with
 * the root layout as the view to share. onResume puts the controls back and hides the QR area.
 */
package com.zalriro.skater.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.ShareBackListener;
import unnamed.BitmapUtils;

public class ShareActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

	@ViewInject(R.id.iv_return)
	private ImageView returnView;

	@ViewInject(R.id.ll_root)
	private LinearLayout rootLayout;

	@ViewInject(R.id.activity_map_bottom_rg)
	private RadioGroup bottomRadioGroup;

	@ViewInject(R.id.activity_share_iv_content)
	private ImageView contentView;

	// 二维码区域
	@ViewInject(R.id.rl_dimension)
	private RelativeLayout dimensionLayout;

	@ViewInject(R.id.activity_share_iv_dimension)
	private ImageView dimensionView;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_share);
		// The share SDK is initialised here, before either share method builds an OnekeyShare.
		ShareSDK.initSDK(this);
		// Injection needs the content view set above and must run before any injected field is
		// touched.
		ViewUtils.inject(this);
		bottomRadioGroup.setVisibility(View.VISIBLE);
		bottomRadioGroup.setOnCheckedChangeListener(this);

		returnView.setOnClickListener(new ShareBackListener(this));

		// 生成二维码
		String qrContent = "http://www.skatebrand.example";
		// When a user config exists, its invite URL replaces the fixed address as the QR content.
		if (BaseApplication.getInstance().userConfig != null) {
			qrContent = BaseApplication.getInstance().userConfig.errDesc.InviteQrUrl;
		}
		// A WriterException from encoding is only logged, which leaves the QR image empty.
		try {
			Bitmap dimension = BitmapUtils.createQrCode(qrContent, BarcodeFormat.QR_CODE);
			dimensionView.setImageBitmap(dimension);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		Bitmap image = BaseApplication.getInstance().headBitmap;
		Bitmap shareRecord = BaseApplication.getInstance().cardBitmap;
		Bitmap shareMap = BaseApplication.getInstance().photoBitmap;
		// The merged card is drawn only when all three bitmaps exist. If any is null, the content
		// image keeps its layout default.
		if (image != null && shareRecord != null
				&& shareMap != null) {
			contentView.setImageBitmap(BitmapUtils.mergeVertically(image, shareRecord, shareMap));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb=(RadioButton)group.findViewById(checkedId);
		// The tapped button is unchecked at once, so the group shows no lasting selection and acts
		// as a row of one-shot actions.
		rb.setChecked(false);

		// Both WeChat targets use the short share, while QQ and QZone use the full share with
		// links.
		switch (checkedId){
			case R.id.activity_map_bottom_rb_weixin:
				shareSimple(Wechat.NAME);
				break;
			case R.id.activity_map_bottom_rb_qq:
				shareFull(QQ.NAME);
				break;
			case R.id.activity_map_bottom_rb_weixin_friend:
				shareSimple(WechatMoments.NAME);
				break;
			case R.id.activity_map_bottom_rb_qq_zoon:
				shareFull(QZone.NAME);
				break;
			default:
				break;
		}
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ShareActivity.class));
	}

	/***
	 * 带链接的分享
	 *
	 * @param platformToShare
	 */
	private void shareFull(String platformToShare) {
		// The radio group and back button are hidden and the QR area shown before setViewToShare.
		// The shared view of rootLayout therefore carries the QR code and not the controls.
		bottomRadioGroup.setVisibility(View.GONE);
		returnView.setVisibility(View.INVISIBLE);
		dimensionLayout.setVisibility(View.VISIBLE);
		final OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(getString(R.string.app_name));
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://www.skatebrand.example");
		// url在微信、Facebook等平台中使用
		oks.setUrl("http://www.skatebrand.example");
		// siteUrl分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.skatebrand.example");


		// 截图
		oks.setViewToShare(rootLayout);

		// text是分享文本，所有平台都需要这个字段
		oks.setText(getString(R.string.app_name));
		// 不直接分享，显示编辑页
		oks.setSilent(false);
		// 对话框模式
		oks.setDialogMode();
		// setPlatform picks the target directly, so show opens that platform's edit dialog instead
		// of a platform list.
		oks.setPlatform(platformToShare);
		oks.show(this);

	}

	/***
	 * 简版分享，只传文本+title
	 *
	 * @param platformToShare
	 */
	private void shareSimple(String platformToShare) {
		bottomRadioGroup.setVisibility(View.GONE);
		returnView.setVisibility(View.INVISIBLE);
		dimensionLayout.setVisibility(View.VISIBLE);
		final OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(getString(R.string.app_name));

		// text是分享文本，所有平台都需要这个字段
		oks.setText(getString(R.string.app_name));

		// 截图
		oks.setViewToShare(rootLayout);

		// 不直接分享，显示编辑页
		oks.setSilent(false);
		// 对话框模式
		oks.setDialogMode();
		oks.setPlatform(platformToShare);
		oks.show(this);
	}

	/**
	 * Runs each time the screen returns to the foreground, for example after the share dialog's
	 * work. It hides the QR area again (INVISIBLE keeps its space) and restores the back button
	 * and share buttons.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		dimensionLayout.setVisibility(View.INVISIBLE);
		returnView.setVisibility(View.VISIBLE);
		bottomRadioGroup.setVisibility(View.VISIBLE);
	}
}
