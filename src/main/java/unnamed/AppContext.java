/*
 * Static helpers that use BaseApplication.getInstance() as their Context for strings, colours,
 * layout inflation and dp-to-pixel conversion.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.skater.base.BaseApplication;

/**
 * Static access to the application context and its resources.
 */
public class AppContext {

	public static Context getContext() {
		return BaseApplication.getInstance();
	}

	public static String getString(int resId) {
		return getContext().getString(resId);
	}

	public static int getColor(int resId) {
		return getContext().getResources().getColor(resId);
	}

	public static View inflate(int layoutId) {
		// With a null root, the layout's root view is returned unattached, and its layout_
		// attributes are not applied to any parent.
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}

	public static int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel, so 3dp at a density of 1.5
		// gives 4.5 + 0.5, which is 5.
		return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
