/*
 * Closes the settings screen's popup window on click, with no other effect; this is the same
 * action as PopupDismissListener.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.SettingMainActivity;

public class PopupCancelListener implements View.OnClickListener {

	final SettingMainActivity activity;

	public PopupCancelListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SettingMainActivity.getPopupWindow(this.activity).dismiss();
	}
}
