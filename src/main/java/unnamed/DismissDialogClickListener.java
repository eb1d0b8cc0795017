package unnamed;

import android.view.View;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DismissDialogClickListener implements View.OnClickListener {
	final DeviceUpgradeActivity activity;
	public DismissDialogClickListener(DeviceUpgradeActivity x) {
		activity = x;
	}

	/**
	 * Closes only the popup window; the activity stays open.
	 */
	@Override public void onClick(View v) {
		DeviceUpgradeActivity.getPopupWindow(activity).dismiss();
	}
}
