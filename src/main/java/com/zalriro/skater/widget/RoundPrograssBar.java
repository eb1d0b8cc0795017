/*
 * Draws a light-grey full ring with a green arc on top of it, starting at the top and sweeping
 * clockwise by the set degree. Every setDegree call redraws the view.
 */
package com.zalriro.skater.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the firmware upgrade goes on; setDegree takes 0 to 360.
 */
public class RoundPrograssBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float degree;

    public RoundPrograssBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8dp converted to pixels.
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view, so it is not
        // cut off.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 starts at 12 o'clock. A
        // degree of 180 fills the right half down to 6 o'clock.
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        canvas.drawArc(oval, -90, degree, false, paint);
    }
}
