/*
 * Gson target for a list of news items under errDesc, each tied to a race by RaceID and carrying a
 * Url, Title and ViewTimes as text.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FastNewsBean {

	@Expose
	public List<FastNewsItem> errDesc;

	public class FastNewsItem{
		@Expose
		public String RaceID;
		@Expose
		public String Icon;
		@Expose
		public String CreateTime;
		@Expose
		public String ID;
		@Expose
		public String PublishTime;
		@Expose
		public String Title;
		@Expose
		public String Url;
		@Expose
		public String ViewTimes;
	}
}
