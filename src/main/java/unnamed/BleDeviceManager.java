package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zalriro.skater.activity.SportActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The skate device over Bluetooth LE: scanning, linking (the last device is linked again when
 * Bluetooth comes back), the commands the screens post, and the device's notifications of steps,
 * battery and firmware version. It also keeps the device-side timing of a session: the sampling
 * time runs from startMillis on top of baseMillis, and durationMillis holds the total.
 *
 * A screen sets command (after prepareCommand) and posts commandTask on handler; each command is
 * one packet built by PacketBuilder (a new name takes one per three bytes), written to service fff0,
 * characteristic fff2. The device answers on characteristic fff1.
 */
public class BleDeviceManager implements BluetoothAdapter.LeScanCallback {

	/** What a screen hears of the device. */
	public interface BleDeviceStateCallback {
		void onDeviceLinked();

		void onDeviceUnlinked();

		void onLinkFailed();

		void onDeviceLost();

		void onDeviceData(int stepCount);

		void onStatus(int statusCode);
	}

	public interface VersionCallback {
		void onVersionLoaded();
	}

	// command codes
	static final int RENAME = 1, RESTART = 2, POWER_OFF = 3, CLEAR_CACHE = 4, FACTORY_RESET = 5, UPGRADE = 6,
			START = 7, BATTERY = 8, VERSION = 9, RESUME = 10, STOP = 11, PAUSE = 12, LEGACY_UPGRADE = 14;
	// notification types
	static final int ACK = 0x80, STEPS = 0x81, BATTERY_LEVEL = 0x88, FIRMWARE = 0x89;
	static final String SERVICE = "fff0", NOTIFY = "fff1", WRITE = "fff2";
	/**
	 * Ten seconds of scanning; fifteen seconds for a link to come up.
	 */
	private static final long SCAN_MILLIS = 10000, LINK_TIMEOUT_MILLIS = 15000;

	private static BleDeviceManager instance;

	public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	public BleGattClient connectedDevice;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public BluetoothCallback scanCallback;
	/**
	 * -1 no link, 1 linking, 2 linked.
	 */
	public int connectionState = -1;

	public int command;
	/**
	 * Number of the next packet of the current command.
	 */
	public int index;
	public String newDeviceName;
	public int electricity = -1;
	public String firmwareVersion;

	public int stepCount;
	public long startMillis;
	public long baseMillis;
	public long durationMillis = 1;
	public boolean started;
	public boolean paused;
	public boolean ended;
	public boolean finished;
	public boolean released;
	public boolean cancelled;
	public boolean exitRequested;
	public boolean returnToMap = true;
	public boolean uploaded;
	public boolean openMapAfterUpload;

	private BleDeviceStateCallback stateCallback;
	private VersionCallback versionCallback;
	private BleGattClient linking;

	/** Sends the packet(s) of the current command. */
	public final Runnable commandTask = new BleCommandTask(this);

	/** Gives up a link that does not come up in time. */
	public final Runnable timeoutRunnable = new BleLinkTimeoutRunnable(this);

	/**
	 * Clearing linking before disconnect makes the close report for this client a no-op.
	 */
	void giveUpLink() {
		if (linking != null) {
			BleGattClient client = linking;
			linking = null;
			client.disconnect();
			connectionState = -1;
			if (stateCallback != null) {
				stateCallback.onLinkFailed();
			}
			if (scanCallback != null) {
				scanCallback.onDisconnected();
			}
		}
	}

	private final Runnable scanTimeout = new BleScanTimeoutRunnable(this);

	void scanFinished() {
		startScan(false);
		if (scanCallback != null) {
			scanCallback.onScanFinished();
		}
	}

