package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.ConfirmCommentActivity;

public class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final ConfirmCommentActivity activity;
	public MessageItemClickListener(ConfirmCommentActivity x) {
		activity = x;
	}

	/**
	 * arg2 is the list position and indexes getMessages() directly, so the adapter must show that
	 * same list in order.
	 */
	@Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		ActivityNavigator.openShowDetail(activity, activity.getMessages().get(arg2).MainID);
		activity.confirmMessageAt(arg2);
	}
}
