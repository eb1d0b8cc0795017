/*
 * Receives the result of uploading skate data: it first dismisses and clears any upload popup,
 * then branches on msg.what. 1 logs the result in msg.obj, shows the share header and footer,
 * hides the upload views and toasts success; 0 toasts failure and logs; -1 only logs a connection
 * failure; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MapModelActivity;

public class MapUploadHandler extends Handler {
    final MapModelActivity activity;

    public MapUploadHandler(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // The popup is closed for every result code, and nulled so a later message does not try to
        // dismiss it again.
        if (MapModelActivity.getUploadPopup(activity) != null) {
            MapModelActivity.getUploadPopup(activity).dismiss();
            MapModelActivity.setUploadPopup(activity, (PopupWindow) null);
        }

        switch (msg.what) {
            case 1:
                Logger.info("MapModelActivity", "上传刷街数据成功" + "--result=" + msg.obj);

                MapModelActivity.getShareFooterView(activity).setVisibility(View.VISIBLE);
                MapModelActivity.getUploadView(activity).setVisibility(View.GONE);
                MapModelActivity.getShareHeaderView(activity).setVisibility(View.VISIBLE);
                MapModelActivity.getUploadHintView(activity).setVisibility(View.GONE);
                Toast.makeText(activity, R.string.update_sport_data_success, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, R.string.update_sport_data_fail, Toast.LENGTH_SHORT).show();
                Logger.info("MapModelActivity", "上传刷街数据失败");
                break;
            case -1:
                Logger.info("MapModelActivity", "上传刷街数据连接失败");
                break;
            default:
                break;
        }
    }
}
