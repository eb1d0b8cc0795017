package unnamed;

/**
 * One conversation in the message centre: its peer (a user or a group), its name and its unread
 * count, which the list shows as the item's time.
 */
public class NotificationItem extends ChatMessage {
	private String peer;

	public String getPeer() {
		return peer;
	}

	public void setPeer(String peer) {
		this.peer = peer;
	}

	public String getIdentifier() {
		return peer;
	}

	public void setDisplayName(String name) {
		setRemark(name);
	}

	public String getNickname() {
		return getRemark();
	}

	public void setUnreadNum(long unread) {
		setTime(unread);
	}
}
