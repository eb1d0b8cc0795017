/*
 * Receives a message holding a JSON response for one peer and parses it with the adapter's Gson.
 * It stores the bean's errDesc in userInfoCache under peerId, then redraws the chat list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.SimpleUserInfoBean;

class UserInfoHandler extends Handler {
    UserInfoHandler(ChatAdapter adapter, String peerId) {
        super();
        this.adapter = adapter;
        this.peerId = peerId;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // Only what == 1 is acted on, and messages with any other code are ignored.
            case 1:
                String response = msg.obj.toString();
                SimpleUserInfoBean bean = adapter.gson.fromJson(response, SimpleUserInfoBean.class);
                adapter.userInfoCache.put(peerId, bean.errDesc);
                adapter.notifyDataSetChanged();
        }
    }

    final ChatAdapter adapter;
    final String peerId;
}
