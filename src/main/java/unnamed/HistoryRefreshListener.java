/*
 * Connects the swipe-to-refresh gesture on the history screen to the activity's reloadHistory,
 * which runs on every pull-down.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.HistoryActivity;

public class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HistoryActivity activity;

    public HistoryRefreshListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        HistoryActivity.reloadHistory(this.activity);
    }
}
