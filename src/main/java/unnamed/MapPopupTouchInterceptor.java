/*
 * Touch listener that returns false for every event, so touches on its view are never consumed and
 * go on to normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.MapModelActivity;

public class MapPopupTouchInterceptor implements View.OnTouchListener {
    final MapModelActivity activity;

    public MapPopupTouchInterceptor(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
