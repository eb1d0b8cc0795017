// Stand-in for the jeesoft pickerview library's LoopView (not served): a wheel of text items that is
// dragged up or down, settles on the nearest item through the app's LoopViewHandler (code 2000 a
// settling step, code 3000 the selection) and tells its OptionsWheelCallback which item it chose.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoopViewHandler;
import unnamed.OptionsWheelCallback;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final LoopViewHandler handler = new LoopViewHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> items = new ArrayList<String>();
    private OptionsWheelCallback listener;
    private boolean cyclic = true;
    private int centreColor = Color.BLACK;
    private int current;
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArrayList(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        current = Math.min(current, Math.max(this.items.size() - 1, 0));
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = index;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setListener(OptionsWheelCallback listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        cyclic = false;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setMiddleGreen() {
        centreColor = Color.rgb(0x2E, 0x7D, 0x32);
        invalidate();
    }

    /** Tells the listener the item the wheel rests on. */
    public final void a() {
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(current);
        }
    }

    /** One settling step towards the nearest item; the selection is told when it is reached. */
    public static void b(LoopView view) {
        if (Math.abs(view.offset) > 2) {
            view.offset /= 2;
            view.invalidate();
            view.handler.sendEmptyMessageDelayed(2000, 10);
        } else {
            view.offset = 0;
            view.invalidate();
            view.handler.sendEmptyMessage(3000);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float centre = getHeight() / 2f;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = current + row;
            if (cyclic && size > 0) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            paint.setColor(row == 0 ? centreColor : Color.GRAY);
            canvas.drawText(items.get(index), getWidth() / 2f, centre + row * rowHeight + offset + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                handler.removeMessages(2000);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > rowHeight / 2 && (cyclic || current > 0)) {
                    current = cyclic && current == 0 ? items.size() - 1 : current - 1;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && (cyclic || current < items.size() - 1)) {
                    current = cyclic && current == items.size() - 1 ? 0 : current + 1;
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessage(2000);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
