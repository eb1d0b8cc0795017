/*
 * Once the media player is prepared, rewinds the activity's stored player to the start and plays
 * it; the callback's own argument is not used.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.skater.activity.ShowDetailActivity;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

	final ShowDetailActivity activity;

	public PreparedListener(ShowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer media) {
		ShowDetailActivity.getPlayer(this.activity).seekTo(0);
		ShowDetailActivity.getPlayer(this.activity).start();
	}
}
