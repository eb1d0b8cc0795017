/*
 * Runnable that starts the splash screen's initial data request when run, so the request can be
 * posted or delayed on a handler.
 */
package unnamed;

import com.zalriro.skater.activity.SplashActivity;

public class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.requestInitialData(activity);
    }
}
