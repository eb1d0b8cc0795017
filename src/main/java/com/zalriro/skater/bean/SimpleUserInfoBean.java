/*
 * Reply whose errDesc object holds a user's name, id and icon, all kept as strings for Gson to
 * fill.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class SimpleUserInfoBean {

	@Expose
	public SimpleInfo errDesc;

	public class SimpleInfo {
		@Expose
		public String UserName;
		@Expose
		public String UserID;
		@Expose
		public String Icon;
	}
}
