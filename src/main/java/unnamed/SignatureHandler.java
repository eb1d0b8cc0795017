/*
 * Handles the upload signature request for posting a video. The save control is enabled again for
 * every result. Codes -1 and 0 log a failure with the current uploadAuth. Code 1 stores the
 * returned signature and starts the upload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.PostVideoActivity;

public class SignatureHandler extends Handler {

    final PostVideoActivity activity;

    public SignatureHandler(PostVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Enabling comes before the switch, so the user can retry after any outcome.
        PostVideoActivity.getSaveText(activity).setEnabled(true);
        switch (message.what) {
            case -1:
                Logger.print("PostVideoActivity", "获取签名连接失败：" + activity.uploadAuth);
                break;
            case 0:
                Logger.print("PostVideoActivity", "获取签名失败：" + activity.uploadAuth);
                break;
            case 1:
                // The signature is stored on the activity before startUpload, because that call
                // receives only the activity.
                activity.uploadAuth = message.obj.toString();
                PostVideoActivity.startUpload(activity);
                Logger.print("PostVideoActivity", "获取签名成功：" + activity.uploadAuth);
                break;
            default:
                break;
        }
    }

}
