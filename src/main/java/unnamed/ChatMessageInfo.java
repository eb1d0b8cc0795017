/*
 * Plain holder for one displayed chat entry: its text, timestamp, read flag and send status, plus
 * the IM library's message, one of its elements and the conversation type. Setters keep the
 * references they are given without checks or copying, so a later change to a passed object shows
 * here too.
 */
package unnamed;

import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public class ChatMessageInfo
{
	private String text;
	private long   timestamp;
	private boolean read;
	private TIMMessage message;
	private TIMConversationType conversationType;
	private TIMMessageStatus status;
	private TIMElem elem;

	public void setElem(TIMElem elem)
	{
		this.elem = elem;
	}

	public TIMElem getElem()
	{
		return elem;
	}

	public void setMessage(TIMMessage message)
	{
		this.message = message;
	}

	public void setConversationType(TIMConversationType conversationType)
	{
		this.conversationType = conversationType;
	}

	public String getText()
	{
		return text;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	
	public boolean isRead()
	{
		return read;
	}
	
	public void setRead(boolean read)
	{
		this.read = read;
	}

	public void setStatus(TIMMessageStatus status)
	{
		this.status = status;
	}

	public TIMMessageStatus getStatus()
	{
		return status;
	}

}
