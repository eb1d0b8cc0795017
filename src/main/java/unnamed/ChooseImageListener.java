/*
 * Opens the image chooser for a result with request code 2, then dismisses the photo picker. The
 * chosen image comes back to UserInfoActivity's onActivityResult under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.skater.activity.ImageChooseActivity;
import com.zalriro.skater.activity.UserInfoActivity;

public class ChooseImageListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageChooseActivity.class);
        activity.startActivityForResult(intent, 2);
        // 关闭底部的选择窗口
        UserInfoActivity.getPhotoPicker(activity).dismiss();
    }

    final UserInfoActivity activity;

    public ChooseImageListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
