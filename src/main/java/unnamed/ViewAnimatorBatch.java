/*
 * Groups ViewPropertyAnimatorCompat animators so they share one duration, interpolator and
 * listener and start or cancel together. Additions and settings are accepted only while the batch
 * is not started; once started, they are ignored until cancel() or reset() clears the flag. The
 * caller's listener is not set on the animators directly. Each animator gets listenerAdapter, a
 * ViewAnimatorBatchListener built with this batch.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewAnimatorBatch {

	/**
	 * -1 means unset: start() applies any value of 0 or more and otherwise leaves each animator's
	 * own duration.
	 */
	private long duration = -1;
	private Interpolator interpolator;
	private boolean started;
	ViewPropertyAnimatorListener listener;
	private final ViewPropertyAnimatorListenerAdapter listenerAdapter = new ViewAnimatorBatchListener(this);
	final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<ViewPropertyAnimatorCompat>();

	public ViewAnimatorBatch() {
	}

	public ViewAnimatorBatch add(ViewPropertyAnimatorCompat animator) {
		if (!started) {
			animators.add(animator);
		}
		return this;
	}

	public void start() {
		if (!started) {
			for (ViewPropertyAnimatorCompat animator : animators) {
				if (duration >= 0)
					animator.setDuration(duration);
				if (interpolator != null)
					animator.setInterpolator(interpolator);
				// The adapter is attached only when a listener was given; otherwise each animator
				// keeps whatever listener it had.
				if (listener != null)
					animator.setListener(listenerAdapter);
				animator.start();
			}
			started = true;
		}
	}

	/**
	 * Clears the flag without cancelling, so the same animator list can be started again.
	 */
	final void reset() {
		started = false;
	}

	public void cancel() {
		// Does nothing before start(); after cancelling, the batch accepts settings and additions
		// again.
		if (started) {
			for (ViewPropertyAnimatorCompat animator : animators)
				animator.cancel();
			started = false;
		}
	}

	public ViewAnimatorBatch setDuration(long duration) {
		if (!started) {
			this.duration = duration;
		}
		return this;
	}

	public ViewAnimatorBatch setInterpolator(Interpolator interpolator) {
		if (!started) {
			this.interpolator = interpolator;
		}
		return this;
	}

	public ViewAnimatorBatch setListener(ViewPropertyAnimatorListener listener) {
		if (!started) {
			this.listener = listener;
		}
		return this;
	}
}
