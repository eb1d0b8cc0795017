/*
 * Handles the download choice in the update dialog. The starter runnable is an inner class created
 * through this activity and run on a new thread, while the toast and dismissal happen at once.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MainActivity;

public class DownloadClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
//        立即下载，就是启动服务，然后关闭dialog
        new Thread(activity.new UpdateServiceStarter()).start();
        ToastUtil.show(activity.getString(R.string.download_now));
        MainActivity.getUpdateDialog(this.activity).dismiss();
    }
}
