/*
 * Records a short video while a button is held, with two progress bars showing how much recording
 * time is left. The remaining duration, both progress values and the recorded flag live here. They
 * are exposed through static getters and setters for the separate touch, handler and
 * recorder-callback classes. Restart discards the file and reopens the camera, next step hands the
 * file path to the posting screen, and closing deletes the file.
 */
package com.zalriro.skater.activity;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.widget.MovieRecorderView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.RecordScreenListener;
import unnamed.RecordTouchListener;
import unnamed.RecordVideoHandler;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.iv_return)
	private ImageView returnView;

	@ViewInject(R.id.activity_video_ib_start)
	private ImageButton startButton;

	@ViewInject(R.id.activity_video_surfaceview)
	private MovieRecorderView recorderView;

	@ViewInject(R.id.activity_video_left_progressBar)
	private ProgressBar leftProgressBar;

	@ViewInject(R.id.activity_video_right_progressBar)
	private ProgressBar rightProgressBar;

	@ViewInject(R.id.activity_video_tv_cancle)
	private TextView cancelView;

	@ViewInject(R.id.activity_video_tv_restart)
	private TextView restartView;

	@ViewInject(R.id.ll_progress)
	private LinearLayout progressLayout;

	@ViewInject(R.id.tv_next_step)
	private TextView nextStepView;

	// 进度条总长度
	private int maxDuration = 6000;
	// 当前可用长度
	private int currentDuration = maxDuration;

	/**
	 * Built at construction time with a reference to this activity, and public, so it can be
	 * reached from outside the class.
	 */
	public Handler handler=new RecordVideoHandler(this);

	// 录制状态标志
	private boolean hasRecorded = false;

	private int leftProgress;
	private int rightProgress;

	/**
	 * Built at construction time. initContent attaches it to the start button.
	 */
	private View.OnTouchListener touchListener=new RecordTouchListener(this);

	@Override
	public void initContent() {
		// Keeps the display on while this window is visible, so the screen does not time out
		// during a recording.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_record_video);
		// Injection fills every @ViewInject field from the layout. It must come after
		// setContentView and before any field is used below.
		ViewUtils.inject(this);
		returnView.setVisibility(View.VISIBLE);
		returnView.setOnClickListener(this);
		restartView.setOnClickListener(this);
		nextStepView.setOnClickListener(this);
		// 设置关闭按钮图标
		returnView.setImageResource(R.drawable.ic_video_close);

		// Both bars share the 6000 maximum and start full. currentDuration holds the amount
		// remaining, so full bars mean nothing has been recorded yet.
		leftProgressBar.setMax(maxDuration);
		rightProgressBar.setMax(maxDuration);
		leftProgressBar.setProgress(currentDuration);
		rightProgressBar.setProgress(currentDuration);
		// 设置按钮的触摸监听
		startButton.setOnTouchListener(touchListener);


		// 录制结束回调
		recorderView.setOnScreenListener(new RecordScreenListener(this));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.iv_return:
				// "关闭"
				onBackPressed();
				break;


			// The camera is reopened first, then resetState deletes the previous file and restores
			// the buttons and bars. hasRecorded is left unchanged here, unlike in reset().
			case R.id.activity_video_tv_restart:
				recorderView.openCamera();
				resetState();
				break;

			// getmRecordFile() must be non-null here, or getAbsolutePath throws. The activity then
			// finishes, so it leaves the back stack.
			case R.id.tv_next_step:
				// "下一步"
				ActivityNavigator.openPostVideo(this, recorderView.getmRecordFile().getAbsolutePath());
				finish();
				break;
		}

	}

	/**
	 * 本页面可复用的按键重置
	 */
	public void reset(){
		// Same cleanup as restart but in the opposite order, and it also clears hasRecorded: state
		// first, then the camera.
		resetState();
		// 重置录制标志
		hasRecorded = false;
		recorderView.openCamera();
	}

	private void resetState(){
		// Only deletes when the recorder holds a file; before any recording there is nothing to
		// remove.
		if(null != recorderView.getmRecordFile()) recorderView.getmRecordFile().delete();
		cancelView.setVisibility(View.GONE);

		// Returns the controls to the pre-recording state: start enabled with its start icon,
		// cancel, next and restart hidden, and the restart text grey.
		startButton.setEnabled(true);
		startButton.setImageResource(R.drawable.ic_video_btn_start);

		nextStepView.setVisibility(View.GONE);
		restartView.setVisibility(View.GONE);

		// 恢复灰色文字
		restartView.setTextColor(AppContext.getColor(R.color.text_gray));

		// Refilling currentDuration to maxDuration and setting both bars to it undoes any time
		// already recorded.
		currentDuration = maxDuration;
		leftProgressBar.setProgress(currentDuration);
		rightProgressBar.setProgress(currentDuration);

	}

	@Override
	public void onBackPressed() {
		// The base class handles the back press first. Then any recorded file is deleted so an
		// abandoned clip does not stay on storage, and the activity finishes.
		super.onBackPressed();

		if(null != recorderView.getmRecordFile()){
			recorderView.getmRecordFile().delete();
		}
		finish();
	}

	// Accessors used by the helper classes
	public static TextView getCancelView(RecordVideoActivity activity) {
		return activity.cancelView;
	}

	public static int getCurrentDuration(RecordVideoActivity activity) {
		return activity.currentDuration;
	}

	public static int setCurrentDuration(RecordVideoActivity activity, int value) {
		activity.currentDuration = value;
		return value;
	}

	public static int getLeftProgress(RecordVideoActivity activity) {
		return activity.leftProgress;
	}

	public static int setLeftProgress(RecordVideoActivity activity, int value) {
		activity.leftProgress = value;
		return value;
	}

	public static int getRightProgress(RecordVideoActivity activity) {
		return activity.rightProgress;
	}

	public static int setRightProgress(RecordVideoActivity activity, int value) {
		activity.rightProgress = value;
		return value;
	}

	public static ProgressBar getLeftProgressBar(RecordVideoActivity activity) {
		return activity.leftProgressBar;
	}

	public static ProgressBar getRightProgressBar(RecordVideoActivity activity) {
		return activity.rightProgressBar;
	}

	public static TextView getNextStepView(RecordVideoActivity activity) {
		return activity.nextStepView;
	}

	public static LinearLayout getProgressLayout(RecordVideoActivity activity) {
		return activity.progressLayout;
	}

	public static MovieRecorderView getRecorderView(RecordVideoActivity activity) {
		return activity.recorderView;
	}

	public static TextView getRestartView(RecordVideoActivity activity) {
		return activity.restartView;
	}

	public static ImageButton getStartButton(RecordVideoActivity activity) {
		return activity.startButton;
	}

	public static boolean hasRecordedState(RecordVideoActivity activity) {
		return activity.hasRecorded;
	}

	public static boolean setHasRecorded(RecordVideoActivity activity, boolean value) {
		activity.hasRecorded = value;
		return value;
	}
}
