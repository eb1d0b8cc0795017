/*
 * Connects the swipe-to-refresh gesture to the business collection fragment, so each pull calls
 * the fragment's static reload. The spinner is turned off later by BusinessCollectionListHandler
 * when a message arrives.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.BusinessCollectionFragment;

public class BusinessCollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BusinessCollectionFragment fragment;

    public BusinessCollectRefreshListener(BusinessCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BusinessCollectionFragment.reload(fragment);
    }

}
