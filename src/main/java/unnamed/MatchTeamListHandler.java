/*
 * Handler that refreshes the team list: it stops the refresh spinner for any message, and for a
 * what of 1 parses msg.obj as a MatchTeamListBean and replaces the activity's list with its
 * entries before notifying the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MatchTeamListActivity;
import com.zalriro.skater.bean.MatchTeamListBean;

public class MatchTeamListHandler extends Handler {
    final MatchTeamListActivity activity;

    public MatchTeamListHandler(MatchTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MatchTeamListActivity.getRefreshLayout(activity).setRefreshing(false);
        switch (msg.what) {
            case 1:
                MatchTeamListBean teamListBean = MatchTeamListActivity.getGson(activity).fromJson(msg.obj.toString(), MatchTeamListBean.class);
                // Clearing before adding makes each response a full replacement rather than an
                // append.
                MatchTeamListActivity.getTeamMemberLists(activity).clear();
                MatchTeamListActivity.getTeamMemberLists(activity).addAll(teamListBean.errDesc);
                MatchTeamListActivity.getAdapter(activity).notifyDataSetChanged();
                break;
        }
    }
}
