/*
 * Closes the manager's connected device and clears the reference; connectedDevice must be non-null
 * when this runs.
 */
package unnamed;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class UpgradeCancelRunnable implements Runnable {
	final DeviceUpgradeActivity activity;
	public UpgradeCancelRunnable(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		DeviceUpgradeActivity.getManager(activity).connectedDevice.close();
		DeviceUpgradeActivity.getManager(activity).connectedDevice = null;
	}
}
