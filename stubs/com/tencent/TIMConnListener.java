// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
