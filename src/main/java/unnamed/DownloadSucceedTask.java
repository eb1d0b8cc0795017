/*
 * Runs on the main handler after a successful download. It stores the file path on the activity,
 * then posts VideoPrepareTask, which runs later with that path already set.
 */
package unnamed;

import com.zalriro.skater.activity.ShowDetailActivity;
import com.tencent.download.core.DownloadResult;

class DownloadSucceedTask implements Runnable {

	final DownloadCallback listener;
	final DownloadResult result;

	DownloadSucceedTask(DownloadCallback listener, DownloadResult result) {
		this.listener = listener;
		this.result = result;
	}

	public void run() {
		ShowDetailActivity.setVideoPath(this.listener.activity, this.result.getPath());
		ShowDetailActivity.getMainHandler(this.listener.activity).post(new VideoPrepareTask(this));
	}
}
