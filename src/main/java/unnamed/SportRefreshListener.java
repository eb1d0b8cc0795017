/*
 * Pull-to-refresh listener for the sport screen: each swipe asks the activity to link the device
 * and then reloads the sport data, in that order.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.activity.SportActivity;

public class SportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SportActivity activity;

    public SportRefreshListener(SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.linkDevice();
        activity.loadSportData();
    }
}
