/*
 * Callback for a group-creation request: failure logs the code and shows a can-not-group-talk
 * toast; success casts the result to the new group id and runs the follow-up steps on the
 * activity.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.tencent.TIMValueCallBack;

public class GroupCreateCallback implements TIMValueCallBack {
    final MatchesDetailActivity activity;

    public GroupCreateCallback(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        Logger.debug("IM", "errorCode = " + i + " msg= " + s);
        ToastUtil.show(activity.getString(R.string.can_not_group_talk));
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the success payload is a String id; any other type throws
        // ClassCastException.
        String groupId = (String) o;
        onGroupCreated(groupId);
    }

    public void onGroupCreated(String remoteGroupId) {
        Logger.debug("IM", "success groupId = " + remoteGroupId);
        // The group is bound first, then its add option, face and introduction are set, all keyed
        // on the same id.
        activity.bindGroup(remoteGroupId);
        activity.updateGroupAddOpt(remoteGroupId);
        activity.updateGroupFace(remoteGroupId);
        activity.updateGroupIntroduction(remoteGroupId);
    }
}
