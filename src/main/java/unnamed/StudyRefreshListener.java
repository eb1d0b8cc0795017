/*
 * Pull-to-refresh for the study list. Resetting to page 1 makes the study handler clear the list
 * and re-enable paging.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.StudyFragment;

public class StudyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final StudyFragment fragment;

	public StudyRefreshListener(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		StudyFragment.setPage(fragment, 1);
		fragment.loadData();
	}
}
