/*
 * Adjusts the top system-window inset each time insets are applied to a view, using a value
 * computed from the held ActionBarActivityDelegateBase. The left, right and bottom insets pass
 * through unchanged.
 */
package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.ActionBarActivityDelegateBase;
import android.view.View;

public class ActionBarInsetsListener implements OnApplyWindowInsetsListener {
	final ActionBarActivityDelegateBase delegate;

	public ActionBarInsetsListener(ActionBarActivityDelegateBase delegate) {
		this.delegate = delegate;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		final int top = insets.getSystemWindowInsetTop();
		// The delegate and the current top inset go to the static c, and its result decides
		// whether the insets are rebuilt.
		final int newTop = ActionBarActivityDelegateBase.c(this.delegate, top);

		// WindowInsetsCompat is immutable, so a differing top yields a new object. When the two
		// values are equal, the original insets are returned as they are.
		if (top != newTop) {
			insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop,
					insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		}

		return insets;
	}
}
