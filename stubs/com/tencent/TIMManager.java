// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): logs a user in and keeps every user's conversations in memory, so a message one user sends
// reaches the other side's conversation and, when that user is logged in, its message listeners.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<String, Map<String, TIMConversation>>();
    private final List<TIMMessageListener> listeners = new ArrayList<TIMMessageListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TIMConnListener connListener;
    private String self;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; the SDK sets itself up with appId and accountType.
     */
    public void init(Context context, int appId, String accountType) {
    }

    public void disableCrashReport() {
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void login(int appId, TIMUser user, String userSig, TIMCallBack callback) {
        // appId is ignored, and the sig is matched against the local TLSHelper rather than checked
        // by the IM service.
        if (userSig == null || !userSig.equals(tencent.tls.platform.TLSHelper.getInstance().getUserSig(user.getIdentifier()))) {
            callback.onError(70001, "invalid user sig");
            return;
        }
        self = user.getIdentifier();
        callback.onSuccess();
        if (connListener != null) {
            connListener.onConnected();
        }
    }

    public void logout(TIMCallBack callback) {
        self = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return self;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(self, type, peer);
    }

    public long getConversationCount() {
        return mine().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        return new ArrayList<TIMConversation>(mine().values()).get((int) index);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return mine().remove(type + ":" + peer) != null;
    }

    private Map<String, TIMConversation> mine() {
        Map<String, TIMConversation> map = conversations.get(self);
        return map == null ? Collections.<String, TIMConversation>emptyMap() : map;
    }

    synchronized TIMConversation conversation(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, TIMConversation>();
            conversations.put(user, map);
        }
        TIMConversation conversation = map.get(type + ":" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(user, type, peer);
            map.put(type + ":" + peer, conversation);
        }
        return conversation;
    }

    /** Puts a copy of msg into user's conversation with peer, unread, and tells the listeners when user is logged in. */
    void deliver(String user, TIMConversationType type, String peer, TIMMessage msg) {
        TIMConversation to = conversation(user, type, peer);
        final TIMMessage copy = msg.copyFor(to);
        to.messages.add(copy);
        to.unread++;
        if (user.equals(self)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    List<TIMMessage> batch = Collections.singletonList(copy);
                    for (TIMMessageListener listener : new ArrayList<TIMMessageListener>(listeners)) {
                        if (listener.onNewMessages(batch)) {
                            break;
                        }
                    }
                }
            });
        }
    }
}
