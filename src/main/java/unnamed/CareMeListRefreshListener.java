/*
 * Reloads the CareMe list on a swipe-to-refresh gesture by calling the activity's static
 * refreshData. CareMeListHandler stops the indicator when a reply arrives.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.CareMeListActivity;

public class CareMeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final CareMeListActivity activity;

	public CareMeListRefreshListener(CareMeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		CareMeListActivity.refreshData(activity);
	}
}
