/*
 * Touch listener for the sport screen that never handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.SportActivity;

public class SportTouchListener implements View.OnTouchListener {
    final SportActivity activity;

    public SportTouchListener(SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's own touch handling and click
        // listeners still run.
        return false;
    }
}
