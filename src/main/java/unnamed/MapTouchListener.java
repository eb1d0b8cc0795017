/*
 * Implements hold-to-stop on the map screen. Pressing down shows the progress bar, zeroes the
 * press duration and starts the press timer, which ProgressTimerTask advances by 15 per tick. A
 * release once the duration has reached 1500 hides the long-press button and shows the sport
 * controls. It also stops and pauses the radar manager and, if a BLE device is connected, sends
 * command 11. Every release cancels the timer and resets the duration and the bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.MapModelActivity;

public class MapTouchListener implements View.OnTouchListener {

    private final MapModelActivity activity;

    public MapTouchListener(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN and ACTION_UP are handled, so moves change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                MapModelActivity.getPressProgressBar(activity).setVisibility(View.VISIBLE);
                MapModelActivity.setPressDuration(activity, 0); //重置计时变量
                //progressBar
                MapModelActivity.getPressProgressBar(activity).setProgress(MapModelActivity.getPressDuration(activity));
                MapModelActivity.getPressProgressBar(activity).invalidate();
                MapModelActivity.startPressTimer(activity);
                break;
            }
            case MotionEvent.ACTION_UP: {

//隐藏长按按钮，展示停止/暂停/锁定按钮
                if (MapModelActivity.getPressDuration(activity) >= 1500) {
                    MapModelActivity.getLongPressButton(activity).setVisibility(View.INVISIBLE);
                    MapModelActivity.getSportControlLayout(activity).setVisibility(View.VISIBLE);
                    MapModelActivity.getRadarManager(activity).running = false;
                    MapModelActivity.getRadarManager(activity).pause();
                    if (MapModelActivity.getBleManager(activity).connectedDevice != null) {
                        // This is the same remove-then-post pattern as in DeviceLinkRetryTask, so
                        // command 11 replaces any queued command and runs next.
                        MapModelActivity.getBleManager(activity).handler.removeCallbacks(MapModelActivity.getBleManager(activity).commandTask);
                        MapModelActivity.getBleManager(activity).command = 11;
                        MapModelActivity.getBleManager(activity).handler.postDelayed(MapModelActivity.getBleManager(activity).commandTask, 0);
                    }
                }//长按结束

                MapModelActivity.getPressTimer(activity).cancel();
                MapModelActivity.setPressDuration(activity, 0);
                MapModelActivity.getPressProgressBar(activity).setProgress(MapModelActivity.getPressDuration(activity));
                MapModelActivity.getPressProgressBar(activity).invalidate();
                break;
            }
        }
        // Consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP of the same
        // gesture.
        return true;
    }
}
