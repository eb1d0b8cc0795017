// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): a group as the IM service keeps it.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupDetailInfo extends TIMGroupBaseInfo {
    String introduction = "";
    String faceUrl = "";
    TIMGroupAddOpt addOpt = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
    final List<String> members = new ArrayList<String>();

    TIMGroupDetailInfo(String groupId, String groupType, String groupName) {
        super(groupId, groupType, groupName);
    }

    public String getGroupIntroduction() {
        return introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
