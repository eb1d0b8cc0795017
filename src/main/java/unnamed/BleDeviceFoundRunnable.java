package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Hands a device that the scan found to the screen on the main thread.
 */
public class BleDeviceFoundRunnable implements Runnable {
	final BleDeviceManager manager;
	final BluetoothDevice device;
	final int rssi;

	public BleDeviceFoundRunnable(BleDeviceManager manager, BluetoothDevice device, int rssi) {
		this.manager = manager;
		this.device = device;
		this.rssi = rssi;
	}

	@Override
	public void run() {
		// Runs on the main thread, where scanCallback is read.
		manager.deviceFound(device, rssi);
	}
}
