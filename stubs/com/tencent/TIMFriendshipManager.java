// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): the logged-in user's nickname and face URL.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored only in memory here, not on the IM server.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, String> nickNames = new HashMap<String, String>();
    private final Map<String, String> faceUrls = new HashMap<String, String>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setNickName(String nickName, TIMCallBack callback) {
        nickNames.put(TIMManager.getInstance().getLoginUser(), nickName);
        callback.onSuccess();
    }

    public void setFaceUrl(String faceUrl, TIMCallBack callback) {
        faceUrls.put(TIMManager.getInstance().getLoginUser(), faceUrl);
        callback.onSuccess();
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        // Nothing here makes IM friends: the app keeps its follows on its own server.
        callback.onSuccess(new ArrayList<TIMFriend>());
    }
}
