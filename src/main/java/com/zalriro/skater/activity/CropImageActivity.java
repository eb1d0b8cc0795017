/*
 * Lets the user crop a picture whose path arrives in the "imgURL" extra. onCreate sizes the bands
 * above and below a square crop area as wide as the screen. It then decodes the picture at reduced
 * size, turns it upright by its EXIF rotation and hands it to CropImageView. "Next step" starts
 * the crop on a worker thread and "last step" closes the screen. Callers open it through start,
 * which uses startActivityForResult with their request code.
 */
package com.zalriro.skater.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.widget.CropImageView;

import unnamed.BitmapUtils;
import unnamed.CropResultRunnable;
import unnamed.DensityUtil;

/**
 * 图片裁剪
 *
 */
public class CropImageActivity extends Activity implements View.OnClickListener{

	private Drawable drawable = null;
	private String imagePath;

	private int screenHeight;
	private int screenWidth;
	private CropImageView cropImageView;
	private TextView tvLastStep;
	private TextView tvNextStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		
		cropImageView = (CropImageView) findViewById(R.id.activity_crop_image_crop_image_view);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_crop_image_rl);
		View view = findViewById(R.id.activity_crop_image_view);
		tvLastStep = (TextView) findViewById(R.id.activity_crop_image_tv_last_step);
		tvNextStep = (TextView) findViewById(R.id.activity_crop_image_tv_next_step);
		
		tvLastStep.setOnClickListener(this);
		tvNextStep.setOnClickListener(this);
		
		//屏幕尺寸
		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		//图片上方、下方的view高度
		int selfImageViewHeight = (screenHeight - screenWidth)/2 - DensityUtil.dpToPx(this,11.0F);
		rl.getLayoutParams().height = selfImageViewHeight;
		view.getLayoutParams().height = selfImageViewHeight;
		
		imagePath = getIntent().getStringExtra("imgURL");
		// With no path, the crop view is given no picture at all.
		if (imagePath != null) {
			int degree = BitmapUtils.readExifRotation(imagePath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 2 decodes at half width and half height, which is a quarter of the
			// pixels.
			opts.inSampleSize = 2;
			Bitmap src = BitmapFactory.decodeFile(imagePath, opts);
			// Rotation is applied after decoding so the crop view gets the picture upright; both
			// target sides are screenWidth, which gives a square frame.
			Bitmap bt = BitmapUtils.rotateBitmap(degree, src);
			BitmapDrawable bd = new BitmapDrawable(getResources(), bt);
			cropImageView.setDrawable(bd, screenWidth, screenWidth);
		}
	}

	public static CropImageView getCropImageView(CropImageActivity cropImageActivity) {
		return cropImageActivity.cropImageView;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_crop_image_tv_last_step:
			finish();
			break;
		case R.id.activity_crop_image_tv_next_step: // 裁剪图片
			cropImage();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 裁剪图片
	 */
	private void cropImage() {
		// Cropping runs off the UI thread; CropResultRunnable reads the view through getCropImageView.
		new Thread(new CropResultRunnable(this)).start();
	}
	
	/**
	 * 跳转到活动CropImageActivity
	 * @param context 
	 * @param imagePath 图片路径
	 * @param requestCode 请求的code值
	 */
	public static void start(Activity context, String imagePath, int requestCode) {
		// The "imgURL" key must match the one onCreate reads.
		Intent intent = new Intent(context, CropImageActivity.class);
		intent.putExtra("imgURL", imagePath);
		context.startActivityForResult(intent, requestCode);
	}

}
