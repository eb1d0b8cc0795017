/*
 * Callback for joining a match's group chat: success opens the multi-user talk screen for the
 * stored group id, titled with the match title, and failure shows a toast except for one error
 * code.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.tencent.TIMCallBack;

public class GroupJoinCallback implements TIMCallBack {
    final MatchesDetailActivity activity;
    final String groupId;

    public GroupJoinCallback(MatchesDetailActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess() {
        // The match title is passed for both the title and the name arguments of openTalk.
        ActivityNavigator.openTalk(activity, "multi", groupId, MatchesDetailActivity.getMatchTitle(activity), MatchesDetailActivity.getMatchTitle(activity));
    }

    @Override
    public void onError(int i, String s) {
        // 10013: already a group member, open the chat anyway
        if (i == 10013) {
            ActivityNavigator.openTalk(activity, "multi", groupId, MatchesDetailActivity.getMatchTitle(activity), MatchesDetailActivity.getMatchTitle(activity));
        } else
            ToastUtil.show(activity.getString(R.string.can_not_group_talk));
    }
}
