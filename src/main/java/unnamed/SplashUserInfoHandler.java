/*
 * Handles the user-profile request made during the splash, by msg.what. On success it parses the
 * JSON into a UserInfoBean stored on the application singleton, then opens the main screen with
 * the activity's confirm flag. Failure (0) and connection failure (-1) each show their own toast
 * and open the login screen instead. Every handled code finishes the splash activity; other codes
 * leave it open.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.SplashActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UserInfoBean;
import com.google.gson.Gson;

public class SplashUserInfoHandler extends Handler {
    final SplashActivity activity;
    final Gson gson;

    public SplashUserInfoHandler(SplashActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The profile is stored before navigating, so the main screen can already read it
                // from the singleton.
                BaseApplication.getInstance().userInfo = gson.fromJson(msg.obj.toString(), UserInfoBean.class);
                Logger.log("SplashActivity", "请求个人资料成功");
                ActivityNavigator.openMainWithConfirm(activity, SplashActivity.getConfirmFlag(activity));
                activity.finish();
                break;
            case 0:
                Toast.makeText(activity, R.string.get_info_fail, Toast.LENGTH_SHORT).show();
                Logger.log("SplashActivity", "请求个人资料失败");
                ActivityNavigator.openLogin(activity);
                activity.finish();
                break;
            case -1:
                Toast.makeText(activity, R.string.get_info_net_fail, Toast.LENGTH_SHORT).show();
                Logger.log("SplashActivity", "请求个人资料连接失败");
                ActivityNavigator.openLogin(activity);
                activity.finish();
                break;
        }
    }
}
