/*
 * Shows a three-column grid of shop pictures whose URLs come from the "photos" string-list extra.
 * The list is filled before the adapter is built on it, and the item click listener reaches the
 * same list through getPhotos.
 */
package com.zalriro.skater.activity;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.BusinessImageItemClickListener;
import unnamed.BusinessPhotoAdapter;
import unnamed.DensityUtil;

/**
 * 商家详情中的商家图片的gridview界面
 */
public class BusinessImageListActivity extends BaseActivity implements View.OnClickListener{
	//照片数据
	private ArrayList<String> photos = new ArrayList<String>();
	//控件
	private ImageView ivReturn;
	private TextView tvTitle;
	private GridView gridView;
	private BusinessPhotoAdapter adapter;
	
	//XML布局填充
	@Override
	public void initContent() {
		setContentView(R.layout.activity_business_photos);
		
		findViews();
		setupGrid();
		setListeners();
	}
	
	//查找布局文件中的控件
	private void findViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		gridView = (GridView) findViewById(R.id.fragment_gridview);
	}
	//设置表格显示
	private void setupGrid(){
		this.tvTitle.setText(R.string.business_photoes);
		final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display mDisplay = windowManager.getDefaultDisplay();
		// Cell width is the display width minus DensityUtil.dpToPx of 30, split three ways. For
		// example, on a 1080-pixel screen where that call gives 90, each cell gets (1080 - 90) / 3
		// = 330 pixels.
		int width = (mDisplay.getWidth() - DensityUtil.dpToPx(AppContext.getContext(), 30.0F))/3;
		// The pictures come from the screen that opens this one.
		if (getIntent().getStringArrayListExtra("photos") != null) {
			photos.addAll(getIntent().getStringArrayListExtra("photos"));
		}
		adapter = new BusinessPhotoAdapter(photos, this, width);
		gridView.setAdapter(adapter);
	}
	//设置监听器
	private void setListeners() {
		ivReturn.setOnClickListener(this);
		gridView.setOnItemClickListener(new BusinessImageItemClickListener(this));
	}

	//按钮点击事件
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

	// Accessors used by the helper classes
	public static ArrayList<String> getPhotos(BusinessImageListActivity activity) {
		return activity.photos;
	}
}
