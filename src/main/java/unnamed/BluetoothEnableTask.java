/*
 * Runnable posted by BluetoothEnableTimer that calls enable() only while Bluetooth is off and the
 * timer's enableRequested flag is still set, then clears that flag.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

class BluetoothEnableTask implements Runnable {

  final BluetoothEnableTimer timer;

  BluetoothEnableTask(BluetoothEnableTimer timer) {
    this.timer = timer;
  }

  @Override
  public void run() {
    if (!BluetoothAdapter.getDefaultAdapter().isEnabled() && timer.enableRequested) {
      BluetoothAdapter.getDefaultAdapter().enable();
      timer.enableRequested = false;
    }
  }
}
