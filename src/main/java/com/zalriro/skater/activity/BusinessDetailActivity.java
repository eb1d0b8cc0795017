/*
 * Shows one shop's detail screen. The shop id arrives in the intent, a detail request is sent at
 * start-up, and the result is stored in detail and drawn by bindDetail. onClick handles taps on
 * the title bar, picture, phone and collect views, and it ignores the data-driven taps until
 * detail has been set. Collect and cancel-collect requests go out through the same NetworkApi, and
 * the handler objects reach the activity's private state only through the static accessors at the
 * bottom.
 */
package com.zalriro.skater.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.BusinessDetailBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BusinessCollectCancelHandler;
import unnamed.BusinessCollectHandler;
import unnamed.BusinessDetailHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NetworkApi;
import unnamed.ZalriroApi;
import unnamed.ShareDialog;

public class BusinessDetailActivity extends BaseActivity implements View.OnClickListener{
	//控件
	private ImageView ivReturn, ivShare, imgvBusiness;
	private TextView tvTitle, tvName, tvPhone, tvDescribe, tvTime, tvCollect;
	//网络请求接口
	private NetworkApi service;
	private Gson gson;
	//分享
	private ShareDialog shareDialog;
	//绑定数据
	private BusinessDetailBean.BusinessDetail detail;
	/**
	 * Read from the "id" extra and stays null when the intent has no extras; it is passed as is to
	 * the detail and collect requests.
	 */
	private String businessId;
	
	//XML布局填充
	@Override
	public void initContent() {
		setContentView(R.layout.activity_business_detail);
		
		readExtras();
		findViews();
		initData();
		// Only starts the request. detail stays null until a response arrives, so the views are
		// filled later by bindDetail, not here.
		loadDetail();
		
		setListeners();
	}

	//读取intent extras
	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			businessId = bundle.getString("id");
		}
	}
	//查找布局文件中的控件
	private void findViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		imgvBusiness = (ImageView) findViewById(R.id.imgv_business);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvCollect = (TextView) findViewById(R.id.tv_collect);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvDescribe = (TextView) findViewById(R.id.tv_describe_business);
	}
	//初始化数据
	private void initData() {
		gson = new Gson();
		service = new ZalriroApi();
		tvTitle.setText(R.string.business_detail);
		ivShare.setVisibility(View.VISIBLE);
		ivShare.setImageResource(R.drawable.img_share_business);
		
	}
	//联网加载详情数据
	private void loadDetail() {
		service.getStoreDetail(businessId, new BusinessDetailHandler(this));
	}
	
	//绑定数据，显示到控件上
	public void bindDetail(){
		tvTime.setText(detail.Address);
		tvName.setText(detail.Name);
		ImageLoader.getInstance().displayImage(detail.Icon, imgvBusiness);
		if("1".equals(detail.IsCollection)){
			//已收藏
			showCollectedState();
		}else{
			showUncollectedState();
		}
		// A null Remark leaves whatever text the layout already holds.
		if(detail.Remark != null){
			tvDescribe.setText(detail.Remark);
		}
	}

	//绑定监听器
	private void setListeners() {
		ivReturn.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		imgvBusiness.setOnClickListener(this);
		tvCollect.setOnClickListener(this);
		tvPhone.setOnClickListener(this);
	}

	//按钮点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.iv_share:
			shareDialog = new ShareDialog(this);
			shareDialog.show();
			break;
		case R.id.tv_collect:
			if(detail!=null){
				// The current flag picks the request: "1" cancels by CollectionID, and anything
				// else collects by businessId.
				if("1".equals(detail.IsCollection)){
					//已收藏，取消收藏
					cancelCollect();
				}else{
					collect();
				}
			}
			break;
		case R.id.tv_phone:
			if(detail != null){
				dial(detail.Tel);
			}
			break;
		case R.id.imgv_business:
			// The shop's pictures open in the photo grid.
			if (detail != null) {
				Intent photos = new Intent(this, BusinessImageListActivity.class);
				// Wraps the single Icon URL into a one-element list under the "photos" key that
				// BusinessImageListActivity reads.
				photos.putStringArrayListExtra("photos", new ArrayList<String>(Arrays.asList(detail.Icon)));
				startActivity(photos);
			}
			break;
		default:
			break;
		}
	}
	//取消收藏
	private void cancelCollect() {
		// Disabled before the request so a second tap cannot send another one while this one is
		// pending; the handlers reach this view through getCollectView.
		tvCollect.setEnabled(false);
		service.cancelCollectStore(detail.CollectionID, new BusinessCollectCancelHandler(this));
	}
	//收藏
	private void collect() {
		tvCollect.setEnabled(false);
		service.collectStore(businessId, new BusinessCollectHandler(this));
	}	
	//显示已收藏
	private void showCollectedState(){
		tvCollect.setText(R.string.already_collect);
	}
	//显示未收藏
	private void showUncollectedState(){
		tvCollect.setText(R.string.collection);
	}
	//拨打电话
	private void dial(String formatedTel) {
		Intent intent = new Intent();
		// ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
		// the call.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse(String.format("tel:%s", formatedTel)));
		startActivity(intent);
	}

	// Accessors used by the helper classes
	public static TextView getCollectView(BusinessDetailActivity activity) {
		return activity.tvCollect;
	}

	public static BusinessDetailBean.BusinessDetail getDetail(BusinessDetailActivity activity) {
		return activity.detail;
	}

	public static BusinessDetailBean.BusinessDetail setDetail(BusinessDetailActivity activity, BusinessDetailBean.BusinessDetail value) {
		activity.detail = value;
		return value;
	}

	public static Gson getGson(BusinessDetailActivity activity) {
		return activity.gson;
	}

	public static void showCollectedState(BusinessDetailActivity activity) {
		activity.showCollectedState();
	}

	public static void showUncollectedState(BusinessDetailActivity activity) {
		activity.showUncollectedState();
	}
}
