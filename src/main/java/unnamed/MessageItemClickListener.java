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
		ActivityNavigator.openShowDetail(activity, ConfirmCommentActivity.getMessages(activity).get(arg2).MainID);
		ConfirmCommentActivity.invokeConfirmMessage(activity, arg2);
	}
}
