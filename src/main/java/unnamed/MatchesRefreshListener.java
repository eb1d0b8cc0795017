/*
 * Pull-to-refresh listener that reloads the matches list from the start.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.MatchesFragment;

public class MatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MatchesFragment fragment;

	public MatchesRefreshListener(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// The page is reset first so loadMatches fetches page 1.
		fragment.setPage(1);
		fragment.loadMatches();
	}
}
