/*
 * Makes the prepared preview video loop by turning on looping once the media player is ready.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.skater.activity.PostVideoActivity;

public class VideoLoopListener implements MediaPlayer.OnPreparedListener{

	final PostVideoActivity activity;
	
	public VideoLoopListener(PostVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		player.setLooping(true);
	}

}
