/*
 * Handles the confirm answer of a SaveSkateDialog on the map screen: it disconnects and drops the
 * connected BLE device, shows the unlinked icon, stops the scheduled command task and clears
 * SportActivity's linked flag; cancel does nothing.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MapModelActivity;
import com.zalriro.skater.activity.SportActivity;

public class MapUnlinkListener implements SaveSkateDialog.SaveSkateCallback {
    final MapModelActivity activity;

    public MapUnlinkListener(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        MapModelActivity.getBleManager(activity).connectedDevice.disconnect();
        MapModelActivity.getBleManager(activity).connectedDevice = null;
        MapModelActivity.getDeviceLinkIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
        MapModelActivity.getBleManager(activity).handler.removeCallbacks(MapModelActivity.getBleManager(activity).commandTask);

        // A non-zero startMillis marks an open timing run; its elapsed span is folded into
        // baseMillis, e.g. a start 10000 ms ago adds 10000, and zeroing startMillis stops it being
        // added twice.
        if (MapModelActivity.getBleManager(activity).startMillis != 0) {
            MapModelActivity.getBleManager(activity).baseMillis += System.currentTimeMillis() - MapModelActivity.getBleManager(activity).startMillis;
            MapModelActivity.getBleManager(activity).startMillis = 0;
        }

        SportActivity.deviceLinked = false;
    }
}
