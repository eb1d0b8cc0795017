/*
 * Handler tied to the device upgrade activity; its handleMessage takes no action for any message
 * it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DeviceUpgradeHandler extends Handler {

	final DeviceUpgradeActivity activity;

	public DeviceUpgradeHandler(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	};
}
