package unnamed;

/**
 * Gives up a link that did not come up in time.
 */
public class BleLinkTimeoutRunnable implements Runnable {
	final BleDeviceManager manager;

	public BleLinkTimeoutRunnable(BleDeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Does nothing when the attempt has already ended.
		manager.giveUpLink();
	}
}
