/*
 * A ScrollView that passes each scroll change, with the new and old offsets, to one optional
 * listener.
 */
package com.zalriro.skater.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener each time it scrolls.
 */
public class BaseScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(BaseScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollViewListener;

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is done before the listener hears of
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the change is handled only by ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
