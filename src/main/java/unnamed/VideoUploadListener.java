/*
 * Receives upload SDK callbacks for a posted video and hands the UI work to the activity's main
 * handler as runnables. Success stores the file id and URL on the activity, then posts the save
 * step. Progress posts a percent update, and failure logs the error and posts the error display.
 * State changes are only logged.
 */
package unnamed;

import com.zalriro.skater.activity.PostVideoActivity;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

public class VideoUploadListener implements IUploadTaskListener {

    final PostVideoActivity activity;

    public VideoUploadListener(PostVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    /**
     * 上传成功,返回结果FileInfo
     */
    public void onUploadSucceed(final FileInfo result) {
        // The id and URL are set before the task is posted, so UploadSuccessTask reads them when
        // it runs.
        PostVideoActivity.setVideoId(activity, result.fileId);
        PostVideoActivity.setCoverUrl(activity, result.url);
        PostVideoActivity.getMainHandler(activity).post(new UploadSuccessTask(this));
    }

    @Override
    public void onUploadStateChange(ITask.TaskState state) {
        Logger.print("PostVideoActivity", "上传进度改变：onUploadStateChange ");
    }

    @Override
    public void onUploadProgress(long totalSize, long sendSize) {
        // The SDK gives the total first, and the task takes the sent count first; the arguments
        // are swapped to match.
        PostVideoActivity.getMainHandler(activity).post(new UploadProgressTask(this, sendSize, totalSize));
    }

    @Override
    public void onUploadFailed(final int errorCode, final String errorMsg) {
        Logger.print("PostVideoActivity", "上传结果:失败! ret:" + errorCode + " msg:" + errorMsg);
        // The error code and message are logged here, and the UploadFailTask posted through the
        // handler closes the popup and shows them in a toast.
        PostVideoActivity.getMainHandler(activity).post(new UploadFailTask(this, errorCode, errorMsg));
    }

}
