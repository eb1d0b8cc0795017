/*
 * Camera preview and video recording in a LinearLayout that inflates a SurfaceView and two
 * progress bars. The constructor reads autoPreview and maxDuration from styled attributes. When
 * autoPreview is set, SurfaceCallback ties the camera to the surface's lifetime, opening it on
 * creation and releasing it on destruction. openCamera picks a preview size, starts the preview
 * and unlocks the camera so MediaRecorder can take it. startRecording creates an .mp4 file, starts
 * the recorder, resets timeCount to maxDuration and schedules a RecordTimerTask every 20 ms.
 * finishRecording undoes this in reverse order: timer, recorder, then camera. Static accessors
 * expose timeCount, the progress bars and the listener to code outside the view.
 */
package com.zalriro.skater.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalriro.skater.R;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.NotificationSettings;
import unnamed.RecordTimerTask;
import unnamed.StoragePaths;

@SuppressLint("NewApi")
public class MovieRecorderView extends LinearLayout implements
        MediaRecorder.OnErrorListener {

    private OnScreenListener onScreenListener;
    private MediaRecorder mediaRecorder;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Timer timer;
    private Camera camera;
    private File recordFile = null;

    private int timeCount;
    int cameraIndex = -1;
    /**
     * -1 lets choosePreviewSize pick a size itself; any other value indexes the sorted size list,
     * clamped to its end.
     */
    int sizeIndex = -1;
    int state = 0;

    Camera.Parameters cameraParams = null;

    private ProgressBar leftProgressBar;
    private ProgressBar rightProgressBar;

    /**
     * Preview dimensions in camera orientation, overwritten by choosePreviewSize once a camera is
     * open.
     */
    private int previewWidth = 480;
    private int previewHeight = 480;
    private int screenWidth = 480;
    private int screenHeight = 800;
    private int maxDuration;
    private int recordWidth;
    private int recordHeight;
    private boolean autoPreview;

    // Static accessors for the view's recording state
    public static int updateTimeCount(MovieRecorderView view, int timeCount) {
        view.timeCount = timeCount;
        return timeCount;
    }

    public static int timeCountOf(MovieRecorderView view) {
        return view.timeCount;
    }

    public static ProgressBar leftProgressBarOf(MovieRecorderView view) {
        return view.leftProgressBar;
    }

    public static ProgressBar rightProgressBarOf(MovieRecorderView view) {
        return view.rightProgressBar;
    }

    public static OnScreenListener onScreenListenerOf(MovieRecorderView view) {
        return view.onScreenListener;
    }

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
	public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute index 0 is read as autoPreview (default true) and index 1 as maxDuration
        // (default 6000).
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieRecorderView, defStyle, 0);
        // The recording size is fixed here and stays independent of the chosen preview size.
        recordWidth = 320;
        recordHeight = 240;
        autoPreview = mTypedArray.getBoolean(0, true);
        maxDuration = mTypedArray.getInteger(1, 6000);
        LayoutInflater.from(context).inflate(R.layout.movie_recorder_view, this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        leftProgressBar = (ProgressBar) findViewById(R.id.left_progressBar);
        rightProgressBar = (ProgressBar) findViewById(R.id.right_progressBar);
        leftProgressBar.setMax(maxDuration);
        rightProgressBar.setMax(maxDuration);
        // Both bars start full, at maxDuration out of maxDuration.
        leftProgressBar.setProgress(maxDuration);
        rightProgressBar.setProgress(maxDuration);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Recycled only after both attributes are read, because a recycled TypedArray must not be
        // used again.
        mTypedArray.recycle();
    }

    class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (autoPreview) {
                openCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (autoPreview) {
                releaseCamera();
            }
        }
    }

    private void updateSurfaceSize() {
        Display display = ((WindowManager) AppContext.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        ViewGroup.LayoutParams p = surfaceView.getLayoutParams();
        p.width = screenWidth;
        // Height uses previewWidth/previewHeight because the preview is rotated 90 degrees.
        // Example: a 640x480 preview on a 1080 px wide screen gives a 1440 px tall surface.
        p.height = (int) (p.width * (previewWidth / (previewHeight * 1.0F)));
        surfaceView.setLayoutParams(p);
    }

    @SuppressLint("NewApi")
	public void openCamera() {
        // Only one Camera instance is held; any earlier one is released before opening again.
        if (camera != null) {
            releaseCamera();
        }
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
        // If Camera.open threw, camera stays null and all setup below is skipped.
        if (camera != null) {
            cameraParams = camera.getParameters();
            choosePreviewSize();
            camera.setDisplayOrientation(90);
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
            // unlock must follow startPreview and come before MediaRecorder.setCamera in
            // startRecorder, so the recorder can take over the camera.
            camera.unlock();
            updateSurfaceSize();
        }
    }

    public List<Camera.Size> getPreviewSizes(Camera camera) {
        return camera.getParameters().getSupportedPreviewSizes();
    }

    public void setOnScreenListener(OnScreenListener onScreenListener) {
        this.onScreenListener = onScreenListener;
    }

    private void choosePreviewSize() {
        List<Camera.Size> list = getPreviewSizes(camera);
        /* 选择合适的预览尺寸 */
        if (list != null && list.size() > 0) {
            Camera.Size prev = null;
            // Sorted ascending by height, then width, so the middle index picks a mid-range
            // resolution.
            Collections.sort(list, new SizeComparator());
            /* 如果sizeIndex=-1 寻找特定的摄像头分辨率 */
            if (sizeIndex == -1) {
                boolean flag = false;
                for (int i = 0; i < list.size(); i++) {
                    prev = list.get(i);
                    Logger.d("MovieRecorderView", "size.width=" + prev.width + "   size.height="
                            + prev.height);
                    /* 支持640*480 的分辨率时 使用该分辨率 */
                    if (prev != null && prev.width == 640 && prev.height == 480) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // Example: with 5 sizes and no 640x480 among them, index 2 is used.
                    int mediumIndex = list.size() / 2;
                    if (mediumIndex >= list.size()) {
                        mediumIndex = list.size() - 1;
                    }
                    prev = list.get(mediumIndex);
                    }
            } else {
                if (sizeIndex >= list.size()) {
                    sizeIndex = list.size() - 1;
                }
                prev = list.get(sizeIndex);
            }

            if (prev != null) {
                previewWidth = prev.width;
                previewHeight = prev.height;
                cameraParams.setPreviewSize(previewWidth, previewHeight);
                
                // Stored for other code to read; 640x480 gives 1.333.
                float previewRatio = (float) (previewWidth * 1.0 / (previewHeight * 1.0));
                NotificationSettings.putFloat(AppContext.getContext(), NotificationSettings.PREVIEW_RATIO,
                        previewRatio);
                if (onScreenListener != null) {
                    onScreenListener.onPreviewSizeChanged(previewWidth, previewHeight);
                }
            }
        }
        // Parameters are written back even when the size list is empty, which keeps the camera's
        // current preview size.
        camera.setParameters(cameraParams);
    }

    public class SizeComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            Camera.Size size1 = (Camera.Size) object1;
            Camera.Size size2 = (Camera.Size) object2;
            return compareSizes(size1, size2);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            // Subtraction is enough here because camera dimensions are small positive ints that
            // cannot overflow.
            return size1.height != size2.height ? size1.height - size2.height : size1.width
                    - size2.width;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            // lock takes the camera back from MediaRecorder before release; nulling the field lets
            // repeated calls do nothing.
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    private void createOutputFile() throws IOException {
        File sampleDir = new File(StoragePaths.ROOT_DIR + "video/");
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        // The millisecond prefix plus createTempFile's own suffix keeps each recording in its own
        // file under the video directory.
        recordFile = File.createTempFile(System.currentTimeMillis() + "", ".mp4", sampleDir);
    }

    private void startRecorder() throws IOException {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        if (camera != null) {
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setOnErrorListener(this);
        // MediaRecorder enforces call order: sources, then output format, then encoders, size and
        // output file, then prepare, then start. Moving any of these calls throws
        // IllegalStateException.
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        
        mediaRecorder.setVideoSize(recordWidth, recordHeight);
        // 1280 * 720 = 921,600 bits per second.
        mediaRecorder.setVideoEncodingBitRate(1280 * 720);
        // Matches the 90-degree display orientation set in openCamera, so players show the video
        // upright.
        mediaRecorder.setOrientationHint(90);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
        mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
        mediaRecorder.prepare();
        try {
            // Failures of start are only logged, so startRecording still goes on to start the
            // countdown.
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRecording() {
        try {
            // The file is created first so recordFile is set before startRecorder passes its path
            // to setOutputFile.
            createOutputFile();
            if (!autoPreview) {
                openCamera();
            }
            startRecorder();
            // The countdown restarts from maxDuration; an IOException above skips this and the
            // timer.
            timeCount = maxDuration;
            timer = new Timer();
            // The task receives this view, runs at once and then every 20 ms on the Timer's
            // background thread.
            timer.schedule(new RecordTimerTask(this), 0, 20);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void finishRecording() {
        stopRecorder();
        releaseRecorder();
        releaseCamera();
    }

    public void stopRecorder() {
        if (timer != null) {
            // Cancelling first stops further timer ticks during teardown.
            timer.cancel();
            timer = null;
        }
        if (mediaRecorder != null) {
            // Detached before stop so errors raised while stopping do not reach onError.
            mediaRecorder.setOnErrorListener(null);
            try {
                // MediaRecorder.stop throws a RuntimeException when too little data was recorded;
                // here it is logged and teardown continues.
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.setPreviewDisplay(null);

        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nulled even if release threw, so a later startRecording builds a fresh recorder.
        mediaRecorder = null;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public File getmRecordFile() {
        // Null until the first startRecording creates a file.
        return recordFile;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
            if (mr != null) {
                // reset returns the recorder to its idle state; the recording is not restarted,
                // and the recorder must be fully reconfigured before it can be used again.
                mr.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static interface OnScreenListener {
        public void onProgress(int progress);
        public void onPreviewSizeChanged(int width, int height);
    }
}
