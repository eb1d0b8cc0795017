/*
 * Opens the video player for the video being posted whenever the preview view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.PostVideoActivity;

public class PostVideoTouchListener implements View.OnTouchListener{

	final PostVideoActivity activity;
	
	public PostVideoTouchListener(PostVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// This runs on every touch event delivered to the listener, not only on a completed tap.
		ActivityNavigator.openVideoPlay(activity,PostVideoActivity.getVideoPath(activity));
		// Returning false lets the view keep handling the same touch.
		return false;
	}

}
