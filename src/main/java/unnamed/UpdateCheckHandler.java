package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;

public class UpdateCheckHandler extends Handler {
	final DeviceUpgradeActivity activity;
	public UpdateCheckHandler(DeviceUpgradeActivity x) {
		activity = x;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The button is re-enabled for every result, not only success. Results other than 1 do
		// nothing else.
		activity.getUpdateView().setEnabled(true);
		switch (msg.what) {
		case 1:
			// 得到服务器最新版本号
			UpdatedeviceBean updateBean = activity.getGson().fromJson(
					msg.obj.toString(), UpdatedeviceBean.class);
			activity.setLatestVersion(updateBean.errDesc.Version);
			activity.setDownloadUrl(updateBean.errDesc.Path);
			// The file name is the last path segment, e.g. "a/b/fw.zip" gives "fw.zip". split
			// drops trailing empty strings, so "a/b/" gives "b".
			String[] split = activity.getDownloadUrl().split("/");
			activity.setFileName(split[split.length - 1]);
			Logger.debug("DeviceUpgradeActivity", activity.getDownloadUrl());

			// An empty current version means none was read from the device. The download then
			// needs an open connection.
			if(activity.getCurrentVersion().contentEquals("")){
				if (activity.getDeviceManager().connectedDevice == null) {
					// 设备未连接
					Toast.makeText(activity,activity.getString(R.string.device_unlink_hint), Toast.LENGTH_SHORT).show();
				}else {
					activity.triggerDownload();
				}
			}else if (activity.getCurrentVersion().contains(
					activity.getLatestVersion())) {
				// 无需更新
				Toast.makeText(activity,
						activity.getString(R.string.unneed_update),
						Toast.LENGTH_SHORT).show();
			} else {
				// 触发下载
				activity.triggerDownload();
			}

			break;
		}
	}
}
