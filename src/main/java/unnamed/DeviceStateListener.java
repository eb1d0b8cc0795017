/*
 * Keeps the link icon on CommonModelActivity in step with BLE link state: a link shows the link
 * drawable, and an unlink or failed link shows the unlink drawable. On link, if the manager holds
 * a connected device, a DeviceReconnectTask is posted one second later to restart commands.
 * Status, lost and data events take no action.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.CommonModelActivity;

public class DeviceStateListener implements BleDeviceManager.BleDeviceStateCallback {
	final CommonModelActivity activity;
	public DeviceStateListener(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override public void onDeviceLinked() {
		CommonModelActivity.getLinkDeviceIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_link);
		if (CommonModelActivity.getDeviceManager(activity).connectedDevice != null) {
			new Handler().postDelayed(new DeviceReconnectTask(this), 1000);
		}
	}

	@Override public void onDeviceUnlinked() {
		CommonModelActivity.getLinkDeviceIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
	}

	@Override public void onStatus(int statusCode) {
	}

	@Override public void onLinkFailed() {
		CommonModelActivity.getLinkDeviceIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
	}

	@Override public void onDeviceLost() {
	}

	@Override public void onDeviceData(int stepCount) {
	}
}
