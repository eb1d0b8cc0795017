/*
 * Shows a picture full screen: the path from the "filePath" extra is loaded by
 * ChatAdapter.loadBitmap into the image view, and a tap on the image is handled by
 * DisplayPicCloseListener.
 */
package com.zalriro.skater.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

import unnamed.ChatAdapter;
import unnamed.DisplayPicCloseListener;

public class DisplayOrgPicActivity extends BaseActivity {
    private static final String tag = DisplayOrgPicActivity.class.getSimpleName();

    private ImageView iv;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_display_org_pic);

        String filePath = getIntent().getStringExtra("filePath");
        Log.d(tag, "init ivew:"+filePath);

        // A null path from a missing extra is passed on unchanged.
        Bitmap bitmap =  ChatAdapter.loadBitmap(filePath);
        Log.d(tag, "bitmap");
        iv = (ImageView) findViewById(R.id.iv_org_pic);
        iv.setImageBitmap(bitmap);
        iv.setOnClickListener(new DisplayPicCloseListener(this));

    }
}
