/*
 * Plays the video whose address comes in the "path" extra, with a MediaController that starts
 * hidden, and moves the player down by half the difference between screen height and width. Touch
 * and prepare events go to VideoTouchListener and VideoPreparedListener.
 */
package com.zalriro.skater.activity;

import android.content.Context;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.VideoPreparedListener;
import unnamed.VideoTouchListener;

/**
 * 视频播放界面
 * 
 * 
 */
public class VideoPlayActivity extends BaseActivity {

	@ViewInject(R.id.video_view)
	private VideoView videoView;
	@ViewInject(R.id.view)
	private View view;

	@SuppressWarnings("deprecation")
	@Override
	public void initContent() {
		setContentView(R.layout.activity_video_play);
		// Fields marked @ViewInject are filled here, so this call must follow setContentView and
		// come before videoView or view is used.
		ViewUtils.inject(this);
		// 根据屏幕动态调整位置
		WindowManager wm = (WindowManager) VideoPlayActivity.this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView
				.getLayoutParams();
		RelativeLayout.LayoutParams view_LayoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		// A 1080x1920 portrait screen gives (1920 - 1080) / 2 = 420, used both as the player's top
		// margin and as the height of view; when width exceeds height the value is negative.
		int i = (int) ((height - width) * 1.0 / 2);
		layoutParams.topMargin = i;
		view_LayoutParams.height = i;
		// 获取播放地址
		String path = getIntent().getStringExtra("path");
		Uri uri = Uri.parse(path);

		// 设置播放控制面板
		MediaController controller = new MediaController(this);
		controller.setMediaPlayer(videoView);
		// The controller is attached to videoView but starts invisible.
		controller.setVisibility(View.INVISIBLE);
		videoView.setMediaController(controller);

		// 设置播放
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.requestFocus();
		videoView.setOnTouchListener(new VideoTouchListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}
}
