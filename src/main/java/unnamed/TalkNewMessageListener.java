/*
 * Listens for incoming IM messages and, while TalkActivity is on top, checks whether any of them
 * belongs to the conversation the activity shows. For the first match it applies group-name
 * changes carried by group tips elements, then reloads messages through requestMessages.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.activity.TalkActivity;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

public class TalkNewMessageListener implements TIMMessageListener {

    final TalkActivity activity;

    public TalkNewMessageListener(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        Log.d("IM", "new messge listnener:"+messages.size());
        // Messages that arrive while the activity is not on top are ignored entirely.
        if (TalkActivity.isTopActivity(activity)) {
            for (TIMMessage message : messages) {
                // A message matches when its conversation peer equals the activity's talk id.
                if (TalkActivity.getTalkId(activity).equals(message.getConversation().getPeer())) {
                    for (int i = 0; i < message.getElementCount(); ++i) {
                        TIMElem elem = message.getElement(i);
                        if (elem.getType() == TIMElemType.GroupTips) {
                            TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
                            if (tips.getTipsType() == TIMGroupTipsType.ModifyGroupInfo) {
                                //修改了群资料
                                TalkActivity.setGroupName(activity, tips.getGroupName());
                            }
                        }
                    }
                    // One reload fetches the whole page, so the loop stops after the first
                    // matching message.
                    TalkActivity.requestMessages(activity);
                    break;
                }
            }
            // Both paths return false.
            return false;
        }
        return false;
    }


}
