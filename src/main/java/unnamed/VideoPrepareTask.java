/*
 * Runs on the main handler after the download path is stored. It creates a fresh MediaPlayer on
 * the activity and registers the activity for completion, then asks the activity to show the
 * video.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.skater.activity.ShowDetailActivity;

class VideoPrepareTask implements Runnable {

	final DownloadSucceedTask task;

	VideoPrepareTask(DownloadSucceedTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ShowDetailActivity.setPlayer(task.listener.activity, new MediaPlayer());
		ShowDetailActivity.getPlayer(task.listener.activity).setOnCompletionListener(task.listener.activity);
		ShowDetailActivity.showVideoFrom(task.listener.activity);
	}
}
