/*
 * A ListView with a text header row whose touch and scroll hooks drive two requests to one
 * listener. Releasing after a downward drag of more than 60dp at the top of the list triggers
 * onRefresh. Scrolling after a drag until the last row is visible triggers onLoadMore. The loading
 * flag blocks both until refreshComplete clears it. isMoved is static, so one flag is shared by
 * every instance.
 */
package com.zalriro.skater.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;

/**
 * ListView with a header row: pulling it down from the top asks the listener to refresh, and
 * reaching the last row asks it to load more. isMoved tells a click that ended a drag.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Set while the finger has moved since it went down. */
    public static boolean isMoved;

    private final TextView header;
    private final int pullDistance;
    private OnRefreshListener listener;
    private float downY;
    private boolean loading;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not converted from dp.
        header.setPadding(0, 16, 0, 16);
        header.setText(R.string.pull_to_refresh);
        // Added as a non-selectable header, so it takes list position 0 and counts in
        // totalItemCount.
        addHeaderView(header, null, false);
        // Converts 60dp to pixels, for example 120 px at a density of 2.
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load. */
    public void refreshComplete() {
        loading = false;
        header.setText(R.string.pull_to_refresh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement of more than 10 px from the down point counts as a drag.
                if (Math.abs(ev.getY() - downY) > 10) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Needs the header row at the top, a net downward pull beyond pullDistance, no
                // load running and a listener. With pullDistance at 120, a release 150 px below
                // the down point triggers a refresh.
                if (getFirstVisiblePosition() == 0 && ev.getY() - downY > pullDistance && !loading && listener != null) {
                    loading = true;
                    header.setText(R.string.refreshing);
                    listener.onRefresh();
                }
                break;
            default:
                break;
        }
        // The event always goes on to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header, so a header-only list (count 1) never loads more.
        // isMoved keeps layout-time scroll callbacks from firing this without a drag.
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount && isMoved && !loading && listener != null) {
            // Stays set until refreshComplete, so the listener gets one onLoadMore per load.
            loading = true;
            listener.onLoadMore();
        }
    }
}
