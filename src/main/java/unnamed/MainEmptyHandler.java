/*
 * Handler tied to the main activity. Its handleMessage only defers to the base Handler, so any
 * message sent to it has no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MainActivity;

public class MainEmptyHandler extends Handler {

    private final MainActivity mainActivity;

    public MainEmptyHandler(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
