/*
 * Handles the result of a video delete on the handler's thread. On code 1 it shows a toast,
 * removes the entry at the captured position from the activity's video list, and refreshes the
 * adapter with that list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.PersonMainActivity;

public class DeleteResultHandler extends Handler {

	final PersonMainActivity activity;
	final int position;
	
	public DeleteResultHandler(PersonMainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		// Code 1 is the only case handled; any other code leaves the list unchanged with no
		// message.
		case 1:
			ToastUtil.show(activity.getString(R.string.delete_success));
			// Removal uses the index recorded when the handler was built, so the list must not
			// have been reordered in between.
			PersonMainActivity.getVideoList(activity).remove(position);
			PersonMainActivity.getVideoAdapter(activity).replaceVideos(PersonMainActivity.getVideoList(activity));
			break;

		default:
			break;
		}
	}
	
}
