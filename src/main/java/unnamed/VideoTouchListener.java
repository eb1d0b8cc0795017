/*
 * Closes the video activity on any touch, starting with the first down event. Returning false
 * leaves the event unconsumed by this listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.VideoPlayActivity;

public class VideoTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }

    final VideoPlayActivity activity;

    public VideoTouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}
