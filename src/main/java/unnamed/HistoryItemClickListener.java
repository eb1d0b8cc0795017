package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.HistoryActivity;

/**
 * Item click listener for the history list; it keeps a reference to the activity.
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final HistoryActivity activity;
    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }
    /**
     * Item clicks on the history list currently have no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
