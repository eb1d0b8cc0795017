/*
 * Handles the version check result: on code 1 it stores the parsed UpdatedeviceBean and compares
 * the server version with the installed version name.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.SettingMainActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;

public class VersionCheckCallback extends Handler {

	final SettingMainActivity activity;

	public VersionCheckCallback(SettingMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
			case 1:
				SettingMainActivity.setUpdateInfo(this.activity, SettingMainActivity.getGson(this.activity).fromJson(message.obj.toString(), UpdatedeviceBean.class));
				String updatedVersion = SettingMainActivity.getUpdateInfo(this.activity).errDesc.Version;
				String appVersion = this.activity.getVersionName();

				// A null or differing server version is written to the row's right text after a
				// label, so server 1.2 against installed 1.1 shows V1.2. An equal version leaves
				// the row unchanged.
				if (!(updatedVersion != null && updatedVersion.equals(appVersion))) {
					SettingMainActivity.getCheckUpdateView(this.activity).setRightText("新版本:V" + SettingMainActivity.getUpdateInfo(this.activity).errDesc.Version);
				} else {
					return;
				}
				break;
		}
	}
}
