/*
 * Click listener that dismisses the upgrade activity's popup window; only the popup closes and the
 * activity stays open.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DismissDialogClickListener implements View.OnClickListener {
	final DeviceUpgradeActivity activity;
	public DismissDialogClickListener(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		DeviceUpgradeActivity.getPopupWindow(activity).dismiss();
	}
}
