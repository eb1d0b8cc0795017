/*
 * Handles the male choice in the sex picker: it writes the man label into the sex row's right
 * text, then closes the picker dialog.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.UserInfoActivity;

public class MaleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        UserInfoActivity.getSexLine(activity).setRightText(activity.getString(R.string.man));
        UserInfoActivity.getSexPicker(activity).dismiss();
    }

    final UserInfoActivity activity;

    public MaleClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
