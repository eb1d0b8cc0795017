/*
 * Receives a page of chat messages from the Tencent IM SDK for TalkActivity and rebuilds the
 * activity's message list from it. Each non-null element of each non-deleted message becomes one
 * ChatMessageInfo. The list is then reversed, the adapter refreshed and the chat list scrolled to
 * the top or bottom. Both success and error clear the activity's loading flag, which
 * TalkScrollListener checks before asking for more.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zalriro.skater.activity.TalkActivity;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

public class TalkLoadMessagesCallback implements TIMValueCallBack {

    final TalkActivity activity;

    public TalkLoadMessagesCallback(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The SDK hands back an untyped result, which is cast to a message list without a check.
        onMessagesLoaded((List<TIMMessage>) result);
    }

    @Override
    public void onError(int code, String desc) {
        Log.e("IM", "get msgs failed:" + code + ":" + desc);
        TalkActivity.setLoading(activity, false);
    }

    /**
     * 在此处把获取的消息塞入消息列表中，并刷新列表
     */
    public void onMessagesLoaded(List<TIMMessage> msgs) {
        Log.d("IM", "getMessage success:" + msgs.size() + "|" + TalkActivity.getPageSize(activity) + "|mIsLoading:" + TalkActivity.isLoading(activity));
        // The first message of the page is marked as read; an empty page skips this.
        if (msgs.size() > 0){
            // 标识已读
            TalkActivity.getConversation(activity).setReadMessage(msgs.get(0));
        }
        // If the more-messages flag is clear and the page came back shorter than the page size,
        // the ready flag is cleared, so TalkScrollListener stops requesting older pages.
        if (!TalkActivity.isHasMoreMessages(activity) && msgs.size() < TalkActivity.getPageSize(activity)){
            TalkActivity.setReady(activity, false);
        }
        // The list is replaced, not appended to: each load refills it from the whole page
        // returned.
        TalkActivity.getMessages(activity).clear();

        for (int i = 0; i < msgs.size(); i++) {
            TIMMessage msg = msgs.get(i);
            for (int j = 0; j < msg.getElementCount(); j++){
                TIMElem elem = msg.getElement(j);
                // Skips null elements and every element of a message marked as deleted; a message
                // with three valid elements yields three entries.
                if (elem == null || msg.status() == TIMMessageStatus.HasDeleted){
                    continue;
                }
                ChatMessageInfo info = new ChatMessageInfo();
                info.setMessage(msg);
                info.setElem(elem);
                info.setRead(msg.isSelf());
                info.setTimestamp(msg.timestamp());
                info.setConversationType(msg.getConversation().getType());
                info.setText(msg.getSender());
                info.setStatus(msg.status());
                TalkActivity.getMessages(activity).add(info);
            }

        }
        // Reverses the order the SDK returned, so the first message of the page ends up last in
        // the list.
        Collections.reverse(TalkActivity.getMessages(activity));
        TalkActivity.getAdapter(activity).notifyDataSetChanged();
        TalkActivity.getChatList(activity).setVisibility(View.VISIBLE);
        // With more than one row, a load started by scrolling (loading flag still set) jumps to
        // the top, and any other load jumps to the last row.
        if (TalkActivity.getChatList(activity).getCount() > 1) {
            if (TalkActivity.isLoading(activity)) {
                TalkActivity.getChatList(activity).setSelection(0);
            } else {
                TalkActivity.getChatList(activity).setSelection(TalkActivity
                        .getChatList(activity).getCount() - 1);
            }
        }

        TalkActivity.setLoading(activity, false);
    }
}
