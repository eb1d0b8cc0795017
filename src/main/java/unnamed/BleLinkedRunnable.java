package unnamed;

/**
 * Takes a device whose services were found as the linked one, on the main thread.
 */
public class BleLinkedRunnable implements Runnable {
	final BleDeviceManager manager;
	final BleGattClient client;

	public BleLinkedRunnable(BleDeviceManager manager, BleGattClient client) {
		this.manager = manager;
		this.client = client;
	}

	@Override
	public void run() {
		// Ignored by the manager if this client is no longer the attempt under way.
		manager.linked(client);
	}
}
