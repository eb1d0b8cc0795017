/*
 * Load-more action that moves to the next page and fetches again only while the refreshable flag
 * is true. The show handler clears that flag when the data runs out.
 */
package unnamed;

import com.zalriro.skater.fragment.ShowFragment;

public class ShowLoadMoreCallback implements ActionCallback {

	final ShowFragment fragment;

	public ShowLoadMoreCallback(ShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		if (ShowFragment.isRefreshable(fragment)) {
			ShowFragment.nextPage(fragment);
			ShowFragment.refreshData(fragment);
		}
	}
}
