/*
 * Handles the profile submit reply. On what 1 it shows a toast, calls updateNickName and
 * updateFaceUrl, logs, and finishes the activity; 0 and -1 are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.UserInfoActivity;

public class SubmitInfoHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 提交个人资料成功
                Toast.makeText(activity, R.string.edit_info_success, Toast.LENGTH_SHORT)
                        .show();
                activity.updateNickName();
                activity.updateFaceUrl();
                Logger.log("PersonalSettingActivity", "提交个人资料成功");
                // The activity closes only on success; after a failed submit the form stays open.
                activity.finish();
                break;
            case 0: // 提交个人资料失败
                Logger.log("PersonalSettingActivity", "提交个人资料失败");
                break;
            case -1: // 提交个人资料连接失败
                Logger.log("PersonalSettingActivity", "提交个人资料连接失败");
                break;
        }
    }

    final UserInfoActivity activity;

    public SubmitInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }
}
