// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): groups kept in memory with their members; changes reach the members as group tips.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    /**
     * Groups are kept only in this process's memory and are lost on restart, unlike the IM
     * service, which keeps them on its servers.
     */
    private final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<String, TIMGroupDetailInfo>();
    private int nextId = 1;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> callback) {
        String id = "@TGS#" + (nextId++);
        TIMGroupDetailInfo group = new TIMGroupDetailInfo(id, type, name);
        group.members.add(TIMManager.getInstance().getLoginUser());
        for (String member : members) {
            if (!group.members.contains(member)) {
                group.members.add(member);
            }
        }
        groups.put(id, group);
        callback.onSuccess(id);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMGroupDetailInfo group = groups.get(groupId);
        if (group == null) {
            callback.onError(10010, "group " + groupId + " does not exist");
            return;
        }
        String self = TIMManager.getInstance().getLoginUser();
        if (!group.members.contains(self)) {
            if (group.addOpt != TIMGroupAddOpt.TIM_GROUP_ADD_ANY) {
                callback.onError(10013, "group " + groupId + " needs approval");
                return;
            }
            group.members.add(self);
            tips(group, TIMGroupTipsType.Join);
        }
        callback.onSuccess();
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        String self = TIMManager.getInstance().getLoginUser();
        List<TIMGroupBaseInfo> mine = new ArrayList<TIMGroupBaseInfo>();
        for (TIMGroupDetailInfo group : groups.values()) {
            if (group.members.contains(self)) {
                mine.add(new TIMGroupBaseInfo(group.groupId, group.groupType, group.groupName));
            }
        }
        callback.onSuccess(mine);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callback) {
        List<TIMGroupDetailInfo> found = new ArrayList<TIMGroupDetailInfo>();
        for (String id : groupIds) {
            if (groups.containsKey(id)) {
                found.add(groups.get(id));
            }
        }
        callback.onSuccess(found);
    }

    public void modifyGroupAddOpt(String groupId, TIMGroupAddOpt opt, TIMCallBack callback) {
        TIMGroupDetailInfo group = groups.get(groupId);
        if (group == null) {
            callback.onError(10010, "group " + groupId + " does not exist");
            return;
        }
        group.addOpt = opt;
        callback.onSuccess();
    }

    public void modifyGroupFaceUrl(String groupId, String faceUrl, TIMCallBack callback) {
        TIMGroupDetailInfo group = groups.get(groupId);
        if (group == null) {
            callback.onError(10010, "group " + groupId + " does not exist");
            return;
        }
        group.faceUrl = faceUrl;
        tips(group, TIMGroupTipsType.ModifyGroupInfo);
        callback.onSuccess();
    }

    public void modifyGroupIntroduction(String groupId, String introduction, TIMCallBack callback) {
        TIMGroupDetailInfo group = groups.get(groupId);
        if (group == null) {
            callback.onError(10010, "group " + groupId + " does not exist");
            return;
        }
        group.introduction = introduction;
        tips(group, TIMGroupTipsType.ModifyGroupInfo);
        callback.onSuccess();
    }

    boolean isMember(String groupId, String user) {
        TIMGroupDetailInfo group = groups.get(groupId);
        return group != null && group.members.contains(user);
    }

    List<String> members(String groupId) {
        TIMGroupDetailInfo group = groups.get(groupId);
        return group == null ? Collections.<String>emptyList() : new ArrayList<String>(group.members);
    }

    private void tips(TIMGroupDetailInfo group, TIMGroupTipsType type) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMGroupTipsElem(type, group.groupName));
        msg.sender = TIMManager.getInstance().getLoginUser();
        for (String member : group.members) {
            TIMManager.getInstance().deliver(member, TIMConversationType.Group, group.groupId, msg);
        }
    }
}
