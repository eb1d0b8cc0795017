// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): a notice that someone joined, left or changed a group.
package com.tencent;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupName;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupName) {
        this.tipsType = tipsType;
        this.groupName = groupName;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
