/*
 * Handler for the main activity. Every message, whatever its what value, makes the activity reload
 * its news data on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MainActivity;

public class MainRefreshHandler extends Handler {
    private final MainActivity activity;

    public MainRefreshHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadNewsData();
    }
}
