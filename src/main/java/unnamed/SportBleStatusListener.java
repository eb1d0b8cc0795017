/*
 * Bluetooth status listener for the sport screen; it reconnects the activity's BLE manager when
 * the status changes.
 */
package unnamed;

import com.zalriro.skater.activity.SportActivity;
import com.zalriro.skater.receiver.BleStatusChangedReciever;

public class SportBleStatusListener implements BleStatusChangedReciever.OnBleStatusChangedListener {
    final SportActivity activity;

    public SportBleStatusListener(SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBleStatusChanged() {
        // All three checks must pass: the manager exists, Bluetooth is enabled and auto-reconnect
        // is set. The null check comes first, so the later calls never run on a null manager.
        if (SportActivity.getBleManager(activity) != null && SportActivity.getBleManager(activity).isBluetoothEnabled() && SportActivity.getBleManager(activity).isAutoReconnect()) {
            SportActivity.getBleManager(activity).reconnect();
        }
    }
}
