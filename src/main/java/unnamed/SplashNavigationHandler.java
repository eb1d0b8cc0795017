/*
 * Routes the splash start-up outcome. Code 1 goes on to request splash data. Code -1 opens the
 * login screen and finishes the splash so it does not stay on the back stack. Other codes do
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.SplashActivity;

public class SplashNavigationHandler extends Handler {
    final SplashActivity activity;

    public SplashNavigationHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                SplashActivity.requestSplashData(activity);
                break;
            case -1:
                ActivityNavigator.openLogin(activity);
                activity.finish();
                break;
        }
    }
}
