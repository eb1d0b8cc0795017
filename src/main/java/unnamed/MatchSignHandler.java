/*
 * Handler that, for a what of 1, parses the JSON text in msg.obj as a GroupListBean and stores it
 * on MatchSignActivity; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MatchSignActivity;
import com.zalriro.skater.bean.GroupListBean;

public class MatchSignHandler extends Handler {
    final MatchSignActivity activity;

    public MatchSignHandler(MatchSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                MatchSignActivity.setGroupList(activity, MatchSignActivity.getGson(activity).fromJson(msg.obj.toString(), GroupListBean.class));
                break;
        }
    }
}
