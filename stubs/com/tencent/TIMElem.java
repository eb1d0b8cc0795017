// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): a part of a message.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
