/*
 * Gson target for a list under errDesc of collected match entries, each carrying both an ID and a
 * RaceID plus a RegisterID.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MatchCollectionBean {
	@Expose
	public List<MatchCollectItem> errDesc;

	public class MatchCollectItem{
		@Expose
		public String Describe;
		@Expose
		public String ID;
		@Expose
		public String Img;
		@Expose
		public String PublishTime;
		@Expose
		public String State;
		@Expose
		public String Tel;
		@Expose
		public String Title;
		@Expose
		public String RaceID;
		@Expose
		public String RegisterID;
	}
}
