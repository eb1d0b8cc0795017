/*
 * Shows one posted video with its author, cover, like state, description and comments, and lets
 * the viewer like, comment, reply, share or, for their own post, delete it. initContent binds
 * views, reads the video id from the intent and requests the detail; showDetail then fills the
 * screen from mVideoDetail. Playback is staged across helper classes: mVideoPath and mPlayer are
 * set through the static setters, showVideo attaches the TextureView listener,
 * onSurfaceTextureAvailable prepares mPlayer on the new surface, and PreparedListener takes over.
 * mSeekPosition, -1 when no position is saved, carries the play position across pause, resume and
 * tap-to-pause. The static methods at the end expose private state and steps to those helpers.
 */
package com.zalriro.skater.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.VideoDetailBean;
import com.zalriro.skater.widget.CircleImageView;
import com.zalriro.skater.widget.MyListView;
import com.google.gson.Gson;
import com.tencent.download.Downloader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.CommentAdapter;
import unnamed.ZalriroApi;
import unnamed.CustomDialogBuilder;
import unnamed.DownloadCallback;
import unnamed.GpsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.LikeCallback;
import unnamed.NetworkApi;
import unnamed.NotificationSettings;
import unnamed.PreparedListener;
import unnamed.DetailCallback;
import unnamed.CommentItemClickListener;
import unnamed.CommentTextWatcher;
import unnamed.ShowDetailDeleteClickListener;
import unnamed.ShowDetailCancelClickListener;
import unnamed.ShowDetailDeleteHandler;
import unnamed.ShowDetailDialogCallback;
import unnamed.ShowDetailCommentHandler;
import unnamed.ResumePlayRunnable;
import unnamed.SaveSkateDialog;
import unnamed.WhiteShareDialog;
import unnamed.ToastUtil;

public class ShowDetailActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, View.OnClickListener {
	private ImageView mIvReturn;
	private CircleImageView mCivHead;
	private TextView mTvName;
	private TextView mTvTime;
	private ImageView mIvCover;
	private TextureView mSurfaceView;
	private View bgShadowView;
	private ImageView mIvPlay;
	private TextView mTvType;
	private TextView mTvDes;
	private LinearLayout mLlGood;
	private CheckBox mCkGood;
	private LinearLayout mLlShare;
	private MyListView mLvCommands;
	private EditText mEtComment;
	private Button mBtnSend;
	private ImageView mImgvdelete;

	private NetworkApi mNetworkApi;
	private String mVideoId;
	private VideoDetailBean mVideoDetail;

	private List<VideoDetailBean.errDesc.ResponseInfo> mCommentList;
	private Handler mMainHandler;

	private String mVideoUrl;
	private String mVideoPath;
	private MediaPlayer mPlayer;
	private VideoDetailBean.errDesc.VideoInfo mVideoInfo;
	/**
	 * Saved playback position in milliseconds, or -1 when none is pending; onPause, the video tap
	 * and onResume write it and playVideo consumes it.
	 */
	private int mSeekPosition = -1;

	private Gson mGson;
	private String mReplyName;
	/**
	 * Reply target passed to addResponse; sendComment resets it to empty when the text no longer
	 * starts with mReplyName, so the comment is then sent without it.
	 */
	private String mReplyTo = "";
	private Downloader mDownloader;

	private WhiteShareDialog mMyShareDialog;
	private final String tag = "ShowDetailActivity";

