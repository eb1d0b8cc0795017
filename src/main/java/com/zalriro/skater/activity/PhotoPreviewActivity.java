/*
 * Previews the photo file named by the "photo_url" extra before it is sent. The image is decoded
 * at reduced size, and both the original-size checkbox and the send button get listeners that hold
 * the file path. The original flag and the size text view are shared with those listeners through
 * the static accessors and the public sizeView field.
 */
package com.zalriro.skater.activity;

import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.service.UpdateService;

import java.io.File;

import unnamed.PhotoCheckListener;
import unnamed.PhotoSendListener;

/**
 * Shows a chat photo ("photo_url") before it is sent; the "original" box sends it full size.
 */
public class PhotoPreviewActivity extends BaseActivity {
	private static final String TAG = "PhotoPreviewActivity";
	public TextView sizeView;
	private boolean original;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_photo_preview);
		String path = getIntent().getStringExtra("photo_url");
		ImageView photoView = (ImageView) findViewById(R.id.iv_org_pic);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and half height, so a 4000x3000 photo loads as
		// 2000x1500 with a quarter of the pixels.
		options.inSampleSize = 2;
		photoView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		sizeView = (TextView) findViewById(R.id.tv_photo_size);
		((CheckBox) findViewById(R.id.ck_photo_original)).setOnCheckedChangeListener(new PhotoCheckListener(this, path));
		findViewById(R.id.btn_send).setOnClickListener(new PhotoSendListener(this, path));
	}

	/** The file's size as "1.2M" or "300.0K". */
	public static String getFileSize(String path) {
		// File.length() returns 0 for a missing file, so such a path gives "0B".
		return UpdateService.formatSize(new File(path).length());
	}

	public static String getTag() {
		return TAG;
	}

	public static boolean isOriginal(PhotoPreviewActivity activity) {
		return activity.original;
	}

	public static boolean setOriginal(PhotoPreviewActivity activity, boolean original) {
		activity.original = original;
		return original;
	}
}
