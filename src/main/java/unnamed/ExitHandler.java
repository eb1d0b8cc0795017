package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MainActivity;

/**
 * Disarms the back-to-exit press when its window has passed.
 */
public class ExitHandler extends Handler {
	private final MainActivity activity;

	public ExitHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message clears the flag, because msg.what is not read.
		MainActivity.setExitArmed(activity, false);
	}
}
