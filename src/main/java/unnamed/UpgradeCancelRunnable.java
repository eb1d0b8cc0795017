package unnamed;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class UpgradeCancelRunnable implements Runnable {
	final DeviceUpgradeActivity activity;
	public UpgradeCancelRunnable(DeviceUpgradeActivity x) {
		activity = x;
	}

	/**
	 * Clears connection, so later null checks treat the device as unlinked.
	 */
	@Override public void run() {
		activity.getDeviceManager().connectedDevice.close();
		activity.getDeviceManager().connectedDevice = null;
	}
}
