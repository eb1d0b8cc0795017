// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public class TIMGroupBaseInfo {
    final String groupId;
    final String groupType;
    String groupName;

    TIMGroupBaseInfo(String groupId, String groupType, String groupName) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }
}
