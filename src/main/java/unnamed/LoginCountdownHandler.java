/*
 * Shows the verification-code countdown on the code button. While the counter is positive the
 * button shows it as "N s". At zero or below it restores the original label, re-enables the
 * button, resets the counter to 30 and cancels the countdown timer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.LoginActivity;

public class LoginCountdownHandler extends Handler {

    private final LoginActivity activity;

    public LoginCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Example: a counter of 5 shows "5 s". The first message that finds 0 restores the button,
        // leaving 30 ready for the next request.
        if (LoginActivity.getCountdown(this.activity) > 0) {
            LoginActivity.getCodeButton(activity).setText(LoginActivity.getCountdown(this.activity)
                    + " s");
        } else {
            LoginActivity.getCodeButton(this.activity).setText(AppContext.getString(R.string.get_identify_code2));
            LoginActivity.getCodeButton(this.activity).setEnabled(true);
            LoginActivity.setCountdown(this.activity, 30);
            LoginActivity.getCountdownTimer(this.activity).cancel();
        }
    }
}
