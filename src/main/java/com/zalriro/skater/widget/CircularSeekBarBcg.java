/*
 * Draws one stroked arc whose sweep follows a touch-driven angle, and keeps that angle, a progress
 * value and a percent in step. onMeasure fixes the centre, radius and arc bounds, which both
 * onDraw and the touch code read, so measuring must happen before either gives sensible results.
 * Touches go through handleTouch, which turns the finger position into an angle and calls
 * setAngle. setAngle derives percent and progress and reaches the listener through setProgress.
 * Calling setProgress directly goes the other way and derives percent and angle from progress.
 */
package com.zalriro.skater.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DefaultSeekBarChangeListener;

public class CircularSeekBarBcg extends View
{

	private int width;
	private int height;
	private float centerX;
	private float centerY;
	private float radius;
	private int progress;
	private int progressPercent;
	private int maxProgress = 100;
	/**
	 * In Canvas arc coordinates 0 degrees is three o'clock and angles grow clockwise, so 270 is
	 * the top of the circle, where the arc starts.
	 */
	private int startAngle = 270;
	private int barWidth = 5;
	private float innerRadius;
	/**
	 * handleTouch adds this to the outer radius and subtracts it from the inner radius, so touches
	 * count inside a band this many pixels wider on each side of the ring.
	 */
	private float adjustmentFactor = 100;
	private boolean angleChanging = false;
	private Paint paint;
	/**
	 * Sweep of the drawn arc in degrees; touch input gives whole degrees from 0 up to 360 after
	 * rounding.
	 */
	private int angle = 0;
	/**
	 * A listener built around this view is installed up front, so setProgress can notify without a
	 * null check until a caller replaces it.
	 */
	private SeekBarChangeListener seekBarChangeListener = new DefaultSeekBarChangeListener(this);
	private int[] colors;

	public CircularSeekBarBcg(Context context)
	{
		super(context);
		paint = new Paint();
		paint.setColor(Color.parseColor("#4f3bffc7"));
		paint.setAntiAlias(true);
		// The 35 px stroke is centred on the arc path, which onMeasure insets by 30 px, so the
		// outer half of the stroke (17.5 px) stays inside the measured square.
		paint.setStrokeWidth(35);
		paint.setStyle(Paint.Style.STROKE);
		colors = new int[] { Color.parseColor("#52ff8a"),
	             Color.parseColor("#51fe7e"),
	             Color.parseColor("#52ff87"),
	             Color.parseColor("#59ffc1"),
	             Color.parseColor("#5dffe7"),
	             Color.parseColor("#5dffea"),
	             Color.parseColor("#5cffe4")
	            };
	}

	public CircularSeekBarBcg(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setColor(Color.parseColor("#4f3bffc7"));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(35);
		paint.setStyle(Paint.Style.STROKE);
		colors = new int[] { Color.parseColor("#52ff8a"),
	             Color.parseColor("#51fe7e"),
	             Color.parseColor("#52ff87"),
	             Color.parseColor("#59ffc1"),
	             Color.parseColor("#5dffe7"),
	             Color.parseColor("#5dffea"),
	             Color.parseColor("#5cffe4")
	            };
	}

	public CircularSeekBarBcg(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();
		paint.setColor(Color.parseColor("#4f3bffc7"));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(35);
		paint.setStyle(Paint.Style.STROKE);
		colors = new int[] { Color.parseColor("#52ff8a"),
	             Color.parseColor("#51fe7e"),
	             Color.parseColor("#52ff87"),
	             Color.parseColor("#59ffc1"),
	             Color.parseColor("#5dffe7"),
	             Color.parseColor("#5dffea"),
	             Color.parseColor("#5cffe4")
	            };
	}

