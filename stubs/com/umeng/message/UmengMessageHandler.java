// Stand-in for Umeng push (a push service is not rebuilt): receives pushed messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /**
     * Shows nothing in this stub; Umeng's handler shows the notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
