/*
 * Gson target for a list of messages under errDesc, each with FromUserID, Type and Content;
 * VideoImage and VideoTitle stay null when their keys are missing.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MessageBean {

	@Expose
	public List<Message> errDesc;

	public class Message {
		@Expose
		public String Icon;
		@Expose
		public String ID;
		@Expose
		public String CreateTime;
		@Expose
		public String MainID;
		@Expose
		public String Type;
		@Expose
		public String FromUserID;
		@Expose
		public String Content;
		@Expose
		public String UserName;
		@Expose
		public String VideoImage;
		@Expose
		public String VideoTitle;
	}
}
