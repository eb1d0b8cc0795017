/*
 * Drives the sport screen's start countdown. Each message decrements a counter held in the
 * activity and then either shows the new value and schedules the next tick, or, at zero, hides the
 * counter and opens the common model screen with "start".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skater.activity.SportActivity;

public class SportCountdownHandler extends Handler {
    final SportActivity activity;

    public SportCountdownHandler(SportActivity activity) {
        this.activity = activity;
    }

    // Ticks once per second; at zero hides the counter, resets it to 3 and navigates with "start"
    @Override
    public void handleMessage(Message msg) {
        SportActivity.decrementCountdown(activity);
        if (SportActivity.getCountdown(activity) == 0) {
            SportActivity.getTimeCountText(activity).clearAnimation();
            SportActivity.getTimeCountText(activity).setVisibility(View.GONE);
            // Resetting to 3 lets a later countdown begin from the same value.
            SportActivity.setCountdown(activity, 3);
            ActivityNavigator.openCommonModel(activity, "start");
        } else {
            SportActivity.getTimeCountText(activity).setText(SportActivity.getCountdown(activity) + "");
            // Each tick schedules the next one through the activity's countdownHandler. If the
            // counter holds 3 before the first message, the screen shows 2, then 1, and the third
            // message reaches 0.
            activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
