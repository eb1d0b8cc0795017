package unnamed;

/**
 * One conversation in the message centre: its peer (a user or a group, kept as the user id), its
 * name and its unread count, which the list shows as the item's time.
 */
public class NotificationItem extends ChatMessage {
	public String getPeer() {
		return getUserId();
	}

	public void setPeer(String peer) {
		setUserId(peer);
	}

	/**
	 * Returns the same value as getPeer.
	 */
	public String getIdentifier() {
		return getUserId();
	}

	public void setDisplayName(String name) {
		setRemark(name);
	}

	public String getNickname() {
		return getRemark();
	}

	/**
	 * The unread count shares the time field, so setting one overwrites the other.
	 */
	public void setUnreadNum(long unread) {
		setTime(unread);
	}
}
