package unnamed;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		// Scales dp by the screen density and rounds: 10 dp at density 1.5 gives 15 pixels.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
