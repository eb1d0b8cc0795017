/*
 * Handles the reply to a chat-room lookup for a match: on a what of 1 it parses msg.obj as a
 * ChatRoomIdBean and either joins the group the server already has or creates a new one from the
 * id and name given at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.bean.ChatRoomIdBean;

public class GroupChatHandler extends Handler {
    final MatchesDetailActivity activity;
    final String groupId;
    final String groupName;

    public GroupChatHandler(MatchesDetailActivity activity, String groupId, String groupName) {
        this.activity = activity;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ChatRoomIdBean roomIdBean = MatchesDetailActivity.getGson(activity).fromJson(msg.obj.toString(), ChatRoomIdBean.class);
                String remoteGroupId = roomIdBean.errDesc.GroupID;

                // A null or empty GroupID means no group exists yet, so the stored groupId and
                // groupName seed a new one.
                if (remoteGroupId != null && !"".equals(remoteGroupId))
                    activity.applyJoinGroup(remoteGroupId);
                else
                    activity.createChatGroup(groupId, groupName);
                break;
        }
    }
}
