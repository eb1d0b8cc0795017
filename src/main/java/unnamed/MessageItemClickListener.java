package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.ConfirmCommentActivity;

public class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final ConfirmCommentActivity activity;
	public MessageItemClickListener(ConfirmCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * The position and indexes getMessages() directly, so the adapter must show that
	 * same list in order.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityNavigator.openShowDetail(activity, ConfirmCommentActivity.getMessages(activity).get(position).MainID);
		ConfirmCommentActivity.invokeConfirmMessage(activity, position);
	}
}
