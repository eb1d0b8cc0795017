/*
 * Receives the slide user-info result for the sport screen. Code 1 parses msg.obj as JSON into a
 * SlideUserInfoBean and shows its stats.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.SportActivity;
import com.zalriro.skater.bean.SlideUserInfoBean;

public class SportSlideInfoHandler extends Handler {
    final SportActivity activity;

    public SportSlideInfoHandler(SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The spinner is stopped before the switch, so it ends for every result code, including
        // codes that are otherwise ignored.
        SportActivity.getRefreshLayout(activity).setRefreshing(false);
        switch (msg.what) {
            case 1:
                SlideUserInfoBean bean = SportActivity.getGson(activity).fromJson(msg.obj.toString(), SlideUserInfoBean.class);
                SportActivity.displayUserStats(activity, bean);
                break;
        }
    }
}
