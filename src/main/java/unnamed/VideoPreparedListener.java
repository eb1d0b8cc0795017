/*
 * Sets the prepared media player to loop, so the video starts again on its own after reaching the
 * end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.skater.activity.VideoPlayActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true); // 设置为循环播放模式
    }

    final VideoPlayActivity activity;

    public VideoPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}
