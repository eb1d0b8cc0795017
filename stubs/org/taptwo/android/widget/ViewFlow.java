// Stand-in for taptwo's ViewFlow (not served): shows one view of its adapter at a time, moves on by
// a swipe or, once a() starts it, every time span; its indicator follows the page among the side buffer.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
    private BaseAdapter adapter;
    private CircleFlowIndicator indicator;
    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private int position;
    private float downX;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            setSelection(position + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = Math.max(sideBuffer, 1);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.show(sideBuffer, position % sideBuffer);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        this.position = Math.max(0, position % adapter.getCount());
        // Only the one current page view is kept, and it changes at once with no scroll animation,
        // while the library's ViewFlow keeps buffered views on each side and scrolls between them.
        removeAllViews();
        addView(adapter.getView(this.position, null, this));
        if (indicator != null) {
            indicator.show(sideBuffer, this.position % sideBuffer);
        }
    }

    /** Starts moving on every time span. */
    public void a() {
        removeCallbacks(flip);
        postDelayed(flip, timeSpan);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 24) {
            setSelection(event.getX() < downX ? position + 1 : position - 1 + (adapter == null ? 0 : adapter.getCount()));
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
