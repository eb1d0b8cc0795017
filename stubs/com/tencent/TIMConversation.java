// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): one user's side of a one-to-one, group or system conversation.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final String owner;
    final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Marks the messages up to msg read. */
    public void setReadMessage(TIMMessage msg) {
        // msg is ignored here: every unread message is cleared, not only those up to msg.
        unread = 0;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        msg.conversation = this;
        msg.sender = owner;
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isMember(peer, owner)) {
            msg.status = TIMMessageStatus.SendFail;
            callback.onError(10007, "not a member of group " + peer);
            return;
        }
        msg.status = TIMMessageStatus.SendSucc;
        messages.add(msg);
        if (type == TIMConversationType.C2C) {
            TIMManager.getInstance().deliver(peer, TIMConversationType.C2C, owner, msg);
        } else if (type == TIMConversationType.Group) {
            for (String member : TIMGroupManager.getInstance().members(peer)) {
                if (!member.equals(owner)) {
                    TIMManager.getInstance().deliver(member, TIMConversationType.Group, peer, msg);
                }
            }
        }
        callback.onSuccess(msg);
    }

    /** Up to count messages older than last (all when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = last == null ? messages.size() : Math.max(messages.indexOf(last), 0);
        List<TIMMessage> page = new ArrayList<TIMMessage>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        callback.onSuccess(page);
    }
}
