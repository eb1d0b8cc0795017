/*
 * Load-more action that advances the page and fetches matches only while the fragment's loading
 * flag, maintained by the matches handler, is still true.
 */
package unnamed;

import com.zalriro.skater.fragment.MatchesFragment;

public class MatchesLoadMoreCallback implements ActionCallback {

	final MatchesFragment fragment;

	public MatchesLoadMoreCallback(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		if (fragment.isLoading()) {
			fragment.nextPage();
			fragment.loadMatches();
		}
	}
}
