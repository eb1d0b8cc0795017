/*
 * Dialog button listener that deletes the conversation of the chosen notification item and then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.NotificationActivity;

public class NotificationDeleteClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;
    final ChatMessage item;

    public NotificationDeleteClickListener(NotificationActivity activity, ChatMessage item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored ChatMessage is cast to NotificationItem, so it must be one or the cast
        // throws.
        activity.deleteConversation((NotificationItem) item);
        dialog.dismiss();
    }
}
