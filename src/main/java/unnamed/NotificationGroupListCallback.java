package unnamed;

import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.zalriro.skater.activity.NotificationActivity;

import java.util.List;

/**
 * Caches my groups' names, then lists the group message that was waiting for its group's name.
 */
public class NotificationGroupListCallback implements TIMValueCallBack<List<TIMGroupBaseInfo>> {
	private final NotificationActivity activity;
	private final TIMMessage message;
	private final String groupId;
	private final TIMConversation conversation;

	public NotificationGroupListCallback(NotificationActivity activity, TIMMessage message, String groupId, TIMConversation conversation) {
		this.activity = activity;
		this.message = message;
		this.groupId = groupId;
		this.conversation = conversation;
	}

	@Override
	public void onError(int code, String desc) {
		// On failure the waiting message is never listed, and only the log records it.
		Log.e("IM", "get group list failed: " + code + " " + desc);
	}

	@Override
	public void onSuccess(List<TIMGroupBaseInfo> groups) {
		for (TIMGroupBaseInfo group : groups) {
			// Every group in the reply is cached, not only the one this message waits for.
			ContactCache.getInstance().updateGroup(group.getGroupId(), group.getGroupName(), group.getGroupType(), true);
		}
		// A group that is still unknown is left out rather than asked for again.
		if (ContactCache.getInstance().getGroupInfos().containsKey(groupId)) {
			// Runs only after the cache holds the name, so the handler can show it.
			NotificationActivity.handleGroupMessage(activity, message);
		}
	}
}
