/*
 * Pull-to-refresh callback that asks the collected-matches fragment to load its collection again.
 * The collection handler stops the spinner when the reply arrives.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.MatchCollectionFragment;

public class MatchCollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MatchCollectionFragment fragment;

	public MatchCollectionRefreshListener(MatchCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadCollection();
	}
}
