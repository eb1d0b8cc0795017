/*
 * Reloads the study list from the first page: setting page 1 before loadData makes the study
 * handler clear the list and rebuild it from the reply.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.StudyFragment;

public class StudyReloadListener implements SwipeRefreshLayout.OnRefreshListener {

    final StudyFragment fragment;

    public StudyReloadListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        StudyFragment.setPage(fragment, 1);
        fragment.loadData();
    }
}
