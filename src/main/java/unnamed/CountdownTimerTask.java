/*
 * Timer tick for the login countdown: each run lowers the activity's counter, then sends message 0
 * so the activity's handler updates the UI on its own looper thread.
 */
package unnamed;

import com.zalriro.skater.activity.LoginActivity;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {

    private final LoginActivity activity;

    public CountdownTimerTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.decrementCountdown(activity);
        activity.handler.sendEmptyMessage(0);
    }
}
