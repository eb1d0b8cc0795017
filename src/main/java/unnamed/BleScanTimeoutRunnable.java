package unnamed;

/**
 * Ends the ten-second scan for devices.
 */
public class BleScanTimeoutRunnable implements Runnable {
	final BleDeviceManager manager;

	public BleScanTimeoutRunnable(BleDeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Stops the scan before telling scanCallback it finished.
		manager.scanFinished();
	}
}
