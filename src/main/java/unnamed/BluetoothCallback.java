/*
 * Receives found devices with their rssi, scan completion, and connection changes.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BluetoothCallback {

    void onDeviceFound(BluetoothDevice device,int rssi);

    void onScanFinished();

    void onConnected();

    void onDisconnected();

}
