// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): a friendship notice.
package com.tencent;

import java.util.List;

public class TIMSNSSystemElem extends TIMElem {
    private final TIMSNSSystemType subType;
    private final List<TIMSNSChangeInfo> changes;

    TIMSNSSystemElem(TIMSNSSystemType subType, List<TIMSNSChangeInfo> changes) {
        this.subType = subType;
        this.changes = changes;
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }

    public List<TIMSNSChangeInfo> getChangeInfoList() {
        return changes;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.SNSTips;
    }
}
