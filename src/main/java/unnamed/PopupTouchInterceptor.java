/*
 * Touch listener for CommonModelActivity that returns false for every event, leaving each touch
 * unconsumed for normal view handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.CommonModelActivity;

public class PopupTouchInterceptor implements View.OnTouchListener {
	final CommonModelActivity activity;
	public PopupTouchInterceptor(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
