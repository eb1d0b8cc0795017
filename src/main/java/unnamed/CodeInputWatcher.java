/*
 * Keeps the login button in step with the verification-code field: each text change enables the
 * button when the trimmed input has at least four characters and disables it otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.skater.activity.LoginActivity;

public class CodeInputWatcher implements TextWatcher {
    private final LoginActivity activity;

    public CodeInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only leading and trailing spaces are trimmed, so "12 3 " counts as 4 and enables the
        // button, while "   12" counts as 2 and disables it.
        if (s.toString().trim().length() >= 4)
            LoginActivity.getLoginButton(activity).setEnabled(true);
        else
            LoginActivity.getLoginButton(activity).setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
