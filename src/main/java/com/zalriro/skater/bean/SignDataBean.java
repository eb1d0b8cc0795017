/*
 * Race sign-up payload holding the team name, leader, race id, a connection string and a list of
 * TeamMemberInfo members.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SignDataBean {

	@Expose
	public String TeamName;// 团队
	@Expose
	public String LeaderName;// 队长名字
	@Expose
	public String RaceID;// 赛事ID
	@Expose
	public String Connection;

	@Expose
	public List<TeamMemberInfo> MemberList;
}
