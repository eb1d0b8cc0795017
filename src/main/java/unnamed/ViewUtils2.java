/*
 * Holds one static helper that leaves the given ViewGroup unchanged.
 */
package unnamed;

import android.view.ViewGroup;

public class ViewUtils2 {

    // Does nothing.
    public static void clearViews(ViewGroup v) {
    }
}
