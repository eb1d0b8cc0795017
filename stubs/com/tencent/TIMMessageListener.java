// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
