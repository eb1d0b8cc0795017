/*
 * Swipe-to-refresh listener that resets the news activity to page 1 and reloads, so each pull
 * restarts paging from the first page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.FastNewsActivity;

public class FastNewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FastNewsActivity activity;
	public FastNewsRefreshListener(FastNewsActivity activity) {
		this.activity = activity;
	}

	@Override public void onRefresh() {
		FastNewsActivity.setPage(activity, 1);
		FastNewsActivity.invokeLoadData(activity);
	}
}
