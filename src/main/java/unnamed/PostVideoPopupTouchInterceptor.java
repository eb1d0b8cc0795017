/*
 * Touch listener for the post screen's popup that returns false, so it never consumes an event and
 * default touch handling proceeds.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.PostVideoActivity;

public class PostVideoPopupTouchInterceptor implements View.OnTouchListener {

	final PostVideoActivity activity;

	public PostVideoPopupTouchInterceptor(PostVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
