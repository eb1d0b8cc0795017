/*
 * A pull-to-refresh on the match detail screen sets the activity's page number back to 1 and asks
 * it for data again, so MatchesNewsHandler clears the old news before adding the reply.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.MatchesDetailActivity;

public class MatchesDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchesDetailActivity activity;

    public MatchesDetailRefreshListener(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MatchesDetailActivity.setPageNo(activity, 1);// 加载最新
        activity.getData();
    }
}
