/*
 * Handles the reply to a collect request. For every message the collect button is re-enabled. On
 * what 1 the collected state is shown, and the reply's CollectionID is stored on the activity and
 * in MatchesDetailActivity.collectid before a toast; 0 and -1 do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.activity.WebActivity;
import com.zalriro.skater.bean.MatchCollectResultBean;

public class CollectHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WebActivity.getCollectLayout(activity).setEnabled(true);
        switch (msg.what) {
            case 1: // 收藏赛事成功
                activity.showCollected();
                MatchCollectResultBean resultBean = WebActivity.getGson(activity).fromJson(msg.obj.toString(),
                        MatchCollectResultBean.class);
                // A reply without errDesc returns here: the collected state is already shown, but
                // the flag and both ids stay unchanged.
                if (resultBean.errDesc == null) {
                    return;
                }
                WebActivity.setIsCollect(activity, "1");
                WebActivity.setCollectId(activity, resultBean.errDesc.CollectionID);
                MatchesDetailActivity.collectid = resultBean.errDesc.CollectionID;
                ToastUtil.show(activity.getString(R.string.collect_success));
                break;
            case 0: // 收藏赛事失败
                break;
            case -1: // 收藏赛事连接失败
                break;
        }
    }

    final WebActivity activity;

    public CollectHandler(WebActivity activity) {
        this.activity = activity;
    }
}
