/*
 * Opens the profile for a tapped ranking row, unless the shared refresh-list moved flag is set.
 * The position is shifted by one, so position 1 opens entry 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.RankListActivity;
import com.zalriro.skater.widget.RefreshListView;

public class RankItemClickListener implements AdapterView.OnItemClickListener {

	final RankListActivity activity;

	public RankItemClickListener(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		if (!RefreshListView.isMoved) {
			ActivityNavigator.openPersonMain(this.activity, RankListActivity.getRankList(this.activity).get(pos - 1).ID);
		}
	}
}
