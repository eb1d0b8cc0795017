/*
 * A settings row built in code, holding two TextViews in a RelativeLayout. The left one takes the
 * layout's android:text, and the right one is filled through setRightText. Padding is 12dp on
 * every side.
 */
package com.zalriro.skater.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A settings row: a label on the left (the layout's android:text) and a value on the right.
 */
public class BaseLineView extends RelativeLayout {
    private final TextView leftText;
    private final TextView rightText;

    public BaseLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12dp to pixels and truncates, so a density of 1.5 gives 18 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Requests only android:text, so index 0 below is that attribute. getText returns null
        // when the layout leaves it out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText = new TextView(context);
        leftText.setText(a.getText(0));
        // The TypedArray is recycled after its one value is read and is not touched again.
        a.recycle();
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The two alignment rules pin the label to the left edge and the value to the right edge.
        left.addRule(ALIGN_PARENT_LEFT);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(leftText, left);
        addView(rightText, right);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * Returns whatever the right-hand text currently holds, as a plain String.
     */
    public String getRightContent() {
        return rightText.getText().toString();
    }
}
