/*
 * Opens SkiddingDetailActivity for the tapped history row and passes that row's record ID as the
 * "skiddingID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.HistoryActivity;
import com.zalriro.skater.activity.SkiddingDetailActivity;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final HistoryActivity activity;
    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }
    /**
     * Opens the per-km detail of the session clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SkiddingDetailActivity.class);
        // position indexes straight into the activity's list, so that list must match the
        // adapter's rows in order and size. A shorter list throws IndexOutOfBoundsException.
        intent.putExtra("skiddingID", activity.getDates().get(position).ID);
        activity.startActivity(intent);
    }
}
