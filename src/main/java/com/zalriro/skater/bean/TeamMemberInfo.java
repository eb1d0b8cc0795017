/*
 * One team member in a sign-up, with member and group ids, birthday, name and sex as strings;
 * SignDataBean holds a list of these.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class TeamMemberInfo {

	@Expose
	public String GroupItemID;// 队员ID
	@Expose
	public String RaceGroupID;// 团队ID
	@Expose
	public String Birthday;// 生日
	@Expose
	public String Name;// 姓名
	@Expose
	public String Sex;
}