	private RectF arcRect = new RectF();
	private float rectTop,rectLeft,rectBottom,rectRight;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// Example: a 300x200 view gives size 200, centre (150,100) and radius 100, and arcRect
		// (80,30)-(220,170).
		int size = (width > height) ? height : width;
		centerX = width / 2;
		centerY = height / 2;
		radius = size / 2;
		// barWidth is read only here, so setBarWidth takes effect at the next measure pass.
		innerRadius = radius - barWidth;
		rectLeft = centerX - radius;
		rectRight = centerX + radius;
		rectTop = centerY - radius;
		rectBottom = centerY + radius;
		arcRect.set(rectLeft+30, rectTop+30, rectRight-30,rectBottom-30);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		// A negative sweep draws counter-clockwise from startAngle, and useCenter false leaves an
		// open arc with no lines to the centre.
		canvas.drawArc(arcRect, startAngle, -angle, false, paint);
        super.onDraw(canvas);
        
	}

	public int getAngle()
	{
		return angle;
	}

	public void setAngle(int angle)
	{
		this.angle = angle;
		// Example with maxProgress 100: angle 91 gives percent 25.28 and progress 25.28, which
		// round to 25 and 25.
		float newPercent = (this.angle / 360f) * 100f;
		float progress = (newPercent / 100f) * getMaxProgress();
		setProgressPercent(Math.round(newPercent));
		// Without the flag, setProgress would recompute the angle from the rounded progress, so 91
		// would snap back to (25*360)/100 = 90.
		angleChanging = true;
		setProgress(Math.round(progress));
	}

	public void setSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener)
	{
		this.seekBarChangeListener = seekBarChangeListener;
	}

	public SeekBarChangeListener getSeekBarChangeListener()
	{
		return seekBarChangeListener;
	}

	public int getBarWidth()
	{
		return barWidth;
	}

	public void setBarWidth(int barWidth)
	{
		this.barWidth = barWidth;
	}

	public int getMaxProgress()
	{
		return maxProgress;
	}

	public void setMaxProgress(int maxProgress)
	{
		this.maxProgress = maxProgress;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		if (this.progress != progress)
		{
			this.progress = progress;
			if (!angleChanging)
			{
				// Integer maths, so maxProgress must be non-zero. Example: progress 33 of 100
				// gives percent 33 and angle 11880/100 = 118.
				int percent = (this.progress * 100) / maxProgress;
				this.angle = (percent * 360) / 100;
				setProgressPercent(percent);
			}
			// Only reached when the value actually changes, so repeating the same progress
			// notifies nobody.
			seekBarChangeListener.onProgressChanged(this, getProgress());
		}
		// Cleared after every call, so the flag covers just the single call from setAngle.
		angleChanging = false;
	}

	public int getProgressPercent()
	{
		return progressPercent;
	}

	public void setProgressPercent(int progressPercent)
	{
		this.progressPercent = progressPercent;
	}

	public void setRingBackgroundColor(int color)
	{
		
	}

	public void setBackGroundColor(int color)
	{
		
	}

	public void setProgressColor(int color)
	{
		paint.setColor(color);
	}

	public interface SeekBarChangeListener
	{
		void onProgressChanged(CircularSeekBarBcg seekBar, int progress);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float xPos = event.getX();
		float yPos = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				handleTouch(xPos, yPos, false);
				break;

			case MotionEvent.ACTION_MOVE:
				handleTouch(xPos, yPos, false);
				break;

			// On release finalTouch is true, so handleTouch only redraws and keeps the angle from
			// the last move.
			case MotionEvent.ACTION_UP:
				handleTouch(xPos, yPos, true);
				break;
		}
		// Returning true for every event keeps this view receiving the MOVE and UP events that
		// follow a DOWN.
		return true;
	}

	private void handleTouch(float xPos, float yPos, boolean finalTouch)
	{
		float distance = (float) Math.sqrt(Math.pow((xPos - centerX), 2) + Math.pow(yPos - centerY, 2));
		// Example with radius 100, barWidth 5 and the default factor 100: any distance between -5
		// and 200 counts, so the band also covers the centre.
		if (distance < (radius + adjustmentFactor) && distance > innerRadius - adjustmentFactor && !finalTouch)
		{
			// atan2 is given the x offset first and the upward y offset second, so straight above
			// the centre gives 0, right gives 90, below gives 180 and left gives -90, which +360
			// then %360 turns into 270.
			double sin = xPos - centerX;
			double cos = centerY - yPos;
			float angle = (float) (Math.toDegrees(Math.atan2(sin, cos)) + 360) % 360;
			if (angle < 0)
			{
				angle += 2 * Math.PI;
			}
			setAngle(Math.round(angle));
			invalidate();
		}
		else
		{
			invalidate();
		}
	}

	public float getAdjustmentFactor()
	{
		return adjustmentFactor;
	}
	
	public void setAdjustmentFactor(float adjustmentFactor)
	{
		this.adjustmentFactor = adjustmentFactor;
	}
}
