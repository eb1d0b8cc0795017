/*
 * Updates the long-press progress bar on ProgressTimerTask ticks. While the press duration is at
 * most 1500, it copies the duration into the bar and redraws it. Above 1500 it cancels the press
 * timer instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MapModelActivity;

public class MapProgressHandler extends Handler {

    private final MapModelActivity activity;

    public MapProgressHandler(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // With steps of 15, the tick that reaches 1500 still draws the full bar, and the tick that
        // reaches 1515 stops the timer.
        if (MapModelActivity.getPressDuration(activity) > 1500) {
            MapModelActivity.getPressTimer(activity).cancel();
        } else {
            MapModelActivity.getPressProgressBar(activity).setProgress(MapModelActivity.getPressDuration(activity));
            MapModelActivity.getPressProgressBar(activity).invalidate();
        }
    }
}
