/*
 * Keeps a single in-memory cache of users and groups for the Tencent IM SDK, filled by
 * asynchronous callbacks. refreshFriendList asks TIMFriendshipManager for the friend list and
 * writes one UserInfo per friend into userInfos. refreshGroupList asks TIMGroupManager for the
 * group list and feeds each group to updateGroup, which files its name in one of three type maps
 * and a TitleContentBean in groupInfos. Getters return the live maps, so callers see later
 * callback writes. Refreshes only add or replace entries and never drop them.
 */
package unnamed;

import android.util.Log;

import com.tencent.TIMFriend;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人、群组信息
 */
public class ContactCache {
    /**
     * Log tag for friend-list results; group-list messages use a separate fixed tag.
     */
    static final String TAG = ContactCache.class.getSimpleName();
    private static ContactCache instance = null;

    private String currentUserId = null;
    private TIMFriendAllowType allowType = null;
    private long lastSyncTime = 0;

    /**
     * Keyed by user id; also holds ids added through addUser, whether or not they turn up in the
     * friend list.
     */
    Map<String, UserInfo> userInfos = new HashMap<String, UserInfo>();
    private List<String> friendIds = new ArrayList<String>();
    Map<String, TitleContentBean> groupInfos = new HashMap<String, TitleContentBean>();    //群组列表信息
    Map<String, String> publicGroupNames = new HashMap<String, String>();
    Map<String, String> privateGroupNames = new HashMap<String, String>();
    Map<String, String> chatRoomNames = new HashMap<String, String>();
    private Map<String, TIMGroupDetailInfo> groupDetails = new HashMap<String, TIMGroupDetailInfo>();
    private Map<String, List<TIMGroupMemberInfo>> groupMembers = new HashMap<String, List<TIMGroupMemberInfo>>();

    ContactCache() {
    }

    public static ContactCache getInstance() {
        if (instance == null) {
            instance = new ContactCache();
        }
        return instance;
    }

    public Map<String, UserInfo> getUserInfos() {
        return userInfos;
    }

    /**
     * 获取用户实际要显示的名字， 即备注优先
     */
    public String getUserDisplayName(String userId) {
        UserInfo info = userInfos.get(userId);
        // An id that is not cached is shown as the id itself.
        return info != null ? info.getDisplayName() : userId;
    }

    public void addUser(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        // Computed before any remark is set, so the letter comes from the id.
        user.computeIndexLetter();
        userInfos.put(userId, user);
        // The bare entry is visible at once; the friend-list callback arrives later and replaces
        // it if the id is a friend.
        refreshFriendList();
    }

    public void refreshFriendList() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "获取好友列表失败 code=" + code + ";desc=" + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                Log.e(TAG, "获取好友列表成功 size=" + friends.size());

                for (int i = 0; i < friends.size(); i++) {
                    final TIMFriend friend = friends.get(i);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(friend.getIdentifier());
                    userInfo.setRemark(friend.getRemark());
                    userInfo.computeIndexLetter();

                    // Overwrites any cached entry with the same id, so a changed remark replaces
                    // the old one.
                    userInfos.put(friend.getIdentifier(), userInfo);
                }
            }
        });
    }

    public Map<String, TitleContentBean> getGroupInfos() {
        return groupInfos;
    }

    public void updateGroup(String groupID, String groupName, String groupType, boolean isAdd) {
        Map<String, String> groupID2Name = null;
        // The type string picks the name map, "Public", "Private" or "ChatRoom"; any other type is
        // logged and ignored, leaving groupInfos untouched.
        if (groupType.equals("Public")) {
            groupID2Name = publicGroupNames;
        } else if (groupType.equals("Private")) {
            groupID2Name = privateGroupNames;
        } else if (groupType.equals("ChatRoom")) {
            groupID2Name = chatRoomNames;
        }

        if (groupID2Name == null) {
            Log.e(TAG, "groupID2Name null");
            return;
        }

        if (isAdd) {//新增群
            // Adding an id that is already present replaces both its name and its
            // TitleContentBean.
            groupID2Name.put(groupID, groupName);
            TitleContentBean item = new TitleContentBean();
            item.setTitle(groupName);
            item.setContent(groupType);
            groupInfos.put(groupID, item);
        } else {//退出群

            // Leaving removes the group from its type map and from groupInfos; an unknown id
            // changes nothing.
            groupID2Name.remove(groupID);
            groupInfos.remove(groupID);
        }
    }

    /**
     * 获取最新群信息
     */
    public void refreshGroupList() {

        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // Code 6015 gets its own log message; any other code logs both the code and its
                // description.
                if (code == 6015) {
                    Log.e("TIMGroupManager", "当前帐号无太群信息");
                } else {
                    String msg = "获取群组列表失败，errCode = " + code + ", errInfo = " + desc;
                    Log.e("TIMGroupManager", msg);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                for (int i = 0; i < timGroupBaseInfos.size(); i++) {
                    String group_id = timGroupBaseInfos.get(i).getGroupId();
                    String group_name = timGroupBaseInfos.get(i).getGroupName();
                    String group_type = timGroupBaseInfos.get(i).getGroupType();
                    // Each returned group is added or replaced; groups missing from the response
                    // stay cached.
                    updateGroup(group_id, group_name, group_type, true);
                }

            }
        });
    }

    public Map<String, String> getPublicGroupNames() {
        return publicGroupNames;
    }

    public Map<String, String> getPrivateGroupNames() {
        return privateGroupNames;
    }

    public Map<String, String> getChatRoomNames() {
        return chatRoomNames;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
