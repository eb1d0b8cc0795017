/*
 * Click listener that finishes the ConfirmCommentActivity it holds whenever the bound view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.ConfirmCommentActivity;

public class FinishOnClickListener implements View.OnClickListener {
	final ConfirmCommentActivity activity;
	public FinishOnClickListener(ConfirmCommentActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
