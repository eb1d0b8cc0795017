package unnamed;

/**
 * Handles one packet from the device, on the main thread.
 */
public class BlePacketRunnable implements Runnable {
	final BleDeviceManager manager;
	final BleConnection client;
	final byte[] packet;

	public BlePacketRunnable(BleDeviceManager manager, BleConnection client, byte[] packet) {
		this.manager = manager;
		this.client = client;
		this.packet = packet;
	}

	@Override
	public void run() {
		// The packet is checked on the main thread, not where it arrived.
		manager.packetArrived(client, packet);
	}
}
