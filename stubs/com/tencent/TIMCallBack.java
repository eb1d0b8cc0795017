// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
