/*
 * Handles the profile load reply. On what 1 it parses the JSON into a UserInfoBean with the
 * activity's Gson, stores it on the activity and calls fillUserInfo; 0 and -1 are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.UserInfoActivity;
import com.zalriro.skater.bean.UserInfoBean;

public class UserInfoLoadHandler extends Handler {

    final UserInfoActivity activity;

    public UserInfoLoadHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 请求个人资料成功
                // If the reply is not valid JSON for the bean, fromJson throws, and nothing in
                // this handler catches it.
                UserInfoBean mUserInfoBean = UserInfoActivity.getGson(activity).fromJson(msg.obj.toString(), UserInfoBean.class);
                UserInfoActivity.setUserInfo(activity, mUserInfoBean);
                activity.fillUserInfo();
                Logger.log("PersonalSettingActivity", "请求个人资料成功");
                break;
            case 0: // 请求个人资料失败
                Logger.log("PersonalSettingActivity", "请求个人资料失败");
                break;
            case -1: // 请求个人资料连接失败
                Logger.log("PersonalSettingActivity", "请求个人资料连接失败");
                break;
        }
    }
}
