/*
 * Gson target whose errDesc object holds two arrays: BannerList entries with url, icon and text,
 * and RaceList entries for the matches. IsCollection, IsRegister and CollectId arrive as strings,
 * so any check on them compares text rather than numbers.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MatchesBean {

	@Expose
	public info errDesc;

	public class info {
		@Expose
		public List<BannerBean> BannerList;
		@Expose
		public List<MatchItem> RaceList;

		public class MatchItem {
			@Expose
			public String Url;
			@Expose
			public String CollectId;
			@Expose
			public String Describe;
			@Expose
			public String ID;
			@Expose
			public String Img;
			@Expose
			public String IsCollection;
			@Expose
			public String IsRegister;
			@Expose
			public String State;
			@Expose
			public String Title;
			@Expose
			public String Tel;
		}

		public class BannerBean {
			@Expose
			public String Url;
			@Expose
			public String ID;
			@Expose
			public String Describe;
			@Expose
			public String Icon;
			@Expose
			public String Title;
		}

	}
}
