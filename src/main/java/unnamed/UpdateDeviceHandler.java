/*
 * Handles the update-check response. For what 1, it parses msg.obj's string with the activity's
 * Gson into an UpdatedeviceBean and passes that to handleUpdateResponse. Any other what value is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;

public class UpdateDeviceHandler extends Handler {

    private final MainActivity activity;

    public UpdateDeviceHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A malformed or null body throws here, and handleUpdateResponse is not reached.
                UpdatedeviceBean  updatedeviceBean = MainActivity.getGson(this.activity).fromJson(msg.obj.toString(), UpdatedeviceBean.class);
                activity.handleUpdateResponse(updatedeviceBean);
                break;
        }
    }
}