	@Override
	public void initContent() {
		setContentView(R.layout.activity_show_detail);
		bindViews();
		initPlaceholder();
		initServices();
		setListeners();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change and sizes from the current display width: the cover is made
		// square and the video view gets width times the stored ratio, default 1, e.g. width 1080
		// and ratio 0.5625 give a height of 607 after truncation.
		super.onWindowFocusChanged(hasFocus);

		// 根据屏幕宽度设置预览图和视频框的高度
		@SuppressWarnings("deprecation")
		int width = ((WindowManager) (getSystemService(Context.WINDOW_SERVICE)))
				.getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
		params.width = width;
		params.height = width;

		float ratio = NotificationSettings.getFloat(AppContext.getContext(),
				NotificationSettings.KEY_VIDEO_RATIO,1f);
		ViewGroup.LayoutParams lp = mSurfaceView
				.getLayoutParams();
		lp.width = width;
		lp.height = (int) (width * ratio);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A ResumePlayRunnable is posted 100 ms later on a handler for this thread, in addition to
		// the immediate restore below.
		new Handler().postDelayed(new ResumePlayRunnable(this), 100);

		// A hidden play icon means playback was running when the activity paused, so it restarts
		// at the saved position and the saved value is cleared; otherwise the player stays paused
		// at that position and the value is kept for playVideo.
		if (mPlayer != null && mSeekPosition != -1) {
			if (mIvPlay.getVisibility() == View.GONE) {
				mPlayer.start();
				mPlayer.seekTo(mSeekPosition);
				mSeekPosition = -1;
			} else {
				mPlayer.pause();
				mPlayer.seekTo(mSeekPosition);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/* 保存播放进度并暂停 */
		if (mPlayer != null) {
			// The position is read before pausing so onResume can return to the same spot.
			mSeekPosition = mPlayer.getCurrentPosition();
			mPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// The player is released and nulled before the base teardown, so any later null check sees
		// no player.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		super.onDestroy();
	}

	private void readIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras mVideoId stays null and that null is sent with the detail request.
		if (bundle != null) {
			mVideoId = bundle.getString("videoid");
		}
	}

	private void bindViews() {
		mIvReturn = (ImageView) findViewById(R.id.iv_return);
		mCivHead = (CircleImageView) findViewById(R.id.activity_video_detail_civ_head);
		mTvName = (TextView) findViewById(R.id.activity_video_detail_tv_name);
		mTvTime = (TextView) findViewById(R.id.activity_video_detail_tv_time);
		mIvCover = (ImageView) findViewById(R.id.activity_video_detail_iv_cover);
		mSurfaceView = (TextureView) findViewById(R.id.activity_video_detail_videoview);
		bgShadowView = findViewById(R.id.bg_shadow_video_details);
		mIvPlay = (ImageView) findViewById(R.id.activity_video_detail_iv_play);
		mTvType = (TextView) findViewById(R.id.tv_video_type);
		mTvDes = (TextView) findViewById(R.id.tv_video_des);
		mLlGood = (LinearLayout) findViewById(R.id.ll_good_video);
		mCkGood = (CheckBox) findViewById(R.id.ck_good_video);
		mLlShare = (LinearLayout) findViewById(R.id.ll_share_video);
		mLvCommands = (MyListView) findViewById(R.id.lv_video_detail_commands);
		mEtComment = (EditText) findViewById(R.id.activity_video_detail_et_comment);
		mBtnSend = (Button) findViewById(R.id.activity_video_detail_btn_send);
		mImgvdelete = (ImageView) findViewById(R.id.imgv_delete);
	}

	private void initPlaceholder() {
	}

	private void initServices() {
		// readIntent must run before loadDetail, which sends mVideoId; the handler is bound to the
		// main looper whichever thread later uses it.
		readIntent();
		mGson = new Gson();
		mNetworkApi = new ZalriroApi();
		mDownloader = new Downloader(this, "TestDownloader", "YOUR_APP_ID");
		mMainHandler = new Handler(Looper.getMainLooper());
		loadDetail();
	}

	private void loadDetail() {
		mNetworkApi.getVideoDetail(this.mVideoId, new DetailCallback(this));
	}

	/**
	 * Allows the automatic download only once: it is cleared only when a detail arrives while on
	 * Wi-Fi, so a later reload on Wi-Fi can still start it if the first detail came over another
	 * network.
	 */
	private boolean isFirst = true;

	/**
	 * Expects mVideoDetail to have been set through setDetail before it is called; it also sets
	 * mVideoInfo, which the like handling and downloadVideo read.
	 */
	public void showDetail() {
		mVideoInfo = this.mVideoDetail.errDesc.VideoInfo;

		if (isFirst == true) {
			if (GpsUtils.isWifiConnected()){
				isFirst = false;
				// The play icon is hidden as the download starts, so onResume treats the video as
				// playing.
				mIvPlay.setVisibility(View.GONE);
				downloadVideo();
			}
		}

		// Only ever checks the box; a value other than "1" leaves its current state untouched.
		if ("1".equals(mVideoInfo.IsLike)) {
			mCkGood.setChecked(true);
		}

		mCommentList = mVideoDetail.errDesc.ResponseList;
		// A null comment list becomes an empty one so the adapter and getResponseList always get a
		// list; with two or more comments the shadow view is hidden.
		if (mCommentList == null) {
			mCommentList = new ArrayList<VideoDetailBean.errDesc.ResponseInfo>();
		}
		if (mCommentList.size() >= 2) {
			bgShadowView.setVisibility(View.GONE);
		}
		CommentAdapter commentAdapterClass = new CommentAdapter(mCommentList);
		mLvCommands.setAdapter(commentAdapterClass);
		mTvDes.setText(mVideoInfo.Title);
		ImageLoader.getInstance()
				.displayImage(mVideoDetail.errDesc.UserInfo.Icon, mCivHead);
		mTvName.setText(mVideoDetail.errDesc.UserInfo.UserName);
		mTvTime.setText(mVideoInfo.CreateTime);
		ImageLoader.getInstance()
				.displayImage(mVideoInfo.PicUrl, mIvCover);
		mCkGood.setText(mVideoInfo.LikeCount);
		// The delete icon is shown only when the author's UserID equals the logged-in user's;
		// nothing here hides it again.
		if(mVideoDetail.errDesc.UserInfo.UserID.equals(BaseApplication.getInstance().userInfo.errDesc.UserID))
			mImgvdelete.setVisibility(View.VISIBLE);
	}

	private void setListeners() {
		mIvReturn.setOnClickListener(this);
		mIvPlay.setOnClickListener(this);
		mLlShare.setOnClickListener(this);
		mLlGood.setOnClickListener(this);
		mBtnSend.setOnClickListener(this);
		mSurfaceView.setOnClickListener(this);
		mImgvdelete.setOnClickListener(this);
		mLvCommands.setOnItemClickListener(new CommentItemClickListener(this));
		mEtComment.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.imgv_delete:
			showDeleteDialog();
			break;
		case R.id.activity_video_detail_videoview:
			// Tapping the video while it plays pauses it, stores the position and shows the play
			// icon; playVideo later resumes from that stored position.
			if (mPlayer != null && mPlayer.isPlaying()) {
				mPlayer.pause();
				mSeekPosition = mPlayer.getCurrentPosition();
				mIvPlay.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_video_detail_iv_play:
			playVideo();
			break;
		case R.id.ll_good_video:
			if (mVideoInfo != null) {
				// mVideoInfo is null until showDetail has run, so taps before that do nothing; a
				// video whose IsLike is "1" gets a toast instead of a request.
				if ("1".equals(mVideoInfo.IsLike)) {
					ToastUtil.show(getString(R.string.already_good));
				} else {
					likeVideo();
				}
			}
			break;
		case R.id.ll_share_video:
			mMyShareDialog = new WhiteShareDialog(this);
			mMyShareDialog.show();
			break;
		case R.id.activity_video_detail_btn_send:
			// The keyboard is hidden after the send attempt, whether or not the comment was empty.
			sendComment();
			hideKeyboard();
			break;

		default:
			break;
		}
	}

	protected void showDeleteDialog() {
		CustomDialogBuilder customDialog = new CustomDialogBuilder(this);
		customDialog.showTitle(getString(R.string.delete_video));
		customDialog.showMessage(getString(R.string.sure_to_delete_video));
		customDialog.addPositiveButton(getString(R.string.confirm),
				new ShowDetailDeleteClickListener(this));
		customDialog.addNegativeButton(getString(R.string.cancel),
				new ShowDetailCancelClickListener(this));
		customDialog.show();
	}

	private void deleteVideo() {
		mNetworkApi.deleteVideo(mVideoId, new ShowDetailDeleteHandler(this));
	}

	/**
	 * With no local file yet and a mobile-data connection, the download starts at once if mobile
	 * play was allowed, otherwise a dialog asks first. Else an existing player starts from the
	 * saved position, or from 0 when -1 is saved, and the saved value is cleared. When no player
	 * exists and the first branch does not apply, nothing happens.
	 */
	private void playVideo() {
		if (TextUtils.isEmpty(mVideoPath) && GpsUtils.isMobileConnected()) {
			if (BaseApplication.getInstance().mobilePlayAllowed) {
				downloadVideo();
			} else {
				new SaveSkateDialog(this,
						AppContext.getString(R.string.video_hint),
						AppContext.getString(R.string.hint_contetn),
						AppContext.getString(R.string.canle_play),
						AppContext.getString(R.string.continue_play),
						new ShowDetailDialogCallback(this)).show();
			}
		} else if (mPlayer != null) {
			mPlayer.start();
			if (mSeekPosition == -1) {
				mSeekPosition = 0;
			}
			mPlayer.seekTo(mSeekPosition);
			mSeekPosition = -1;
			mIvPlay.setVisibility(View.GONE);
			mIvCover.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the TextureView visible and registers this activity as its listener; the player is
	 * prepared only once onSurfaceTextureAvailable reports the surface.
	 */
	private void showVideo() {
		mSurfaceView.setVisibility(View.VISIBLE);
		mIvPlay.setVisibility(View.GONE);
		mIvCover.setVisibility(View.GONE);
		mSurfaceView.setSurfaceTextureListener(this);
	}

	private void sendComment() {
		// When a reply name is set and the trimmed text starts with it, the name plus one
		// following character is removed, e.g. name "Ann" and text "Ann hello" leave "hello"; text
		// that is only the name, or the name plus one character, becomes empty and is rejected
		// with a toast.
		String comment = mEtComment.getText().toString().trim();
		if (!TextUtils.isEmpty(mReplyName)) {
			if (comment.startsWith(mReplyName)) {
				// 只有回复对象的名字时, 评论内容为空
				if (comment.length() > mReplyName.length()) {
					comment = comment.substring(mReplyName.length() + 1,
							comment.length());
				} else {
					comment = "";
				}
			} else {
				mReplyTo = "";
			}
		}

		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			mNetworkApi.addResponse(comment, mVideoId,
					mReplyTo, new ShowDetailCommentHandler(this));
		}
	}

	private void likeVideo() {
		mNetworkApi.likeVideo(mVideoId, new LikeCallback(this));
	}

	/**
	 * Reads mVideoInfo, so it can only run after showDetail; the download outcome goes to
	 * DownloadCallback.
	 */
	private void downloadVideo() {
		mVideoUrl = mVideoInfo.Url;
		mDownloader.download(mVideoUrl, new DownloadCallback(this));
	}

	/**
	 * Needs mPlayer and mVideoPath, which are only assigned through setPlayer and setVideoPath.
	 * reset lets the same player be reused on a new surface, and prepareAsync returns at once,
	 * leaving PreparedListener to act when preparation finishes. Any exception during setup is
	 * caught and ignored.
	 */
	private void preparePlayer(Surface surface) {
		try {
			mPlayer.reset();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDataSource(mVideoPath);
			mPlayer.setSurface(surface);
			mPlayer.setLooping(false);
			mPlayer.setOnPreparedListener(new PreparedListener(this));
			mPlayer.prepareAsync();
		} catch (Exception e) {
		}
	}

	/* 视频播放完闭后: 顺利播完 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Shows the play icon and cover again; mSeekPosition is left as it is, so the next
		// playVideo restarts from 0 when it holds -1.
		mIvPlay.setVisibility(View.VISIBLE);
		mIvCover.setVisibility(View.VISIBLE);
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}

	/* TextureView的监听*/
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		preparePlayer(new Surface(surface));
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false tells the TextureView that the SurfaceTexture is not released by the
		// view on destruction.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0);
	}

	/* 下面为内部成员Activity和Handler类的方法 */
	public static void loadDetailFrom(ShowDetailActivity showDetailActivity) {
		showDetailActivity.loadDetail();
	}

	public static Gson getGson(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mGson;
	}

	/**
	 * Each setter here returns the value it assigns, as the assignment expression does.
	 */
	public static MediaPlayer setPlayer(ShowDetailActivity showDetailActivity,
			MediaPlayer mediaPlayer) {
		return showDetailActivity.mPlayer = mediaPlayer;
	}

	public static void showVideoFrom(ShowDetailActivity showDetailActivity) {
		showDetailActivity.showVideo();
	}

	public static MediaPlayer getPlayer(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mPlayer;
	}

	public static VideoDetailBean setDetail(
			ShowDetailActivity showDetailActivity, VideoDetailBean videoDetail) {
		return showDetailActivity.mVideoDetail = videoDetail;
	}

	public static Handler getMainHandler(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mMainHandler;
	}

	/**
	 * Returns the list object handed to the adapter in showDetail, typed as a raw List.
	 */
	public static List getResponseList(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mCommentList;
	}

	public static CheckBox getGoodCheckBox(
			ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mCkGood;
	}

	public static EditText getCommentEdit(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mEtComment;
	}

	public static String setReplyName(ShowDetailActivity showDetailActivity,
			String replyName) {
		return showDetailActivity.mReplyName = replyName;
	}

	public static String getReplyName(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mReplyName;
	}

	public static String setReplyTo(ShowDetailActivity showDetailActivity,
			String replyTo) {
		return showDetailActivity.mReplyTo = replyTo;
	}

	public static String getReplyTo(ShowDetailActivity showDetailActivity) {
		return showDetailActivity.mReplyTo;
	}

	public static void downloadVideoFrom(ShowDetailActivity showDetailActivity) {
		showDetailActivity.downloadVideo();
	}

	public static String setVideoPath(ShowDetailActivity showDetailActivity,
			String videoPath) {
		return showDetailActivity.mVideoPath = videoPath;
	}

	public static void deleteVideoFrom(ShowDetailActivity showDetailActivity) {
		showDetailActivity.deleteVideo();
	}

	public static void hideKeyboardFrom(ShowDetailActivity showDetailActivity) {
		showDetailActivity.hideKeyboard();
	}

}
