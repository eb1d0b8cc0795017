/*
 * Reloads the CareList data on a swipe-to-refresh gesture by calling the activity's static
 * refreshData.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.CareListActivity;

public class CareListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final CareListActivity activity;

	public CareListRefreshListener(CareListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		CareListActivity.refreshData(activity);
	}
}
