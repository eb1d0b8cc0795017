/*
 * Once the device manager has read the firmware version, this copies it into the upgrade activity
 * as the current version that UpdateCheckHandler later compares, logs it and shows it after the
 * version label.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.lidroid.xutils.util.LogUtils;

public class UpgradeVersionCallback implements BleDeviceManager.VersionCallback {
	final DeviceUpgradeActivity activity;
	public UpgradeVersionCallback(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public void onVersionLoaded() {
		DeviceUpgradeActivity.setCurrentVersion(activity, DeviceUpgradeActivity.getManager(activity).firmwareVersion);
		LogUtils.i(DeviceUpgradeActivity.getCurrentVersion(activity));
		DeviceUpgradeActivity.getTvVersion(activity).setText(activity.getString(R.string.version) + DeviceUpgradeActivity.getCurrentVersion(activity));
	}
}
