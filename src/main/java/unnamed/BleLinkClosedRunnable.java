package unnamed;

/**
 * Handles a link that closed (or was lost), on the main thread.
 */
public class BleLinkClosedRunnable implements Runnable {
	final BleDeviceManager manager;
	final BleConnection client;
	final boolean lost;

	public BleLinkClosedRunnable(BleDeviceManager manager, BleConnection client, boolean lost) {
		this.manager = manager;
		this.client = client;
		this.lost = lost;
	}

	@Override
	public void run() {
		// Runs on the main thread so link state changes in one place.
		manager.linkClosed(client, lost);
	}
}
