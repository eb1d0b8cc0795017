/*
 * Picks a message from a fetched conversation history and passes it to the notification screen.
 * The messaging SDK calls onSuccess with the message list, which goes to showLatestMessage. That
 * method takes the first message in list order that is not marked deleted. It then sends the
 * message to the group or one-to-one handler of NotificationActivity, depending on the
 * conversation type given at construction.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.activity.NotificationActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Value callback for one history request. The conversation field decides which handler gets the
 * chosen message.
 */
public class ConversationCallback implements TIMValueCallBack {

    final NotificationActivity activity;
    final TIMConversation conversation;
    
    public ConversationCallback(NotificationActivity activity, TIMConversation conversation) {
    	this.activity = activity;
    	this.conversation = conversation;
    }
    
	@Override
    public void onSuccess(Object result) {
        // 显示最后一条消息
        showLatestMessage((List<TIMMessage>) result);
    }
	
	/**
	 * A failed fetch is only logged; the screen is left as it was.
	 */
	@Override
    public void onError(int code, String desc) {
        Log.e("IM", "get msgs failed");
    }
	
    public void showLatestMessage(List<TIMMessage> msgs) {
        // An empty list returns before the conversation type is checked, so neither handler is
        // called.
        if (msgs.size() < 1) {
            return;
        }
        // 找到一条最新的有效消息显示
        TIMMessage lastMessage = null;
        // The scan stops at the first message not in the HasDeleted state. If every message is
        // deleted, lastMessage stays null and null is passed on.
        for (TIMMessage msg : msgs) {
            if (msg.status() != TIMMessageStatus.HasDeleted) {
                lastMessage = msg;
                break;
            }
        }

        // System conversations are matched first and dropped. Group goes to handleGroupMessage,
        // and every other type falls to the one-to-one handler.
        if (conversation.getType() == TIMConversationType.System) {
        	// 系统会话不处理
        } else if (conversation.getType() == TIMConversationType.Group) {
        	NotificationActivity.handleGroupMessage(activity, lastMessage);
        } else {
        	NotificationActivity.handleC2cMessage(activity, lastMessage);
        }
    }
 
}
