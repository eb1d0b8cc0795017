/*
 * Pull-to-refresh reloads the ranking list through the activity, while load-more only ends the
 * list's loading indicator and fetches nothing.
 */
package unnamed;

import com.zalriro.skater.activity.RankListActivity;
import com.zalriro.skater.widget.RefreshListView;

public class RankRefreshListener implements RefreshListView.OnRefreshListener {

	final RankListActivity activity;

	public RankRefreshListener(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		RankListActivity.getListView(this.activity).refreshComplete();
	}

	@Override
	public void onRefresh() {
		RankListActivity.loadRankListFromActivity(this.activity);
	}
}
