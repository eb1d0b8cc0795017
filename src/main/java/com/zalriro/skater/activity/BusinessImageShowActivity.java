/*
 * Pages through shop pictures full screen. The URL list and the starting index arrive as extras, a
 * PagerAdapter builds one ImageView per page, and the pager then jumps to the requested picture.
 * The page-change listener gets the list and the title view through the static accessors.
 */
package com.zalriro.skater.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessImagePageListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商家图片的展示界面
 */
public class BusinessImageShowActivity extends BaseActivity implements View.OnClickListener{
	//要显示的图片
	private List<String> images = new ArrayList<String>();
	private int position = 0, firstPosition = 0;
	//控件
	private ImageView ivReturn;
	private TextView tvTitle;
	private ViewPager viewPager;

	//XML布局填充
	@Override
	public void initContent() {
		setContentView(R.layout.activity_business_img_show);
		
		readExtras();
		findViews();
		setupViews();
		setListeners();
		
		//跳到指定位置
		viewPager.setCurrentItem(firstPosition);
	}
	
	//从intent读取传递的数据
	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// Replaces the default empty list with the extra's list. firstPosition falls back to 0
			// when its key is missing, since getInt defaults to 0.
			images = bundle.getStringArrayList("images");
			firstPosition = bundle.getInt("firstPosition");
		}
	}

	//查找布局文件中的控件
	private void findViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		viewPager = (ViewPager) findViewById(R.id.viewpager_business);
	}
	//绑定数据
	private void setupViews(){
		this.tvTitle.setText(R.string.business_photoes);
		this.viewPager.setAdapter(new ImagePagerAdapter());
	}
	//设置监听器
	private void setListeners(){
		ivReturn.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new BusinessImagePageListener(this));
	}
	
	//按钮点击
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
	
	/**
	 * Pages are created on demand and never reused. instantiateItem returns the ImageView itself
	 * as the page key, which is why isViewFromObject compares by identity and destroyItem can
	 * remove the object straight from the container.
	 */
	class ImagePagerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return images.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(BusinessImageShowActivity.this);
			// ImageLoader fills the view asynchronously, so the page is added empty and the
			// picture appears once it has loaded.
			ImageLoader.getInstance().displayImage(images.get(position), imageView);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}
	}
	

	// Accessors used by the helper classes
	public static List<String> getImages(BusinessImageShowActivity activity) {
		return activity.images;
	}

	public static TextView getTitleView(BusinessImageShowActivity activity) {
		return activity.tvTitle;
	}
}
