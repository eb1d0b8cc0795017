/*
 * Loads the next page of videos when a touch ends at the bottom of the profile scroll view. A page
 * of -1 means no pages remain, as set by VideoListHandler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.PersonMainActivity;

public class PersonMainScrollListener implements View.OnTouchListener{

	final PersonMainActivity activity;
	/**
	 * Holds the scroll offset read at the last finger lift.
	 */
	private int scrollY = 0;
	
	public PersonMainScrollListener(PersonMainActivity activity) {
		this.activity = activity;
		this.scrollY = 0;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP is checked, so loading starts when the finger lifts, not during a drag.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollY = PersonMainActivity.getScrollView(activity).getScrollY();
			// Bottom is reached when scrollY is at least the content height minus the view height.
			// With content 2000px and view 800px, scrollY 1200 or more qualifies.
			if (scrollY >= (PersonMainActivity.getContentLayout(activity).getHeight() - PersonMainActivity.getScrollView(activity).getHeight())
					&& PersonMainActivity.getPage(activity) != -1) {
				PersonMainActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
				// The page is raised before loadVideosFor runs, so the load requests the next
				// page.
				PersonMainActivity.getAndIncrementPage(activity);
				PersonMainActivity.loadVideosFor(activity);
			}
		}
		// Returning false leaves the touch to the scroll view, so scrolling goes on as normal.
		return false;
	}

}
