// Stand-in for ShareSDK (a sign-in service is not rebuilt): authorizing signs this device's one
// account in (an id made once per install and kept in preferences) and tells the listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Completes at once with no platform login; ShareSDK authorizes through the platform.
     */
    public void authorize() {
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_" + name, Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("userId", id).commit();
        }
        db = new PlatformDb(id, name + "用户" + id.substring(0, 4));
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
