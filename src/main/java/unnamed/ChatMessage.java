/*
 * Adds one IM library message, its time and a pending flag to the inherited UserInfo fields, with
 * plain setters and getters and no checks.
 */
package unnamed;

import com.tencent.TIMMessage;

public class ChatMessage extends UserInfo
{
	private TIMMessage message;
	private long time;
	private boolean pending;

	public void setMessage(TIMMessage message)
	{
		this.message = message;
	}

	public TIMMessage getMessage()
	{
		return message;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public boolean isPending()
	{
		return pending;
	}

	public void setPending(boolean pending)
	{
		this.pending = pending;
	}
}
