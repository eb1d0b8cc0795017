/*
 * On each frame of a view property animation, invalidates the parent of OverlayHost's anchorView,
 * so that parent is redrawn while the view animates.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.view.View;

class ParentInvalidateListener implements ViewPropertyAnimatorUpdateListener  {
    final OverlayHost host;

    ParentInvalidateListener(OverlayHost host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(View v) {
        ((View) host.anchorView.getParent()).invalidate();
    }
}
