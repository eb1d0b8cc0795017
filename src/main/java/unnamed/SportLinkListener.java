/*
 * Reacts to BLE device state callbacks for SportActivity. Link and unlink events swap the link
 * icon, incoming data stores and shows the step count, and lost-device and status events are
 * ignored. On a successful link it also starts the manager's command task and, two seconds later,
 * calls the activity's linkDevice through SportLinkDelayRunnable.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.SportActivity;

public class SportLinkListener implements BleDeviceManager.BleDeviceStateCallback {

    final SportActivity activity;

    public SportLinkListener(SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceLinked() {
        Logger.log("SportFragment", "调用了----onLinkSucceed");
        SportActivity.getLinkImageView(activity).setImageResource(R.drawable.ic_fragment_sport_device_link);
        // The command task is started only when the manager holds a connected device.
        if (SportActivity.getBleManager(activity).connectedDevice != null) {
            SportActivity.getBleManager(activity).prepareCommand();
            // index is reset to 0 after prepareCommand and before commandTask is posted with zero
            // delay on the manager's handler.
            SportActivity.getBleManager(activity).index = 0;
            SportActivity.getBleManager(activity).handler.postDelayed(SportActivity.getBleManager(activity).commandTask, 0);
        }

        // Runs on every successful link, whether or not a device is connected: after 2000 ms the
        // runnable calls linkDevice on the activity.
        activity.countdownHandler.postDelayed(new SportLinkDelayRunnable(this), 2000);
    }

    @Override
    public void onLinkFailed() {
        SportActivity.getLinkImageView(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
    }

    @Override
    public void onDeviceData(int stepCount) {
        // The count is saved first, then the display is refreshed with the same value.
        SportActivity.saveStepCount(activity, stepCount);
        SportActivity.refreshStepDisplay(activity, stepCount);
    }

    @Override
    public void onDeviceUnlinked() {
        SportActivity.getLinkImageView(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
    }

    @Override
    public void onDeviceLost() {
    }

    @Override
    public void onStatus(int statusCode) {
    }
}
