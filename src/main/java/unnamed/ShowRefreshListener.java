/*
 * Pull-to-refresh for the show grid. Resetting the page to 1 makes the show handler clear the
 * list, re-enable paging and scroll back to the top.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.ShowFragment;

/**
 * Reloads from the first page.
 */
public class ShowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ShowFragment fragment;

	public ShowRefreshListener(ShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ShowFragment.setPage(fragment, 1);
		ShowFragment.refreshData(fragment);
	}
}
