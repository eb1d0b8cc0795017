/*
 * Load-more action that advances the page and loads data only while the study handler's loading
 * flag is still true.
 */
package unnamed;

import com.zalriro.skater.fragment.StudyFragment;

public class StudyLoadMoreCallback implements ActionCallback {

	final StudyFragment fragment;

	public StudyLoadMoreCallback(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		if (StudyFragment.isLoading(fragment)) {
			StudyFragment.nextPage(fragment);
			fragment.loadData();
		}
	}
}
