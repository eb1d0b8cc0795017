/*
 * Touch listener that does nothing and returns false, so the event is not consumed and the view's
 * own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.LoginActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    private final LoginActivity binding;

    public NoOpTouchListener(LoginActivity activity) {
        this.binding = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
