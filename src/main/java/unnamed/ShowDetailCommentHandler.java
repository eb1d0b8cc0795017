/*
 * Runs when a comment-post result arrives and branches on msg.what: 1 means success, 0 means
 * failure and -1 means a connection failure. Only the success case changes state; the other two
 * only log, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ShowDetailActivity;

public class ShowDetailCommentHandler extends Handler {
    final ShowDetailActivity activity;

    public ShowDetailCommentHandler(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The reply name, reply target and input text are all cleared before the reload,
                // so the next comment is not sent with the old reply name or target.
                ShowDetailActivity.setReplyName(activity, "");
                ShowDetailActivity.setReplyTo(activity, "");
                ShowDetailActivity.getCommentEdit(activity).setText("");
                Logger.log("ShowDetailActivity", "评论成功");
                ShowDetailActivity.loadDetailFrom(activity);
                break;
            case 0:
                Logger.log("ShowDetailActivity", "评论失败");
                break;
            case -1:
                Logger.log("ShowDetailActivity", "评论连接失败");
                break;
        }
    }
}
