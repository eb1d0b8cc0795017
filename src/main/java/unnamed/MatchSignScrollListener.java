/*
 * Shows the fragment's outer scroll view once the inner scroll offset reaches a threshold, and
 * hides it below that. It logs the offset and the threshold on every scroll.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.fragment.MatchSignSetDataFragment;
import com.zalriro.skater.widget.BaseScrollView;

public class MatchSignScrollListener implements BaseScrollView.OnScrollChangedListener {

	final MatchSignSetDataFragment fragment;

	public MatchSignScrollListener(MatchSignSetDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(BaseScrollView scrollView, int l, int t, int oldl, int oldt) {
		Logger.debug("scrollView", t + "");
		Logger.debug("scrollView", AppContext.dpToPx(128) + 3 + " ===== height");
		// The threshold is 128 dp in pixels plus 3 pixels. Where 128 dp is 256 px, a t of 259 or
		// more shows the view and 258 hides it.
		if (t >= AppContext.dpToPx(128) + 3) {
			fragment.getOuterScrollView().setVisibility(View.VISIBLE);
		} else {
			fragment.getOuterScrollView().setVisibility(View.GONE);
		}
	}
}
