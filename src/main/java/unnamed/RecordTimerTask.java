package unnamed;

import com.zalriro.skater.widget.MovieRecorderView;

import java.util.TimerTask;

/**
 * Counts the recording time left down by 20 ms a tick, shows it on the progress bars and tells the
 * screen listener; the recording stops when no time is left.
 */
public class RecordTimerTask extends TimerTask {
	private final MovieRecorderView view;

	public RecordTimerTask(MovieRecorderView view) {
		this.view = view;
	}

	@Override
	public void run() {
		int left = MovieRecorderView.updateTimeCount(view, MovieRecorderView.timeCountOf(view) - 20);
		// The timer thread must not touch views, so the update is posted to the view's thread.
		view.post(new RecordProgressRunnable(view, left));
	}
}
