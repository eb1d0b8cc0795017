/*
 * Listens for new messages from the messaging SDK and keeps the contact cache in step. Each
 * element of each message is checked by type. Group tips for join, info change and quit refresh
 * the group list. Friend add and delete notices add identifiers to, or remove them from, the user
 * map. Group system elements record the conversation's unread count as the last sync time. After
 * its elements are handled, each message is forwarded to the activity.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.activity.NotificationActivity;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;

import java.util.List;

public class IMMessageListener implements TIMMessageListener {

	final NotificationActivity activity;

	public IMMessageListener(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNewMessages(List<TIMMessage> msgs) {
		// Messages are handled in list order, and all elements of one message are handled before
		// it is forwarded.
		for (TIMMessage msg : msgs) {
			for (int i = 0; i < msg.getElementCount(); ++i) {
				Log.d("IM", "new msg:" + msg.getElement(i).getType() + ":");
				if (msg.getElement(i).getType() == TIMElemType.GroupTips) {
					TIMGroupTipsElem e = (TIMGroupTipsElem) msg.getElement(i);
					Log.d("IM", "new gourp tips:" + e.getTipsType() + ":"
							+ e.getGroupName());
					// Join and ModifyGroupInfo lead to the same refresh as Quit in the next
					// branch; other tip types are only logged.
					if (e.getTipsType() == TIMGroupTipsType.Join
							|| e.getTipsType() == TIMGroupTipsType.ModifyGroupInfo) {
						ContactCache.getInstance().refreshGroupList();
					} else if (e.getTipsType() == TIMGroupTipsType.Quit) {
	                    ContactCache.getInstance().refreshGroupList();
					}
				} else if (msg.getElement(i).getType() == TIMElemType.SNSTips) {
					TIMSNSSystemElem e = (TIMSNSSystemElem) msg.getElement(i);
					Log.d("IM", "snsn tips type:" + e.getSubType());
					if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND) {
						// Every identifier in the change list is added, so one notice can add
						// several friends.
						for (TIMSNSChangeInfo info : e.getChangeInfoList()) {
							ContactCache.getInstance().addUser(
									info.getIdentifier());
						}
					} else if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND) {
						for (TIMSNSChangeInfo info : e.getChangeInfoList()) {
	                           // Deletes act directly on the map from getUserInfos, keyed by
	                           // identifier.
	                           ContactCache.getInstance().getUserInfos().remove(info.getIdentifier());
						}
					}
				} else if (msg.getElement(i).getType() == TIMElemType.GroupSystem) {
					// The value stored as last sync time is the conversation's unread message
					// count read at this moment.
					ContactCache.getInstance().setLastSyncTime(
							msg.getConversation().getUnreadMessageNum());
					Log.d("IM", "group system : "
							+ msg.getConversation().getUnreadMessageNum());
				}
			}
			// The activity is told once per message, and only while it is the top activity.
			if (NotificationActivity.isTopActivity(activity)) {
				activity.onNewMessage(msg);
			}
		}
		// The method returns true after every batch, whatever was handled.
		return true;
	}

}
