/*
 * Handles the avatar upload reply on the handler's thread. On what 1 it takes the image URL from
 * the JSON reply and submits the profile; 0 and -1 are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 设置头像上传成功
                try {
                    // The uploaded URL comes back in the reply's errDesc field. If parsing fails,
                    // the error is printed, setAvatarUrl is skipped and triggerSubmit below still
                    // runs.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    UserInfoActivity.setAvatarUrl(activity, jsonObject.getString("errDesc"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserInfoActivity.triggerSubmit(activity);
                Logger.log("PersonalSettingActivity", "设置头像上传成功");
                break;
            case 0: // 设置头像上传失败
                Logger.log("PersonalSettingActivity", "设置头像上传失败");
                break;
            case -1: // 设置头像上传连接失败
                Logger.log("PersonalSettingActivity", "设置头像上传连接失败");
                break;
        }
    }

    final UserInfoActivity activity;

    public AvatarUploadHandler(UserInfoActivity activity) {
        this.activity = activity;
    }
}
