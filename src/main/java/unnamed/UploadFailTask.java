/*
 * Runnable posted to the main handler when an upload fails. It closes the progress popup, if one
 * is open, and shows a short toast with the error code and message.
 */
package unnamed;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalriro.skater.activity.PostVideoActivity;

class UploadFailTask implements Runnable {

    final VideoUploadListener listener;
    final int code;
    final String message;

    UploadFailTask(VideoUploadListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;

    }

    @Override
    public void run() {
        // The popup reference is set to null after dismiss, so a second failure task skips this
        // block.
        if (PostVideoActivity.getProgressPopup(listener.activity) != null) {
            PostVideoActivity.getProgressPopup(listener.activity).dismiss();
            PostVideoActivity.setProgressPopup(listener.activity, (PopupWindow) null);
        }
        // The application context is used for the toast, and the text reads as the code, then "
        // msg:", then the message.
        Toast.makeText(listener.activity.getApplicationContext(), code + " msg:" + message,
                Toast.LENGTH_SHORT).show();
    }

}
