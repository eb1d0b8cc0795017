/*
 * Confirm button of the settings popup. With no connected device it shows a not-linked toast.
 * Otherwise it sets the user manager's command to 4 for type 1, or 5 for any other type, and posts
 * the command task with no delay. The popup closes either way.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.SettingMainActivity;

public class PopupConfirmListener implements View.OnClickListener {

	final SettingMainActivity activity;
	final int type;

	public PopupConfirmListener(SettingMainActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		if (SettingMainActivity.getUserManager(this.activity).connectedDevice == null) {
			ToastUtil.show(this.activity.getString(R.string.device_unlink));
		} else {
			if (this.type == 1) {
				SettingMainActivity.getUserManager(this.activity).command = 4;
			} else {
				SettingMainActivity.getUserManager(this.activity).command = 5;
			}

			SettingMainActivity.getUserManager(this.activity).handler.postDelayed(SettingMainActivity.getUserManager(this.activity).commandTask, 0);
		}
		SettingMainActivity.getPopupWindow(this.activity).dismiss();
	}
}
