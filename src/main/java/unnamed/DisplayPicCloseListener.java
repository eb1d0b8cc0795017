/*
 * Click listener that finishes the DisplayOrgPicActivity it holds whenever the bound view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.DisplayOrgPicActivity;

public class DisplayPicCloseListener implements View.OnClickListener {
	final DisplayOrgPicActivity activity;
	public DisplayPicCloseListener(DisplayOrgPicActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