	public static synchronized BleDeviceManager getInstance() {
		if (instance == null) {
			instance = new BleDeviceManager();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences("ble_device", Context.MODE_PRIVATE);
	}

	/** Links the last bound device again when Bluetooth is on and nothing is linked. */
	public void init() {
		if (bluetoothAdapter == null) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		if (isBluetoothEnabled() && isAutoReconnect()) {
			reconnect();
		}
	}

	public boolean isBluetoothEnabled() {
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

	/** Whether a device was bound before and is not linked now. */
	public boolean isAutoReconnect() {
		return prefs().getString("address", null) != null && connectedDevice == null && linking == null;
	}

	public void reconnect() {
		String address = prefs().getString("address", null);
		if (address != null && isBluetoothEnabled()) {
			connect(bluetoothAdapter.getRemoteDevice(address));
		}
	}

	public void startScan() {
		startScan(true);
	}

	/** Starts (for ten seconds) or stops looking for devices; finds go to scanCallback. */
	public void startScan(boolean enable) {
		if (bluetoothAdapter == null) {
			return;
		}
		// Drops a pending timeout so a restart gets a full ten seconds and a stop is not followed
		// by a late onScanFinished.
		handler.removeCallbacks(scanTimeout);
		if (enable) {
			bluetoothAdapter.startLeScan(this);
			handler.postDelayed(scanTimeout, SCAN_MILLIS);
		} else {
			bluetoothAdapter.stopLeScan(this);
		}
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		handler.post(new BleDeviceFoundRunnable(this, device, rssi));
	}

	void deviceFound(BluetoothDevice device, int rssi) {
		if (scanCallback != null) {
			scanCallback.onDeviceFound(device, rssi);
		}
	}

	/** Links a device; the link counts once its services are found and its notifications are on. */
	public void connect(BluetoothDevice device) {
		startScan(false);
		// An earlier attempt is dropped; its later reports are ignored since linking no longer
		// names it.
		if (linking != null) {
			linking.disconnect();
		}
		linking = new BleGattClient(AppContext.getContext(), device);
		connectionState = 1;
		handler.postDelayed(timeoutRunnable, LINK_TIMEOUT_MILLIS);
		linking.connect();
	}

	void onServicesReady(BleGattClient client) {
		handler.post(new BleLinkedRunnable(this, client));
	}

	void linked(BleGattClient client) {
		// Late reports from a replaced or abandoned attempt are ignored.
		if (client != linking) {
			return;
		}
		handler.removeCallbacks(timeoutRunnable);
		linking = null;
		client.setNotification(SERVICE, NOTIFY, true);
		connectedDevice = client;
		connectionState = 2;
		SportActivity.deviceLinked = true;
		// commit() stores the address at once so init() links this device again next time.
		prefs().edit().putString("address", client.address).commit();
		if (started && paused) {
			// A session whose device dropped out goes on from the link.
			paused = false;
			startMillis = System.currentTimeMillis();
		}
		if (scanCallback != null) {
			scanCallback.onConnected();
		}
		if (stateCallback != null) {
			stateCallback.onDeviceLinked();
		}
	}

	void onLinkClosed(BleConnection client, boolean lost) {
		handler.post(new BleLinkClosedRunnable(this, client, lost));
	}

	void linkClosed(BleConnection client, boolean lost) {
		// A failing attempt is given up; a close from anything but the live link is ignored.
		if (client == linking) {
			giveUpLink();
			return;
		}
		if (client != connectedDevice) {
			return;
		}
		connectedDevice = null;
		connectionState = -1;
		// Pending packets of a command are dropped with the link.
		handler.removeCallbacks(commandTask);
		SportActivity.deviceLinked = false;
		// The clock stops while the device is away; linked() restarts it.
		if (started && !paused) {
			pauseClock();
		}
		if (stateCallback != null) {
			stateCallback.onDeviceUnlinked();
			if (lost) {
				stateCallback.onDeviceLost();
			}
		}
	}

	/** The device's packets: an acknowledgement, the step count, the battery level or the firmware version. */
	void onPacket(BleConnection client, byte[] packet) {
		handler.post(new BlePacketRunnable(this, client, packet));
	}

	void packetArrived(BleConnection client, byte[] packet) {
		// Only 20-byte packets from the live link, starting 0xA8 and ending with the checksum of
		// the first 19 bytes, are read; byte 1 is the type.
		if (client != connectedDevice || packet == null || packet.length != 20 || (packet[0] & 0xFF) != 0xA8
				|| PacketBuilder.checksum(Arrays.copyOf(packet, 19)) != packet[19]) {
			return;
		}
		switch (packet[1] & 0xFF) {
		case STEPS:
			stepCount = (int) PacketBuilder.bytesToLong(packet[2], packet[3], packet[4], packet[5]);
			if (stateCallback != null) {
				stateCallback.onDeviceData(stepCount);
			}
			break;
		case BATTERY_LEVEL:
			electricity = packet[2] & 0xFF;
			break;
		case FIRMWARE:
			// Text runs from byte 2 to the first zero or byte 18, at most 17 characters.
			int end = 2;
			while (end < 19 && packet[end] != 0) {
				end++;
			}
			firmwareVersion = new String(packet, 2, end - 2, StandardCharsets.US_ASCII);
			if (versionCallback != null) {
				versionCallback.onVersionLoaded();
			}
			break;
		case ACK:
			if (stateCallback != null) {
				// The status code is in byte 3.
				stateCallback.onStatus(packet[3] & 0xFF);
			}
			break;
		default:
			break;
		}
	}

	public void setStateCallback(BleDeviceStateCallback callback) {
		stateCallback = callback;
	}

	public void setVersionCallback(VersionCallback callback) {
		versionCallback = callback;
	}

	/** Starts a command's packets from the first. */
	public void prepareCommand() {
		// Cancels a repost so an unfinished command stops before the next begins.
		handler.removeCallbacks(commandTask);
		index = 0;
	}

	/** Sends the current command again, from its first packet. */
	public void startCommands() {
		prepareCommand();
		handler.post(commandTask);
	}

	public void startSampling() {
		// Counts reset before START is queued; the clock itself starts when the packet is sent.
		started = true;
		ended = false;
		stepCount = 0;
		baseMillis = 0;
		durationMillis = 1;
		command = START;
		startCommands();
	}

	public void stopSampling() {
		command = PAUSE;
		startCommands();
	}

	public void resumeSampling() {
		command = RESUME;
		startCommands();
	}

	private void pauseClock() {
		paused = true;
		// startMillis 0 means the clock is stopped, so a second pause adds nothing; pausing at
		// 4000 after starting at 1000 adds 3000.
		if (startMillis != 0) {
			baseMillis += System.currentTimeMillis() - startMillis;
			startMillis = 0;
		}
		durationMillis = Math.max(baseMillis, 1);
	}

	void sendCommand() {
		if (connectedDevice == null) {
			// Without a link nothing is sent and index stays.
			return;
		}
		switch (command) {
		case RENAME:
			byte[] name = newDeviceName.getBytes(StandardCharsets.UTF_8);
			int from = index * 3;
			// Three bytes per packet, zero-padded: "abcdefg" goes as abc, def, then g and two
			// zeros, each with its index and the length 7, 50 ms apart. A UTF-8 character may be
			// split between packets.
			byte[] chunk = Arrays.copyOf(Arrays.copyOfRange(name, Math.min(from, name.length), Math.min(from + 3, name.length)), 3);
			connectedDevice.writeCharacteristic(SERVICE, WRITE, PacketBuilder.buildPacket((byte) RENAME, (byte) index,
					(byte) name.length, chunk[0], chunk[1], chunk[2]));
			if (from + 3 < name.length) {
				index++;
				handler.postDelayed(commandTask, 50);
				return;
			}
			// The name changes here only after the last packet.
			connectedDevice.name = newDeviceName;
			break;
		case START:
		case RESUME:
			paused = false;
			// The clock runs from the moment the packet is written.
			startMillis = System.currentTimeMillis();
			connectedDevice.writeCharacteristic(SERVICE, WRITE, PacketBuilder.buildPacket((byte) command));
			break;
		case STOP:
		case PAUSE:
			pauseClock();
			// Only STOP marks the session ended.
			ended = command == STOP;
			connectedDevice.writeCharacteristic(SERVICE, WRITE, PacketBuilder.buildPacket((byte) command));
			break;
		default:
			connectedDevice.writeCharacteristic(SERVICE, WRITE, PacketBuilder.buildPacket((byte) command));
			break;
		}
		index++;
	}
}
