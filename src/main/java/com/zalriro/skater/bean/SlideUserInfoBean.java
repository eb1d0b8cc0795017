/*
 * Drawer header data under errDesc: name, icon, distance, time and calories. A default Gson parses
 * it, so the JSON keys must match these field names exactly.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class SlideUserInfoBean {

	@Expose
	public UserInfo errDesc;

	public class UserInfo {

		@Expose
		public String Duration;// 时间

		@Expose
		public String Kilometers;// 公里数

		@Expose
		public String UserName;

		@Expose
		public String Icon;

		@Expose
		public String Caroline;// 卡路里
	}
}
