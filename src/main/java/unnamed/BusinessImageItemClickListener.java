/*
 * Opens the image viewer for the tapped grid item, passing the activity's photo list and the
 * tapped position plus one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.BusinessImageListActivity;

public class BusinessImageItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessImageListActivity activity;

	public BusinessImageItemClickListener(BusinessImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted by one: tapping the first item (position 0) passes 1.
		ActivityNavigator.openBusinessImages(activity, BusinessImageListActivity.getPhotos(activity), position + 1);
	}
}
