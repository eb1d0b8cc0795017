/*
 * Receives the server reply for one user-info request made by NotificationAdapter. On a success
 * message it parses the JSON body and caches the user under the display name it was created with.
 * It then refreshes the adapter so the row shows that name and avatar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.SimpleUserInfoBean;

class NotificationUserInfoHandler extends Handler {
    final NotificationAdapter adapter;
    final String key;

    NotificationUserInfoHandler(NotificationAdapter adapter, String key) {
        // With no Looper argument, the handler binds to the creating thread's Looper. The adapter
        // creates it inside getView, so replies run on that thread.
        super();
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Only what == 1 is handled; every other code is ignored and leaves the cache
            // unchanged.
            case 1:
                SimpleUserInfoBean simple = adapter.gson.fromJson(msg.obj.toString(), SimpleUserInfoBean.class);
                // The parsed bean's errDesc holds the user fields (UserName, Icon) that the
                // adapter reads.
                adapter.userInfoCache.put(key, simple.errDesc);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
