/*
 * Click listener that opens the tapped fast-news item's Url through ActivityNavigator.openWeb.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.FastNewsActivity;

public class FastNewsItemClickListener implements AdapterView.OnItemClickListener {
	final FastNewsActivity activity;
	public FastNewsItemClickListener(FastNewsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The item's Url opens with the fast-news string as title.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is looked up by position in the activity's adapter at click time, so it
		// reflects the list as currently shown.
		ActivityNavigator.openWeb(activity, FastNewsActivity.getAdapter(activity)
				.getItem(position).Url,
				activity.getString(R.string.fast_news));
	}
}
