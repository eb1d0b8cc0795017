/*
 * Long-press listener that hands the pressed notification item to showDeleteDialog and returns
 * true, marking the long click as consumed so no normal click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.NotificationActivity;

public class NotificationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NotificationActivity activity;

    public NotificationItemLongClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationItem message = (NotificationItem) NotificationActivity.getAdapter(activity).getItem(position);
        activity.showDeleteDialog(message);
        return true;
    }
}
