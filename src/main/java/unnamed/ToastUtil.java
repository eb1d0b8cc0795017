package unnamed;

import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastUtil {
	private static Toast toast;

	public static void show(String text) {
		showToast(text);
	}

	public static void showToast(String text) {
		// Cancelling first keeps repeated calls from queueing toasts one after another.
		cancelToast();
		toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
