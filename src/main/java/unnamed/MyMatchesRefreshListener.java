/*
 * Pull-to-refresh callback that calls the fragment's static reload. The my-matches handler clears
 * the spinner and replaces the list when the reply arrives.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.skater.fragment.MyMatchesFragment;

public class MyMatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyMatchesFragment fragment;

    public MyMatchesRefreshListener(MyMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyMatchesFragment.reloadMatches(fragment);
    }
}
