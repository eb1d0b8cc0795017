package unnamed;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class ProgressPollRunnable implements Runnable {
	final DeviceUpgradeActivity activity;
	public ProgressPollRunnable(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts the DFU service, then reposts itself every 2000 ms until the upgrade succeeds.
	 */
	@Override public void run() {
		activity.startDfuService();
		activity.handler.postDelayed(this, 2 * 1000);
	}
}
