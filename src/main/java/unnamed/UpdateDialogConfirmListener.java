/*
 * On confirming the update dialog, starts the activity's update-service starter on a new
 * background thread. It then shows a downloading toast and closes the dialog without waiting for
 * the thread.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.SettingMainActivity;

public class UpdateDialogConfirmListener implements View.OnClickListener {

	final SettingMainActivity activity;

	public UpdateDialogConfirmListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new Thread(this.activity.new UpdateServiceStarter()).start();
		ToastUtil.show(this.activity.getString(R.string.download_now));
		SettingMainActivity.getUpdateDialog(this.activity).dismiss();
	}
}
