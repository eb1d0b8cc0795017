// Stand-in for the BLE skate device (a device is not rebuilt here), for Robolectric runs only: it answers the
// app's scan and GATT link through Robolectric's Bluetooth shadows, takes the 20-byte packets that the app writes to
// service fff0, characteristic fff2, and answers on characteristic fff1: an acknowledgement of each command, the
// battery level, the firmware version, and while sampling the step count that a run gives it.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SkateDevice {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** The command byte of every packet the app wrote, in order. */
    public final List<Integer> commands = new ArrayList<>();
    public String name;
    public int battery = 76;
    public String firmware = "V1.0";
    public int steps;
    public boolean sampling;

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private byte[] newName;

    /** A device in reach, with Bluetooth on in the phone. */
    public SkateDevice(String address, String name) {
        this.name = name;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::link);
    }

    /** Answers each scan that the app is running. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            scan.onLeScan(device, -48, new byte[0]);
        }
    }

    /** Skating: the steps counted while sampling are told to the app. */
    public void skate(int count) {
        if (sampling) {
            steps += count;
            notifyApp(0x81, (byte) (steps >> 24), (byte) (steps >> 16), (byte) (steps >> 8), (byte) steps);
        }
    }

    /** The device goes out of reach. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    private void link(BluetoothGatt gatt) {
        this.gatt = gatt;
        app = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(gatt, characteristic, status);
                receive(characteristic.getValue());
            }
        });
        // The link comes up a moment later, as over the air.
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(device.getAddress()));
    }

    private void receive(byte[] packet) {
        if (packet.length != 20 || (packet[0] & 0xFF) != 0xA8 || !Arrays.equals(packet, frame(Arrays.copyOfRange(packet, 1, 7)))) {
            return;
        }
        int command = packet[1] & 0xFF;
        commands.add(command);
        switch (command) {
            case 1: // a new name, three bytes a packet: index, length, bytes
                if (packet[2] == 0) {
                    newName = new byte[packet[3]];
                }
                System.arraycopy(packet, 4, newName, packet[2] * 3, Math.min(3, newName.length - packet[2] * 3));
                if (packet[2] * 3 + 3 >= newName.length) {
                    name = new String(newName, StandardCharsets.UTF_8);
                    shadowOf(device).setName(name);
                }
                break;
            case 5: // factory reset
                steps = 0;
                break;
            case 7: // start
                steps = 0;
                sampling = true;
                break;
            case 10: // resume
                sampling = true;
                break;
            case 11: // stop
            case 12: // pause
                sampling = false;
                break;
            case 8:
                notifyApp(0x88, (byte) battery);
                return;
            case 9:
                notifyApp(0x89, Arrays.copyOf(firmware.getBytes(StandardCharsets.US_ASCII), 6));
                return;
            default:
                break;
        }
        notifyApp(0x80, (byte) command, (byte) 0);
    }

    private void notifyApp(int type, byte... payload) {
        byte[] body = new byte[6];
        body[0] = (byte) type;
        System.arraycopy(payload, 0, body, 1, Math.min(payload.length, 5));
        notify.setValue(frame(body));
        app.onCharacteristicChanged(gatt, notify);
    }

    /** 0xA8, six bytes, zeros, and the low byte of the sum of all before it. */
    private static byte[] frame(byte[] six) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xA8;
        System.arraycopy(six, 0, packet, 1, 6);
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += packet[i] & 0xFF;
        }
        packet[19] = (byte) sum;
        return packet;
    }
}
