/*
 * Handles the update check result and acts only on code 1. It parses the JSON into an
 * UpdatedeviceBean, stores it on the activity and passes the stored value to handleUpdateResult;
 * all other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.SettingMainActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;

public class UpdateCheckCallback extends Handler {

	final SettingMainActivity activity;

	public UpdateCheckCallback(SettingMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
			case 1:
				SettingMainActivity.setUpdateInfo(this.activity, SettingMainActivity.getGson(this.activity).fromJson(message.obj.toString(), UpdatedeviceBean.class));
				this.activity.handleUpdateResult(SettingMainActivity.getUpdateInfo(this.activity));
				break;
		}
	}
}
