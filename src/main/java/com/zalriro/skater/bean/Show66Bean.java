/*
 * Gson model for a reply whose errDesc key carries a list of video entries, each with its ids,
 * links, title, author and counters as raw strings.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Show66Bean implements Serializable{
	@Expose
	public List<VideoInfo> errDesc;

	/**
	 * As a non-static inner class, each entry holds a hidden reference to its Show66Bean, and Java
	 * serialization writes that enclosing bean along with the entry.
	 */
	public class VideoInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		@Expose
		public String LikeCount;
		@Expose
		public String ID;
		@Expose
		public String Icon;
		@Expose
		public String PicUrl;
		@Expose
		public String Url;
		@Expose
		public String Title;
		@Expose
		public String Type;
		@Expose
		public String UserName;
		@Expose
		public String UserID;
		@Expose
		public String ResponseCount;
		@Expose
		public String VideoID;
		@Expose
		public String CreateTime;
	}
}
