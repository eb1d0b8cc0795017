/*
 * Handles the skidding-detail request result by msg.what. On 1 it parses msg.obj as JSON into a
 * SkiddingDetailBean, stores it in the activity and refreshes the display. Codes 0 and -1 only log
 * a failure or a connection failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.SkiddingDetailActivity;
import com.zalriro.skater.bean.SkiddingDetailBean;

public class SkiddingDetailHandler extends Handler {
    final SkiddingDetailActivity activity;

    public SkiddingDetailHandler(SkiddingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // For code 1, msg.obj must hold the JSON text, because its toString() is what gets
                // parsed with the activity's Gson instance.
                SkiddingDetailActivity.setDetailBean(activity, SkiddingDetailActivity.getGson(activity).fromJson(msg.obj.toString(), SkiddingDetailBean.class));
                // This runs after the bean is stored, so the display reads the new data.
                SkiddingDetailActivity.updateDisplay(activity);
                Logger.log("SkiddingDetailActivity", "请求刷街详情成功");
                break;
            case 0:
                Logger.log("SkiddingDetailActivity", "请求刷街详情失败");
                break;
            case -1:
                Logger.log("SkiddingDetailActivity", "请求刷街详情连接失败");
                break;
        }
    }
}
