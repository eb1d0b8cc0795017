/*
 * Fills a grid with every image the media store lists on external storage, newest first, each with
 * its ID, file path and modified date. Loading runs once, on the UI thread, before the grid's
 * adapter is built. Taps go to ImageChooseItemClickListener, which reaches the list through
 * getImages.
 */
package com.zalriro.skater.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageChooseItemClickListener;
import unnamed.ImageListAdapter;

/**
 * The gallery's pictures, newest first; picking one returns its path as "pictureURI" (result 88).
 */
public class ImageChooseActivity extends BaseActivity implements View.OnClickListener {
	private final List<ImageItem> images = new ArrayList<ImageItem>();

	@Override
	public void initContent() {
		setContentView(R.layout.activity_image_choose);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_picture);
		findViewById(R.id.iv_return).setOnClickListener(this);
		loadImages();
		GridView gridView = (GridView) findViewById(R.id.fragment_gridview);
		gridView.setAdapter(new ImageListAdapter(this, images));
		gridView.setOnItemClickListener(new ImageChooseItemClickListener(this));
	}

	private void loadImages() {
		// The projection's order sets the column indexes read below: 0 is the ID, 1 is the file
		// path and 2 is the modified date.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor leaves the list empty, so the grid shows nothing.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imageId = cursor.getString(0);
			item.sourcePath = cursor.getString(1);
			// No separate thumbnail is looked up; the full file path is used for both.
			item.thumbnailPath = item.sourcePath;
			item.date = cursor.getLong(2);
			images.add(item);
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public static List<ImageItem> getImages(ImageChooseActivity activity) {
		return activity.images;
	}
}
