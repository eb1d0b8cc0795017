/*
 * Reply for one video's page, where errDesc holds the video itself, its uploader and the list of
 * replies. Each reply may embed the reply it quotes, and both carry a ResponseParentID field. All
 * counters and flags, such as IsLike, stay strings, so callers compare or parse them themselves.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VideoDetailBean {

	@Expose
	public errDesc errDesc;

	public class errDesc {

		@Expose
		public List<ResponseInfo> ResponseList;
		@Expose
		public UserInfo UserInfo;
		@Expose
		public VideoInfo VideoInfo;

		public class VideoInfo {
			@Expose
			public String Url;
			@Expose
			public String CreateTime;
			@Expose
			public String Title;
			@Expose
			public String IsLike;//是否已赞
			@Expose
			public String ResponseCount;
			@Expose
			public String LikeCount;//点赞数
			@Expose
			public String PicUrl;
		}

		public class ResponseInfo {
			@Expose
			public QuoteResponse Quote;
			@Expose
			public String ResponseParentID;
			@Expose
			public String VideoID;
			@Expose
			public String Icon;
			@Expose
			public String UserName;
			@Expose
			public String ID;
			@Expose
			public String State;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;
			@Expose
			public String UserID;

			/**
			 * Holds the same fields as ResponseInfo except Quote, so a quoted reply carries no
			 * further nested quote.
			 */
			public class QuoteResponse {
				@Expose
				public String VideoID;
				@Expose
				public String Icon;
				@Expose
				public String UserName;
				@Expose
				public String ID;
				@Expose
				public String State;
				@Expose
				public String Content;
				@Expose
				public String CreateTime;
				@Expose
				public String ResponseParentID;
				@Expose
				public String UserID;
			}
		}

		public class UserInfo {
			@Expose
			public String UserID;
			@Expose
			public String Icon;
			@Expose
			public String UserName;
		}
	}
}
