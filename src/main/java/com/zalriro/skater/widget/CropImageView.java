package com.zalriro.skater.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.CropFitRunnable;

/**
 * Shows an image under a centred crop box; dragging moves the image, and getCropImage returns the
 * part of the image inside the box.
 */
public class CropImageView extends ImageView {
    private final Paint boxPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int boxWidth;
    private int boxHeight;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3);
        boxPaint.setColor(Color.WHITE);
    }

    /** Sets the image and the crop box size; the image is scaled to cover the box. */
    public void setDrawable(BitmapDrawable drawable, int width, int height) {
        bitmap = drawable.getBitmap();
        boxWidth = width;
        boxHeight = height;
        setImageBitmap(bitmap);
        requestLayout();
        // Posted because the view's width and height are still 0 before layout, and fitImage needs
        // them.
        post(new CropFitRunnable(this));
    }

    /** Scales the image to cover the box, centred, once the view has its size. */
    public void fitImage() {
        // The larger ratio makes the image cover the box in both directions. For a 300x300 box and
        // a 600x400 bitmap, max(0.5, 0.75) = 0.75 gives 450x300.
        float scale = Math.max((float) boxWidth / bitmap.getWidth(), (float) boxHeight / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image in the view; the box is centred too, so it starts fully
        // covered.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    private RectF box() {
        float left = (getWidth() - boxWidth) / 2f, top = (getHeight() - boxHeight) / 2f;
        return new RectF(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // The box is drawn only once an image has been set.
            canvas.drawRect(box(), boxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a move translates the image. A down just records the position, so a drag starts
        // from where the finger landed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returns true to receive the rest of the gesture.
        return true;
    }

    /** The part of the image inside the crop box, at the box's size. */
    public Bitmap getCropImage() {
        // setDrawable must have run with a box width and height above zero, or createBitmap
        // throws.
        Bitmap cropped = Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        RectF box = box();
        // Shifting by the box's corner maps it onto (0, 0) of the output. Drawing with the view's
        // own matrix then gives exactly what shows inside the box.
        canvas.translate(-box.left, -box.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return cropped;
    }
}
