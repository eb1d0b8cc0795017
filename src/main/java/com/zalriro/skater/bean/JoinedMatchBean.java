/*
 * Gson target for a list of matches under errDesc, each with its ID, CollectionID, GroupID, State,
 * Tel and Img, all as strings.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class JoinedMatchBean {

	@Expose
	public List<JoinedMatchItemBean> errDesc;

	public class JoinedMatchItemBean {

		@Expose
		public String CollectionID;
		@Expose
		public String ID;
		@Expose
		public String Title;
		@Expose
		public String Describe;
		@Expose
		public String PublishTime;
		@Expose
		public String State;
		@Expose
		public String Tel;
		@Expose
		public String GroupID;
		@Expose
		public String Img;

	}
}
