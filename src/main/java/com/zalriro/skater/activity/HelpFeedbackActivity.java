/*
 * Lets the user send feedback text. The title bar's save text is recoloured and relabelled as a
 * send button, and tapping it posts the typed text through ZalriroApi with a FeedbackHandler. Back
 * closes the screen, and start opens it from any activity.
 */
package com.zalriro.skater.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;
import unnamed.ZalriroApi;
import unnamed.FeedbackHandler;
import unnamed.Logger;
import unnamed.NetworkApi;

/**
 * 帮助与反馈
 *
 */
public class HelpFeedbackActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.iv_return)
	private ImageView ivReturn;
	@ViewInject(R.id.tv_save)
	private TextView tvSave;
	@ViewInject(R.id.activity_help_feed_back_et_comment)
	private EditText etComment;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_help_feedback);
		// Injection must follow setContentView so that the annotated views are found.
		ViewUtils.inject(this);
		tvTitle.setText(AppContext.getString(R.string.setting9));
		ivReturn.setVisibility(View.VISIBLE);
		ivReturn.setOnClickListener(this);

		tvSave.setOnClickListener(this);
		tvSave.setVisibility(View.VISIBLE);
		tvSave.setText(getString(R.string.send));
		tvSave.setTextColor(Color.parseColor("#3bffc7"));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.tv_save:
			submitFeedback();
			break;
		}
	}

	private void submitFeedback() {
		NetworkApi api = new ZalriroApi();
		// The text is sent as typed, whether empty or not, and it is also written to the log.
		String msg = etComment.getText().toString();
		Logger.info("HelpFeedbackActivity", "comments="+msg);
		api.feedback(msg, new FeedbackHandler(this));
	}

	public static void start(Activity activity) {
		// This is a plain start with no extras, so nothing is passed in.
		activity.startActivity(new Intent(activity, HelpFeedbackActivity.class));
	}

}
