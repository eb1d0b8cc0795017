/*
 * Load-more action for the news list: only when the activity reports more data does it advance the
 * page and load it; otherwise nothing happens.
 */
package unnamed;

import com.zalriro.skater.activity.FastNewsActivity;

public class FastNewsRefreshCallback implements ActionCallback {
	final FastNewsActivity activity;
	public FastNewsRefreshCallback(FastNewsActivity activity) {
		this.activity = activity;
	}

	@Override public void onAction() {
		if (FastNewsActivity.getHasMore(activity)) {
			FastNewsActivity.incrementPage(activity);
			FastNewsActivity.invokeLoadData(activity);
		}
	}
}
