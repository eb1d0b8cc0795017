/*
 * Opens the chat for a tapped notification: pending items open a multi-user talk named with the
 * adapter's display name for the group, other items a single talk named after the message's own
 * display name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.NotificationActivity;

public class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationActivity activity;

    public NotificationItemClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationItem message = (NotificationItem) NotificationActivity.getAdapter(activity).getItem(position);
        // Both branches pass the peer as the chat id and repeat one name for title and name.
        if (message.isPending()) {
            String groupKey = NotificationActivity.getAdapter(activity).getDisplayName(message.getDisplayName());
            ActivityNavigator.openTalk(activity, "multi", message.getPeer(), groupKey, groupKey);
        } else
            ActivityNavigator.openTalk(activity, "single", message.getPeer(), message.getDisplayName(), message.getDisplayName());
    }
}
