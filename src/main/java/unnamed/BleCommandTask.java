package unnamed;

/**
 * Sends the packet(s) of the device manager's current command.
 */
public class BleCommandTask implements Runnable {
	final BleDeviceManager manager;

	public BleCommandTask(BleDeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Each run sends one packet; a command of several packets posts this task again.
		manager.sendCommand();
	}
}
