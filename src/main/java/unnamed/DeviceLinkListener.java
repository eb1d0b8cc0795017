/*
 * Mirrors BLE device state on the map screen by swapping the link icon between the linked and
 * unlinked drawables. When a link is made and the manager reports a connected device, it schedules
 * DeviceLinkRetryTask one second later. Data, link-failure and status callbacks do nothing.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MapModelActivity;

public class DeviceLinkListener implements BleDeviceManager.BleDeviceStateCallback {

    /**
     * Package-visible so DeviceLinkRetryTask can reach the activity, and through it the BLE
     * manager.
     */
    final MapModelActivity activity;

    public DeviceLinkListener(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceLinked() {
        MapModelActivity.getDeviceLinkIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_link);

        if (MapModelActivity.getBleManager(activity).connectedDevice != null) {
            // A no-argument Handler binds to the calling thread's looper, so this callback must
            // run on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new DeviceLinkRetryTask(this), 1000);
        }
    }

    @Override
    public void onDeviceUnlinked() {
        MapModelActivity.getDeviceLinkIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
    }

    @Override
    public void onDeviceData(int i) {

    }

    @Override
    public void onDeviceLost() {
        MapModelActivity.getDeviceLinkIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
    }

    @Override
    public void onLinkFailed() {
    }

    @Override
    public void onStatus(int statusCode) {
    }
}
