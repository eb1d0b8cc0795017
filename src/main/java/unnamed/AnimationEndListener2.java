/*
 * Clears the host's current animator reference once a view animation finishes, then asks the
 * host's content view to lay itself out again.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener2 extends ViewPropertyAnimatorListenerAdapter {
    final OverlayHost host;

    AnimationEndListener2(OverlayHost host) {
        super();
        this.host = host;
    }

    @Override
    public void onAnimationEnd(View view) {
        host.currentAnimator = null;
        host.contentView.requestLayout();
    }
}
