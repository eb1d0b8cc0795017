/*
 * UI-thread task posted by TalkSendMessageCallback when sending fails; it shows a toast with the
 * error code and text, then reloads messages.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.TalkActivity;

class TalkSendFailRunnable implements Runnable {
    final TalkSendMessageCallback callback;
    final int code; final String errMsg;

    TalkSendFailRunnable(TalkSendMessageCallback callback, int code, String errMsg) {
        this.callback = callback; this.code = code; this.errMsg = errMsg;
    }

    @Override
    public void run() {
        // The code is appended right after the talk_send_fail string, followed by the error text,
        // which may have been replaced.
        Toast.makeText(callback.activity.getBaseContext(), callback.activity.getString(R.string.talk_send_fail) + code + " errmsg: " + errMsg, Toast.LENGTH_SHORT).show();
        TalkActivity.requestMessages(callback.activity);
    }
}
