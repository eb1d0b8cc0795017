/*
 * Upgrade screen touch listener that returns false for every event, so each touch stays unconsumed
 * and reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DeviceUpgradeTouchListener implements View.OnTouchListener {
	final DeviceUpgradeActivity activity;
	public DeviceUpgradeTouchListener(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
