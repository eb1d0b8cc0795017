package unnamed;

import com.zalriro.skater.widget.MovieRecorderView;

/**
 * Shows the recording time left on the progress bars and tells the screen listener, on the main
 * thread; the recording stops when no time is left.
 */
public class RecordProgressRunnable implements Runnable {
	final MovieRecorderView view;
	/**
	 * Milliseconds left when the tick ran.
	 */
	final int left;

	public RecordProgressRunnable(MovieRecorderView view, int left) {
		this.view = view;
		this.left = left;
	}

	@Override
	public void run() {
		MovieRecorderView.leftProgressBarOf(view).setProgress(left);
		MovieRecorderView.rightProgressBarOf(view).setProgress(left);
		if (MovieRecorderView.onScreenListenerOf(view) != null) {
			MovieRecorderView.onScreenListenerOf(view).onProgress(left);
		}
		// Values below zero count too, because a count that is not a multiple of 20 steps past
		// zero.
		if (left <= 0) {
			view.stopRecorder();
		}
	}
}
