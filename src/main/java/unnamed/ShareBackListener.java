/*
 * Click listener that closes the share screen by finishing its activity, with no other work.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.activity.ShareActivity;

public class ShareBackListener implements View.OnClickListener {

	final ShareActivity activity;

	public ShareBackListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
