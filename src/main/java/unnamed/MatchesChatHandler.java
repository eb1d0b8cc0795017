/*
 * Handler for a chat-room lookup on the match detail screen: for a what of 1 it parses msg.obj as
 * a ChatRoomIdBean and opens the multi-user talk screen for its GroupID, titled with the match
 * title.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.bean.ChatRoomIdBean;

public class MatchesChatHandler extends Handler {
    final MatchesDetailActivity activity;

    public MatchesChatHandler(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ChatRoomIdBean roomIdBean = MatchesDetailActivity.getGson(activity).fromJson(msg.obj.toString(), ChatRoomIdBean.class);
                String groupId = roomIdBean.errDesc.GroupID;
                // A null or empty GroupID opens nothing; unlike GroupChatHandler, no group is
                // created here.
                if (groupId != null && !"".equals(groupId))
                    ActivityNavigator.openTalk(activity, "multi", groupId, MatchesDetailActivity.getMatchTitle(activity), MatchesDetailActivity.getMatchTitle(activity));
                break;
        }
    }
}
