package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.lidroid.xutils.util.LogUtils;

public class UpgradeVersionCallback implements BleDeviceManager.VersionCallback {
	final DeviceUpgradeActivity activity;
	public UpgradeVersionCallback(DeviceUpgradeActivity x) {
		activity = x;
	}

	/**
	 * The version is stored before it is shown, because the update check compares the latest
	 * version against getCurrentVersion().
	 */
	@Override public void onVersionLoaded() {
		activity.setCurrentVersion(activity.getDeviceManager().firmwareVersion);
		LogUtils.i(activity.getCurrentVersion());
		activity.getVersionView().setText(activity.getString(R.string.version) + activity.getCurrentVersion());
	}
}
