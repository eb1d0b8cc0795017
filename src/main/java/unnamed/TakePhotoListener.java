/*
 * Starts the camera for a result with request code 1 and dismisses the photo picker. When external
 * storage is mounted, the photo is written to skater.jpg in the public DCIM directory.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zalriro.skater.activity.UserInfoActivity;

import java.io.File;

public class TakePhotoListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The fixed file name means each capture overwrites the previous one. Without mounted
            // storage no output extra is set, and the camera app decides where the image goes.
            Uri uri = Uri.fromFile(new File(file, "skater.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(intent, 1);
        // 关闭底部的选择窗口
        UserInfoActivity.getPhotoPicker(activity).dismiss();
    }

    final UserInfoActivity activity;

    public TakePhotoListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
