/*
 * Keeps the verification-code button in step with the phone field: each text change enables the
 * button only while Validator.isValid accepts the text. The before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.skater.activity.LoginActivity;

public class PhoneInputWatcher implements TextWatcher {
    private final LoginActivity activity;

    public PhoneInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Unlike the code field's watcher, this passes the untrimmed text, so surrounding spaces
        // reach the validator.
        if (Validator.isValid(s.toString()))
            LoginActivity.getCodeButton(activity).setEnabled(true);
        else
            LoginActivity.getCodeButton(activity).setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
