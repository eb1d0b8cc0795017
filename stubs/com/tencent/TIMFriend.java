// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public class TIMFriend {
    private final String identifier;
    private final String remark;

    TIMFriend(String identifier, String remark) {
        this.identifier = identifier;
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }
}
