/*
 * Closes the settings screen's popup window on click and does nothing else, matching
 * PopupCancelListener exactly.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.SettingMainActivity;

public class PopupDismissListener implements View.OnClickListener {

	final SettingMainActivity activity;

	public PopupDismissListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SettingMainActivity.getPopupWindow(this.activity).dismiss();
	}
}
