/*
 * Reacts to the delete result for the show-detail screen. On code 1 it shows a success toast, sets
 * a flag on the application singleton and closes the screen; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.base.BaseApplication;

public class ShowDetailDeleteHandler extends Handler {
    final ShowDetailActivity activity;

    public ShowDetailDeleteHandler(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ToastUtil.show(activity.getString(R.string.delete_success));
                // The flag lives on the BaseApplication singleton, so it outlives this activity
                // after finish() below.
                BaseApplication.getInstance().isNetworkReady = true;
                activity.finish();
                break;
        }
    }
}
