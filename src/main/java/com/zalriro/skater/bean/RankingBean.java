/*
 * Gson target whose errDesc object holds Rank, a list of users with Duration and Kilometers, and a
 * single MyRankInfo entry that adds RankCnt. Values stay strings as received, so ordering by
 * Kilometers needs parsing, and the list keeps the JSON array order.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RankingBean {

	@Expose
	public RankingInfo errDesc;

	public class RankingInfo {
		@Expose
		public List<Ranking> Rank;
		@Expose
		public MyRankInfo MyRankInfo;

		public class Ranking {
			@Expose
			public String Duration;
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Kilometers;
			@Expose
			public String Sex;
			@Expose
			public String Signature;
			@Expose
			public String UserName;
		}

		public class MyRankInfo {
			@Expose
			public String Duration;
			@Expose
			public String Icon;
			@Expose
			public String Kilometers;
			@Expose
			public String RankCnt;
			@Expose
			public String Sex;
			@Expose
			public String UserName;
		}
	}
}
