/*
 * Receives video download events and hands each to the activity's main handler, so follow-up work
 * runs on that handler's thread rather than the download callback's. Cancel, failure and progress
 * only log or post runnables that do nothing. Success posts DownloadSucceedTask carrying the
 * result with the downloaded file path.
 */
package unnamed;

import com.zalriro.skater.activity.ShowDetailActivity;
import com.tencent.download.Downloader;
import com.tencent.download.core.DownloadResult;

public class DownloadCallback implements Downloader.DownloadListener {

	final ShowDetailActivity activity;

	public DownloadCallback(ShowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadCanceled(String url) {
		Logger.debug("ShowDetailActivity", "下载视频被取消");
		ShowDetailActivity.getMainHandler(this.activity).post(new DownloadCanceledNoop(this));
	}

	@Override
	public void onDownloadFailed(String url, DownloadResult result) {
		Logger.debug("ShowDetailActivity", "下载视频失败");
		ShowDetailActivity.getMainHandler(this.activity).post(new DownloadFailedNoop(this));
	}

	@Override
	public void onDownloadProgress(String url, long bytesProgress, float fraction) {
		ShowDetailActivity.getMainHandler(this.activity).post(new DownloadProgressNoop(this));
	}

	@Override
	public void onDownloadSucceed(String url, DownloadResult result) {
		ShowDetailActivity.getMainHandler(this.activity).post(new DownloadSucceedTask(this, result));
	}
}
