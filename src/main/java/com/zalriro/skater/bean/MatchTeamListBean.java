/*
 * Gson target where errDesc is an array of arrays: [[a, b], [c]] gives two inner lists of
 * TeamMemberBean entries.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MatchTeamListBean {


	@Expose
	public List<List<TeamMemberBean>> errDesc;

	public class TeamMemberBean {
		@Expose
		public String GroupName;
		@Expose
		public String TeamName;
		@Expose
		public List<String> MemberList;
	}
}
