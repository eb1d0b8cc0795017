/*
 * Loads older chat messages when the user scrolls TalkActivity's list to the top and the scroll
 * comes to rest. Only the idle scroll state is handled; onScroll does nothing.
 */
package unnamed;

import android.util.Log;
import android.widget.AbsListView;

import com.zalriro.skater.activity.TalkActivity;

public class TalkScrollListener implements AbsListView.OnScrollListener {

    final TalkActivity activity;

    public TalkScrollListener(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Log.d("IM", view.getFirstVisiblePosition() + ":" + TalkActivity.isLoading(activity) + ":" + TalkActivity.isReady(activity));
                // Requests only when the first row is visible, no load is in progress and the
                // ready flag is still set; TalkLoadMessagesCallback later clears loading and may
                // clear ready.
                if (view.getFirstVisiblePosition() == 0 && !TalkActivity.isLoading(activity) && TalkActivity.isReady(activity)) {
                    // Clearing this flag lets a short returned page clear the ready flag, which
                    // ends further paging.
                    TalkActivity.setHasMoreMessages(activity, false);
                    TalkActivity.setLoading(activity, true);
                    // The page grows by 20 each time, for example from 40 to 60, so the next
                    // request fetches a larger page.
                    TalkActivity.setPageSize(activity, TalkActivity.getPageSize(activity) + 20);
                    Log.d("IM", "num:" + TalkActivity.getPageSize(activity));
                    TalkActivity.requestMessages(activity);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
