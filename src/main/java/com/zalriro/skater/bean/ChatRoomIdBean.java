/*
 * Gson target whose errDesc object carries one GroupID string.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class ChatRoomIdBean {

	@Expose
	public info errDesc;

	public class info {
		@Expose
		public String GroupID;

	}
}
