/*
 * Turns login result messages into feedback. A what of 1 shows the success toast and calls
 * onLoginSucceeded. A what of 0 or -1 closes and clears any progress dialog, then shows a
 * login-failure or network-failure toast. Any other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.LoginActivity;

public class LoginResultHandler extends Handler {

    private final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, R.string.login_success,
                        Toast.LENGTH_SHORT).show();
                Logger.info("LoginActivity", "登录成功");
                LoginActivity.onLoginSucceeded(this.activity);
                break;
            case 0:
                // Nulling the reference after dismissing means a later message finds no dialog and
                // skips the dismissal. The null check also covers the case where no dialog was
                // ever shown.
                if (LoginActivity.getProgressDialog(this.activity) != null) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                    LoginActivity.setProgressDialog(this.activity, null);
                }
                Toast.makeText(activity, R.string.login_fail,
                        Toast.LENGTH_SHORT).show();
                Logger.info("LoginActivity", "登录失败");
                break;
            case -1:
                if (LoginActivity.getProgressDialog(this.activity) != null) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                    LoginActivity.setProgressDialog(this.activity, null);
                }
                Toast.makeText(activity, R.string.login_net_fail,
                        Toast.LENGTH_SHORT).show();
                Logger.info("LoginActivity", "登录连接网络失败");
                break;
        }
    }
}
