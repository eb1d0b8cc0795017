/*
 * Insets listener that replaces only the top inset with what the delegate's c returns for it;
 * left, right and bottom stay untouched.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.app.ActionBarActivityDelegateBase;

public class GattServiceUtil implements FitWindowsLayout.InsetsListener {
	final ActionBarActivityDelegateBase delegate;
	public GattServiceUtil(ActionBarActivityDelegateBase delegate) {
		this.delegate = delegate;
	}

	@Override public void adjustInsets(Rect insets) {
		insets.top = ActionBarActivityDelegateBase.c(delegate, insets.top);
	}
}
