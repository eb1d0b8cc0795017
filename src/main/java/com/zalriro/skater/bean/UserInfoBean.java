package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

/**
 * The logged-in user's profile, as the server sends it.
 */
public class UserInfoBean {

	@Expose
	public UserInfo errDesc;

	public class UserInfo {

		@Expose
		public String UserID;

		@Expose
		public String UserName;

		@Expose
		public String Icon;

		/** "1" man, "0" woman. */
		@Expose
		public String Sex;

		@Expose
		public String Birthday;

		@Expose
		public String Height;

		@Expose
		public String Weight;

		@Expose
		public String Signature;
	}
}
