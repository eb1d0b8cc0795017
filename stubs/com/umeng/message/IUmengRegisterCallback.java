// Stand-in for Umeng push (a push service is not rebuilt).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
