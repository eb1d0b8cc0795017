/*
 * Previews a recorded video taken from the "path" extra and saves a square cover frame as a small
 * JPEG. It also lets the user enter a description and pick one of four types before posting.
 * Tapping save checks both inputs, disables the button and calls initUploadManager, which requests
 * an upload signature and builds the UploadManager. The upload itself runs in uploadVideo, reached
 * through startUpload, with a modal progress popup. submitVideoInfo, reached through
 * saveVideoInfo, then sends the cover file, cover URL, type, description and video id. Other
 * classes move these steps along through the static accessors, which share the upload fields
 * across callbacks.
 */
package com.zalriro.skater.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.VideoAttr;
import com.tencent.upload.task.impl.VideoUploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppContext;
import unnamed.ZalriroApi;
import unnamed.BitmapUtils;
import unnamed.Logger;
import unnamed.NetworkApi;
import unnamed.PostVideoTouchListener;
import unnamed.PostVideoPopupTouchInterceptor;
import unnamed.SignatureHandler;
import unnamed.StoragePaths;
import unnamed.PostVideoHandler;
import unnamed.VideoLoopListener;
import unnamed.VideoUploadListener;

/**
 * Acts as its own click listener. onClick handles return, the four type buttons and save.
 */
public class PostVideoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_return)                    private ImageView returnButton;//返回按钮
    @ViewInject(R.id.tv_title)                     private TextView titleText;//标题文本
    @ViewInject(R.id.tv_save)                      private TextView saveText;   //保存文本
    @ViewInject(R.id.activity_post_video_tv_smooth)private TextView smoothText;//类型文本
    @ViewInject(R.id.activity_post_video_tv_limit) private TextView limitText;
    @ViewInject(R.id.activity_post_video_tv_break) private TextView breakText;
    @ViewInject(R.id.activity_post_video_tv_other) private TextView otherText;

    @ViewInject(R.id.video_view)                   private VideoView videoView;
    @ViewInject(R.id.activity_post_video_et_title) private EditText titleInput;
    private String videoPath;
    /**
     * Starts as the "videoID" extra and can be replaced through setVideoId before submitVideoInfo
     * sends it.
     */
    private String videoId;//视频的ID
    /**
     * Stays null when no frame could be read, since the file is only created inside the
     * coverBitmap check.
     */
    private File thumbnailFile;
    private NetworkApi videoApi;//网络接口
    /**
     * Set only through setCoverUrl. submitVideoInfo sends null if it runs before that.
     */
    private String coverUrl;
    /**
     * 0 means no type chosen, and posting is refused. The buttons set smooth 1, break 2, limit 3
     * and other 4.
     */
    private int videoType = 0;//视频的类型
    /**
     * Skips the restart on the first onResume, because initContent already called start().
     */
    private boolean firstResume = true;
    private String videoDesc;
    String appId = null;
    /**
     * The upload signature, public so it can be assigned from outside. uploadVideo passes it to
     * setAuth, so it must hold a value before startUpload runs.
     */
    public String uploadAuth = null;
    String uploadRegion = null;
    String persistenceId = null;
    UploadManager uploadManager = null;
    /**
     * Bound to the main looper, so code on other threads can post view updates through
     * getMainHandler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    VideoUploadTask uploadTask = null;
    String videoFileName;
    String bucket = null;
    private boolean uploadEnabled = true;
    private int uploadProgress;
    private int uploadTotal;
    private PopupWindow progressPopup;
    private SeekBar uploadProgressBar;
    private TextView uploadingText;
    private TextView succeedText;
    private TextView progressText;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_post_video);
        com.lidroid.xutils.ViewUtils.inject(this);
        videoApi = new ZalriroApi();
        videoPath = getIntent().getStringExtra("path");
        videoId = getIntent().getStringExtra("videoID");
        Uri videoUri = Uri.parse(videoPath);
        MediaController mc = new MediaController(this);       //控制器
        mc.setMediaPlayer(videoView);
        // The media controller is attached to the video view but set invisible.
        mc.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mc);
        videoView.setVideoURI(videoUri);
        videoView.start();
        titleInput.requestFocus();
        videoView.setOnTouchListener(new PostVideoTouchListener(this));
        videoView.setOnPreparedListener(new VideoLoopListener(this));


        //保存视频中的第1帧图片
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, so 1000L asks for a frame about 1 ms in. A null
            // result skips the thumbnail entirely.
            Bitmap coverBitmap = mmr.getFrameAtTime(1000L);
            if (coverBitmap != null) {
                Bitmap squareBitmap = BitmapUtils.cropToSquare(coverBitmap);
                File root = new File(StoragePaths.ROOT_DIR);
                if (!root.exists())
                    root.mkdirs();
                // File name is the current time in milliseconds, so each visit writes a new file
                // under ROOT_DIR, which is created first if absent.
                thumbnailFile = new File(root, System.currentTimeMillis() + ".jpg");
                compressAndSave(squareBitmap, thumbnailFile);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // release() declares IOException, so it sits in its own try. It still runs after the
        // IllegalArgumentException above is caught.
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        returnButton.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
        returnButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        smoothText.setOnClickListener(this);
        limitText.setOnClickListener(this);
        breakText.setOnClickListener(this);
        otherText.setOnClickListener(this);
        titleText.setText(AppContext.getString(R.string.post_video));
        saveText.setText(AppContext.getString(R.string.post));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: playback pauses when the screen is hidden and restarts when it
        // returns.
        videoView.pause();
    }


    /**
     * Sends the signature request, then builds the manager with a fixed app id, the bucket "skate"
     * and a persistence id. The upload itself does not start here.
     */
    private void initUploadManager() {
        fetchUploadAuth();
        appId = "YOUR_COS_APP_ID";
        bucket = "skate";
        persistenceId = "videPersistenceId";
        // Const.FileType.Video sets this manager up for video files.
        uploadManager = new UploadManager(this, appId, Const.FileType.Video, persistenceId);
    }

    private void fetchUploadAuth() {
        videoApi.getUploadSign(new SignatureHandler(this));
    }


    /**
     * Starts at JPEG quality 80 and lowers it by 10 until the output is 50 KB or less. For
     * example, 80 gives 70 KB, 70 gives 55 KB, and 60 gives 48 KB, so quality 60 is written. The
     * loop stops at quality 0.
     */
    public void compressAndSave(Bitmap bitmap, File file) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Size is compared in whole kilobytes after integer division, so anything under 52224
        // bytes passes. For example, 52000 bytes counts as 50 and stops the loop. At quality 0 the
        // result is written whatever its size.
        while (outputStream.toByteArray().length / 1024 > 50 && quality > 0) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(outputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // Write failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            // Each type button hides the keyboard and clears all four selections first, so only
            // the tapped one stays selected.
            case R.id.activity_post_video_tv_smooth:
                hideKeyboard();
                resetTypeSelection();
                smoothText.setSelected(true);
                videoType = 1;
                break;
            case R.id.activity_post_video_tv_limit:
                hideKeyboard();
                resetTypeSelection();
                limitText.setSelected(true);
                videoType = 3;
                break;
            case R.id.activity_post_video_tv_break:
                hideKeyboard();
                resetTypeSelection();
                breakText.setSelected(true);
                videoType = 2;
                break;
            case R.id.activity_post_video_tv_other:
                hideKeyboard();
                resetTypeSelection();
                otherText.setSelected(true);
                videoType = 4;
                break;
            // Posting needs a non-empty description and a chosen type. Each missing input shows
            // its own toast and leaves the button enabled.
            case R.id.tv_save:
                hideKeyboard();
                videoDesc = titleInput.getText().toString();
                if (TextUtils.isEmpty(videoDesc))
                    Toast.makeText(this, R.string.video_desc_not_empty, Toast.LENGTH_SHORT).show();
                else {
                    if (videoType == 0)
                        Toast.makeText(this, R.string.pls_select_video_type, Toast.LENGTH_SHORT).show();
                    else {
                        // Disabled before the upload starts so further taps do nothing.
                        // getSaveText exposes it to other classes.
                        saveText.setEnabled(false);
                        initUploadManager();
                    }
                }
                break;

        }

    }
    private void uploadVideo() {
        // The file name is the last segment after a slash. For example, "/sdcard/v/clip.mp4" gives
        // "clip.mp4", used as the title and as the remote path "/clip.mp4".
        String[] pathSegments = videoPath.split("[/]");
        videoFileName = pathSegments[pathSegments.length - 1];
        VideoAttr videoAttr = new VideoAttr();
        videoAttr.isCheck = false;
        videoAttr.title = videoFileName;
        videoAttr.desc = "cos-video-desc" +videoPath;
        Logger.info("PostVideoActivity","mVideoPath="+videoPath);
        // Creates the popup's views and shows it before the task is queued. The getters below hand
        // those views to other classes.
        showProgressPopup();
        // Needs bucket and uploadManager from initUploadManager. Progress and results go to
        // VideoUploadListener.
        uploadTask = new VideoUploadTask(bucket, videoPath, "/" +videoFileName, "", videoAttr, new VideoUploadListener(this));
        // uploadAuth must already hold the signature here; this line does not check it.
        uploadTask.setAuth(uploadAuth);
        uploadManager.upload(uploadTask);

    }

    private void submitVideoInfo() {
        // Uses a new ZalriroApi rather than videoApi. thumbnailFile is null if no frame was saved,
        // and the type goes as its number in string form.
        new ZalriroApi().postVideo(thumbnailFile, coverUrl, String.valueOf(videoType), videoDesc, videoId, new PostVideoHandler(this));

    }

    private void showProgressPopup() {
        View contentView = AppContext.inflate(R.layout.progressbar_post_video);
        uploadProgressBar = (SeekBar) contentView.findViewById(R.id.video_sb);
        uploadingText = (TextView) contentView.findViewById(R.id.video_tv_uploadding);
        succeedText = (TextView) contentView.findViewById(R.id.video_tv_load_succeed);
        progressText = (TextView) contentView.findViewById(R.id.tv_progress);
        succeedText.setVisibility(View.GONE);
        // Progress runs on a 0 to 100 scale. The success text starts hidden until other code shows
        // it.
        uploadProgressBar.setMax(100);
        uploadProgressBar.setProgress(0);
        // Width and height of -1 are MATCH_PARENT, so the popup covers the screen. true makes it
        // focusable.
        progressPopup = new PopupWindow(contentView,-1,-1,true);
        progressPopup.setTouchable(true);
        // Modal full-screen popup whose touches go to PostVideoPopupTouchInterceptor, which blocks
        // interaction while the upload runs.
        progressPopup.setTouchInterceptor(new PostVideoPopupTouchInterceptor(this));
        progressPopup.setBackgroundDrawable(new BitmapDrawable());
        progressPopup.showAtLocation(titleText, Gravity.CENTER,0,0);
    }



    private void resetTypeSelection() {                                     //清除类型选中状态
        smoothText.setSelected(false);
        limitText.setSelected(false);
        breakText.setSelected(false);
        otherText.setSelected(false);

    }



    /**
     * Static accessors from here down let other classes read and write this activity's private
     * upload and popup state. Each setter returns the value it assigned.
     */
    public static int setUploadProgress(PostVideoActivity activity, int progress) {
        return activity.uploadProgress = progress;
    }

    public static PopupWindow setProgressPopup(PostVideoActivity activity, PopupWindow window) {
        return activity.progressPopup = window;
    }

    public static String getVideoPath(PostVideoActivity activity) {
        return activity.videoPath;
    }

    public static String setVideoId(PostVideoActivity activity, String id) {
        return activity.videoId = id;
    }

    public static int setUploadTotal(PostVideoActivity activity, int total) {
        return activity.uploadTotal = total;
    }

    public static TextView getSaveText(PostVideoActivity activity) {
        return activity.saveText;
    }

    public static String setCoverUrl(PostVideoActivity activity, String url) {
        return activity.coverUrl = url;
    }

    /**
     * Must come after initUploadManager, because uploadVideo uses the uploadManager and bucket set
     * there.
     */
    public static void startUpload(PostVideoActivity activity) {
        activity.uploadVideo();
    }

    /**
     * Sends the post request with whatever coverUrl and videoId hold at this moment.
     */
    public static void saveVideoInfo(PostVideoActivity activity) {
        activity.submitVideoInfo();
    }

    /**
     * The same main-looper Handler for every caller, created with the activity.
     */
    public static Handler getMainHandler(PostVideoActivity activity) {
        return activity.mainHandler;
    }

    public static SeekBar getUploadProgressBar(PostVideoActivity activity) {
        return activity.uploadProgressBar;
    }

    public static TextView getUploadingText(PostVideoActivity activity) {
        return activity.uploadingText;
    }

    public static TextView getProgressText(PostVideoActivity activity) {
        return activity.progressText;
    }

    public static int getUploadProgress(PostVideoActivity activity) {
        return activity.uploadProgress;
    }

    public static int getUploadTotal(PostVideoActivity activity) {
        return activity.uploadTotal;
    }

    public static PopupWindow getProgressPopup(PostVideoActivity activity) {
        return activity.progressPopup;
    }

    public static TextView getSucceedText(PostVideoActivity activity) {
        return activity.succeedText;
    }



}
