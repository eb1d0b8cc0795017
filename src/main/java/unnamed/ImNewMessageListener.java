/*
 * Handles each batch of incoming IM messages. For any message whose conversation has unread
 * messages, it sets the new-message flag in notification settings. If the main activity is on top,
 * it also shows the comment dot on the drawer fragment. Every batch returns false.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.fragment.DrawerLayoutFragment;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

public class ImNewMessageListener implements TIMMessageListener {

    private final MainActivity activity;

    public ImNewMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override //收到新消息
    public boolean onNewMessages(List<TIMMessage> msgs) {

        // The writes run once per qualifying message, so a batch with three such messages repeats
        // the same flag write and dot call three times.
        for (TIMMessage msg : msgs) {
            if (msg.getConversation().getUnreadMessageNum() > 0) {
                NotificationSettings.putBoolean(this.activity,
                        NotificationSettings.KEY_NEW_MESSAGE, true);
                if (MainActivity.callIsTopActivity(this.activity)) {
                    // The drawer fragment is looked up lazily and cached on the activity. The
                    // second check skips the dot when the fragment is not attached yet.
                    if (MainActivity.getDrawerFragment(this.activity) == null) {
                        MainActivity.setDrawerFragment(this.activity, (DrawerLayoutFragment) MainActivity.getFragmentManager(this.activity)
                                .findFragmentById(R.id.fragment_drawer_layout));
                    }
                    if (MainActivity.getDrawerFragment(this.activity) != null) {
                        MainActivity.getDrawerFragment(this.activity).showCommentDot();
                    }
                }
            }
        }
        return false;
    }
}
