/*
 * Runs shortly after a successful post. It closes the progress popup if one is showing and clears
 * the reference so it is not dismissed twice, then finishes the post screen.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.skater.activity.PostVideoActivity;

class PostVideoDismissTask implements Runnable {

	final PostVideoHandler owner;

	PostVideoDismissTask(PostVideoHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (PostVideoActivity.getProgressPopup(this.owner.activity) != null) {
			PostVideoActivity.getProgressPopup(this.owner.activity).dismiss();
			PostVideoActivity.setProgressPopup(this.owner.activity, (PopupWindow) null);
		}
		this.owner.activity.finish();
	}
}
