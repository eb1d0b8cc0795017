/*
 * Dialog click listener that closes the dialog it is attached to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.NotificationActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public DismissClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
