/*
 * Handles the female choice in the sex picker: it writes the woman label into the sex row's right
 * text, then closes the picker dialog.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.UserInfoActivity;

public class FemaleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        UserInfoActivity.getSexLine(activity).setRightText(activity.getString(R.string.woman));
        UserInfoActivity.getSexPicker(activity).dismiss();
    }

    final UserInfoActivity activity;

    public FemaleClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
