/*
 * Wraps one showAtLocation call on the action bar delegate so it can be queued and run later. Both
 * the x and y offsets are 0.
 */
package unnamed;

import android.support.v7.app.ActionBarActivityDelegateBase;

public class PopupDisplayTask implements Runnable {

    private final ActionBarActivityDelegateBase delegate;

    public PopupDisplayTask(ActionBarActivityDelegateBase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
        this.delegate.i.showAtLocation(this.delegate.h, 55, 0, 0);
    }
}
