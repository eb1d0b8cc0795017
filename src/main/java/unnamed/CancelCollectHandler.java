/*
 * Handles the reply to an un-collect request. For every message it re-enables the collect button.
 * On what 1 it shows the not-collected state; only if the reply's errDesc contains the success
 * text does it clear the collect flag and both ids and show a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.activity.WebActivity;
import com.zalriro.skater.bean.BaseBean;

public class CancelCollectHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Done before the switch, so the button is usable again whatever the message code.
        WebActivity.getCollectLayout(activity).setEnabled(true);
        switch (msg.what) {
            case 1: // 取消收藏请求成功
                activity.showNotCollected();
                BaseBean resultBean = WebActivity.getGson(activity).fromJson(msg.obj.toString(), BaseBean.class);
                if (resultBean.errDesc == null || !resultBean.errDesc.contains("成功")) {
                    break;
                }
                WebActivity.setIsCollect(activity, "0");
                WebActivity.setCollectId(activity, "");
                MatchesDetailActivity.collectid = "";
                ToastUtil.show(activity.getString(R.string.cancel_collect));
                break;
            default:
                break;
        }
    }

    final WebActivity activity;

    public CancelCollectHandler(WebActivity activity) {
        this.activity = activity;
    }
}
