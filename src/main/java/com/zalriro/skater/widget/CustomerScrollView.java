/*
 * Adds an elastic pull to a ScrollView. While the content sits at its top or bottom scroll
 * position, vertical drags shift the one tracked child by a quarter of the finger movement, and on
 * release the child animates back. originalRect holds the child's resting bounds and also serves
 * as the flag for a displaced child: an empty rect means no offset is applied. onTouchEvent feeds
 * every event to handleTouch before normal scrolling.
 */
package com.zalriro.skater.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
    private View child; // 孩子View
    private Rect originalRect = new Rect(); // 记录原位置

    private float lastY;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked; with no child, onTouchEvent passes straight to the
        // normal ScrollView handling.
        if (getChildCount() > 0) {
            child = getChildAt(0);
        }
    }
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null == child) {
            return super.onTouchEvent(ev);
        } else {
            handleTouch(ev);
            return super.onTouchEvent(ev);
        }
    }

    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {      
        // 移动时
        case MotionEvent.ACTION_MOVE:
            float y = ev.getY();
            float preY = lastY;
            // Positive when the finger has moved up since the last event, negative when it has
            // moved down.
            int oy = (int) (preY - y);
            lastY = y;
           
            if (isAtScrollEdge()) { // 处于滚动边缘
               
                // The first move at an edge only records the resting bounds and breaks, so
                // displacement begins on the next move.
                if (originalRect.isEmpty()) {
                    // 记录位置
                    originalRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    break;
                }
               
                // Example: a 40 px downward drag gives oy -40, then -10, and the child moves 10 px
                // down. Integer division means moves under 4 px shift nothing.
                oy = oy / 4;
                int yy = child.getTop() - oy;
                // 偏移子View
                child.layout(child.getLeft(), yy, child.getRight(), child.getBottom() - oy);
            }
            break;
        case MotionEvent.ACTION_DOWN:
            // 按下时记录
            lastY = ev.getY();
            break;
        // 离开时
        case MotionEvent.ACTION_UP:
            if (isOffsetApplied()) {
                resetPosition();
            }
            break;
       
        default:
            break;
        }
    }

    public void resetPosition() {
        // 开启动画
        TranslateAnimation trans = new TranslateAnimation(0, 0, child.getTop(), originalRect.top);
        trans.setDuration(200);
        child.startAnimation(trans);

        child.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

        // Emptying the rect marks the child as not displaced, so the next edge drag records fresh
        // bounds.
        originalRect.setEmpty();
    }

    public boolean isOffsetApplied() {
        return !originalRect.isEmpty();
    }

    public boolean isAtScrollEdge() {
    	// This is the largest scrollY. If the content is shorter than the view it is negative, and
    	// then only scrollY 0 counts as an edge.
    	int height = child.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == height) {
			return true;
		} else {
			return false;
		}
	}
}
