/*
 * Hides the soft keyboard whenever the watched view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.BusinessSearchActivity;

public class BusinessSearchTouchListener implements View.OnTouchListener {
	final BusinessSearchActivity activity;

	public BusinessSearchTouchListener(BusinessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		// Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
		// usual.
		return false;
	}
}
