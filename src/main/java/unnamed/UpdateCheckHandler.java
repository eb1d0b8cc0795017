/*
 * Acts on the server's latest-firmware reply. The update button is re-enabled for every message;
 * for code 1 the handler stores the latest version, download URL and file name, then shows a hint,
 * shows a no-update toast or starts the firmware download.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;

public class UpdateCheckHandler extends Handler {
	final DeviceUpgradeActivity activity;
	public UpdateCheckHandler(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs before the switch so codes other than 1 also free the button.
		DeviceUpgradeActivity.getTvUpdate(activity).setEnabled(true);
		switch (msg.what) {
		case 1:
			// 得到服务器最新版本号
			UpdatedeviceBean updateBean = DeviceUpgradeActivity.getGson(activity).fromJson(
					msg.obj.toString(), UpdatedeviceBean.class);
			DeviceUpgradeActivity.setLatestVersion(activity, updateBean.errDesc.Version);
			DeviceUpgradeActivity.setDownloadUrl(activity, updateBean.errDesc.Path);
			String[] split = DeviceUpgradeActivity.getDownloadUrl(activity).split("/");
			// The file name is the text after the last '/'; for example, .../fw/app_v2.zip gives
			// app_v2.zip. A URL ending in '/' gives the segment before it, since split drops
			// trailing empty strings.
			DeviceUpgradeActivity.setFileName(activity, split[split.length - 1]);
			Logger.debug("DeviceUpgradeActivity", DeviceUpgradeActivity.getDownloadUrl(activity));

			// With an empty current version, the download starts only when a device is connected;
			// otherwise the unlink hint shows. A current version that contains the latest, such as
			// V1.2.3 against 1.2.3, counts as up to date.
			if(DeviceUpgradeActivity.getCurrentVersion(activity).contentEquals("")){
				if (DeviceUpgradeActivity.getManager(activity).connectedDevice == null) {
					// 设备未连接
					Toast.makeText(activity,activity.getString(R.string.device_unlink_hint), Toast.LENGTH_SHORT).show();
				}else {
					DeviceUpgradeActivity.invokeDownloadFirmware(activity);
				}
			}else if (DeviceUpgradeActivity.getCurrentVersion(activity).contains(
					DeviceUpgradeActivity.getLatestVersion(activity))) {
				// 无需更新
				Toast.makeText(activity,
						activity.getString(R.string.unneed_update),
						Toast.LENGTH_SHORT).show();
			} else {
				// 触发下载
				DeviceUpgradeActivity.invokeDownloadFirmware(activity);
			}

			break;
		}
	}
}
