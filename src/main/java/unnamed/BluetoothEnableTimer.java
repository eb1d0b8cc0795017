/*
 * Countdown that drives a Bluetooth-enable attempt for BindDeviceDialog. Each tick posts a
 * BluetoothEnableTask to run one second later and shows the remaining whole seconds, animated, in
 * the dialog's countdown text. When the countdown ends, it re-arms the flag and hides the text. If
 * the popup is still showing, it then either starts a BLE scan or restarts itself while Bluetooth
 * stays off.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * Timer for trying enabling Bluetooth
 */
class BluetoothEnableTimer extends CountDownTimer {

  final BindDeviceDialog owner;
  final ScaleAnimation animation;

  /**
   * Shared with BluetoothEnableTask, which clears it after calling enable(). Later tasks in the
   * same countdown then do nothing until onFinish sets it again.
   */
  boolean enableRequested = true;

  BluetoothEnableTimer(BindDeviceDialog owner, long millisInFuture, long countDownInterval,
      ScaleAnimation animation) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.animation = animation;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    new Handler().postDelayed(new BluetoothEnableTask(this), 1 * 1000);
    // Integer division: 4500 ms left shows "4".
    owner.countdownText.setText(millisUntilFinished / 1000 + "");
    owner.countdownText.startAnimation(animation);
    owner.countdownText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFinish() {
    enableRequested = true;
    owner.countdownText.setVisibility(View.GONE);
    if (owner.popup != null && owner.popup.isShowing()) {
      if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
        owner.scanning = true;
        BleDeviceManager.getInstance().startScan(true);
      } else {
        start();
      }
    }
  }
}
