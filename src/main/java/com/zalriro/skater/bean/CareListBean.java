/*
 * Gson target for a list under errDesc of users, each with an icon, signature, state, and both a
 * FriendID and a UserID.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CareListBean {

	@Expose
	public List<CareItem> errDesc;

	public class CareItem {
		@Expose
		public String Icon;
		@Expose
		public String FriendID;
		@Expose
		public String Signature;
		@Expose
		public String State;
		@Expose
		public String UserID;
		@Expose
		public String UserName;
	}
}
