package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.ShowFragment;

/**
 * Reloads without resetting the page number first.
 */
public class ShowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ShowFragment fragment;

	public ShowRefreshListener(ShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ShowFragment.refreshData(fragment);
	}
}
