/*
 * After a view property animation ends, resets host k's state: when B is set and r is present,
 * clears translationY on r and n; when y is 1, hides q_2; then hides n, ends its transitioning,
 * clears G, calls e() and requests insets on m.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    final k host;

    AnimationEndListener(k host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (host.B && host.r != null) {
            ViewCompat.setTranslationY(host.r, 0f);
            ViewCompat.setTranslationY(host.n, 0f);
        }
        if (host.q_2 != null && host.y == 1) {
            host.q_2.setVisibility(View.GONE);
        }
        host.n.setVisibility(View.GONE);
        host.n.setTransitioning(false);
        host.G = null;
        host.e();
        if (host.m != null) {
            ViewCompat.requestApplyInsets(host.m);
        }
    }
}
