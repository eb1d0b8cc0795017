/*
 * Wraps one GATT link and is its own callback: connect opens it, a connected state starts service
 * discovery, and success hands the link to BleDeviceManager as ready, while a disconnect or failed
 * discovery reports it closed. Each change notification's value goes to the manager as a packet.
 * discoverServices is an empty hook run just before the manager hears that services are ready.
 * setCharacteristicNotification and writeGattCharacteristic use gatt directly, so connect must
 * have run first.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * A GATT connection to one skate device. It reports its link, its services and the device's
 * notifications to BleDeviceManager.
 */
public class BleConnection extends BluetoothGattCallback {
	/**
	 * The standard Client Characteristic Configuration descriptor; writing it is what makes the
	 * remote device send notifications.
	 */
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final Context context;
	private final BluetoothDevice bluetoothDevice;
	protected BluetoothGatt gatt;
	public final String address;
	public String name;

	public BleConnection(Context context, BluetoothDevice device) {
		this.context = context.getApplicationContext();
		this.bluetoothDevice = device;
		this.address = device.getAddress();
		// Devices that advertise no name show their address instead.
		this.name = device.getName() == null ? device.getAddress() : device.getName();
	}

	public void connect() {
		// With autoConnect false this is a direct attempt; the callbacks come on a binder thread,
		// and the manager posts them on to the main thread.
		gatt = bluetoothDevice.connectGatt(context, false, this);
	}

	/** Called once the device's services are known. */
	protected void discoverServices() {
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		gatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	public void writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
		gatt.writeCharacteristic(characteristic);
	}

	public void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	public void close() {
		if (gatt != null) {
			gatt.close();
		}
		// After close no further callbacks arrive, so the manager is told here, with lost false.
		BleDeviceManager.getInstance().onLinkClosed(this, false);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// A status other than success marks the drop as lost, so the manager also tells the
			// screen onDeviceLost.
			BleDeviceManager.getInstance().onLinkClosed(this, status != BluetoothGatt.GATT_SUCCESS);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			discoverServices();
			BleDeviceManager.getInstance().onServicesReady((BleGattClient) this);
		} else {
			BleDeviceManager.getInstance().onLinkClosed(this, true);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		BleDeviceManager.getInstance().onPacket(this, characteristic.getValue());
	}
}
