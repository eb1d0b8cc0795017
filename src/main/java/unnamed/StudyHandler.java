/*
 * Applies a page of business results to the study list and switches between the list and an
 * empty-state layout, each with its own refresh spinner. Page 1 clears the list and re-enables
 * paging, while later pages append. The loading flag set here is what the load-more callback
 * checks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skater.bean.BusinessBean;
import com.zalriro.skater.fragment.StudyFragment;

public class StudyHandler extends Handler {
    final StudyFragment fragment;

    public StudyHandler(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both spinners are stopped for every message, because either layout may have started the
        // refresh.
        StudyFragment.getRefreshLayout(fragment).setRefreshing(false);
        StudyFragment.getEmptyRefreshLayout(fragment).setRefreshing(false);

        switch (msg.what) {
            case 1:
                BusinessBean bean = StudyFragment.getGson(fragment).fromJson(msg.obj.toString(), BusinessBean.class);

                if (StudyFragment.getPage(fragment) == 1) {
                    StudyFragment.getBusinesses(fragment).clear();
                    StudyFragment.setLoading(fragment, true);
                }
                // Null or empty results stop paging.
                if (bean.errDesc == null || bean.errDesc.isEmpty()) {
                    StudyFragment.setLoading(fragment, false);
                } else {
                    StudyFragment.getBusinesses(fragment).addAll(bean.errDesc);
                }

                // A first page with fewer than 20 items, say 8, also stops paging.
                if (StudyFragment.getPage(fragment) == 1 && StudyFragment.getBusinesses(fragment).size() < 20) {
                    StudyFragment.setLoading(fragment, false);
                }
                StudyFragment.getAdapter(fragment).notifyDataSetChanged();

                // After the update, an empty list hides the main layout and shows the empty one,
                // so a refresh can still be pulled from there. A non-empty list does the reverse.
                if (StudyFragment.getBusinesses(fragment).isEmpty()) {
                    StudyFragment.getRefreshLayout(fragment).setVisibility(View.GONE);
                    StudyFragment.getEmptyRefreshLayout(fragment).setVisibility(View.VISIBLE);
                } else {
                    StudyFragment.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
                    StudyFragment.getEmptyRefreshLayout(fragment).setVisibility(View.GONE);
                }

                break;
        }
    }
}
