/*
 * Handles the profile request made after login. Every message first dismisses and clears the
 * progress dialog. For what 1, the JSON is parsed into a UserInfoBean and stored on the
 * application instance, then the main screen opens and this activity finishes. What 0 and -1 only
 * log a failure or a connection failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.LoginActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UserInfoBean;
import com.google.gson.Gson;

public class UserInfoResponseHandler extends Handler {

    private final LoginActivity activity;
    private final Gson gson;

    public UserInfoResponseHandler(LoginActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Because this runs before the switch, the dialog closes for every outcome, including
        // unknown what values.
        if (LoginActivity.getProgressDialog(this.activity) != null) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
            LoginActivity.setProgressDialog(this.activity, null);
        }
        switch (msg.what) {
            case 1:
                // Parsing uses the Gson given to the constructor. A malformed body throws here,
                // before navigation, so the login screen stays open.
                BaseApplication.getInstance().userInfo = gson.fromJson(msg.obj.toString(), UserInfoBean.class);
                Logger.info("LoginActivity", "请求个人资料成功");
                ActivityNavigator.openMainWithConfirm(this.activity, "");
                activity.finish();
                break;
            case 0:
                Logger.info("LoginActivity", "请求个人资料失败");
                break;
            case -1:
                Logger.info("LoginActivity", "请求个人资料连接失败");
                break;
        }
    }
}
