/*
 * Opens the detail screen for the tapped search result, using the ID of the adapter item at the
 * tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.BusinessSearchActivity;

public class BusinessSearchItemClickListener implements AdapterView.OnItemClickListener {

	final BusinessSearchActivity activity;

	public BusinessSearchItemClickListener(BusinessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter directly, so the item comes from the adapter's current
		// data.
		ActivityNavigator.openBusinessDetail(activity,
				BusinessSearchActivity.getAdapter(activity).getItem(position).ID);
	}
}
