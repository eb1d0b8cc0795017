package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.SettingMainActivity;

/**
 * Touch listener for the settings screen that lets every touch through unconsumed.
 */
public class SettingPopupTouchInterceptor implements View.OnTouchListener {

	final SettingMainActivity activity;

	public SettingPopupTouchInterceptor(SettingMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false, so touches pass through to the view's default handling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
