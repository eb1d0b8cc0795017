/*
 * Timer tick for the long press: adds 15 to the activity's press duration, then sends message 1 so
 * the activity's handler updates the progress bar on its own thread.
 */
package unnamed;

import com.zalriro.skater.activity.MapModelActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    private final MapModelActivity activity;

    public ProgressTimerTask(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MapModelActivity.setPressDuration(this.activity, MapModelActivity.getPressDuration(this.activity) + 15);
        this.activity.handler.sendEmptyMessage(1);
    }
}
