// Stand-in for Umeng analytics (an analytics service is not rebuilt): nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Records nothing here, unlike Umeng, which tracks sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
