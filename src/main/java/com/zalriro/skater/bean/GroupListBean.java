/*
 * Gson target for a list of groups under errDesc. Each group has Sex, AgeBegin and AgeEnd as
 * strings and a nested ItemList, where each item repeats its GroupID.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GroupListBean {
	@Expose
	public List<GroupBean> errDesc;

	public class GroupBean {

		@Expose
		public String Sex;
		@Expose
		public String AgeBegin;
		@Expose
		public String GroupID;
		@Expose
		public String GroupName;
		@Expose
		public String AgeEnd;
		@Expose
		public List<GroupItemBean> ItemList;

		public class GroupItemBean {
			@Expose
			public String ItemName;
			@Expose
			public String GroupID;
			@Expose
			public String ItemID;
		}
	}
}
