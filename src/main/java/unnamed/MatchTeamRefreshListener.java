/*
 * Pull-to-refresh listener that re-requests the team list; MatchTeamListHandler stops the spinner
 * when it handles a message.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.MatchTeamListActivity;

public class MatchTeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchTeamListActivity activity;

    public MatchTeamRefreshListener(MatchTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MatchTeamListActivity.requestTeamList(activity);
    }
}
