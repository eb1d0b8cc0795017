/*
 * Feeds scan results into BindDeviceDialog. Each device not already listed is added once, its
 * signal strength is stored by address, and the adapter is refreshed. A disconnect or a scan
 * timeout stops the scan; the timeout also shows a toast.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.zalriro.skater.R;

/**
 * Callback for Bluetooth device scanning
 */
class DeviceScanCallback implements BluetoothCallback {

  final BindDeviceDialog owner;

  DeviceScanCallback(BindDeviceDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onDeviceFound(BluetoothDevice device, int rssi) {
    if (owner.containsDevice(device)) {
      return;
    }
    owner.deviceList.add(device);
    owner.deviceAdapter.putRssi(device.getAddress(), rssi);
    owner.deviceAdapter.notifyDataSetChanged();
  }

  @Override
  public void onConnected() {
    // The empty-list text changes only when no device has been found.
    if (owner.deviceAdapter.getCount() == 0) {
      owner.emptyText.setText(R.string.no_device);
    }
  }

  @Override
  public void onDisconnected() {
    owner.stopScan();
  }

  @Override
  public void onScanFinished() {
    ToastUtil.showToast("连接超时");
    owner.stopScan();
  }
}
