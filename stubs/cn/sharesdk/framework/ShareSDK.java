// Stand-in for ShareSDK (a sharing service is not rebuilt).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
