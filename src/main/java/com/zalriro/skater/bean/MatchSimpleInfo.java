/*
 * Gson target with a lowercase title key and a capitalised Icon key.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class MatchSimpleInfo {

	@Expose
	public String title;

	@Expose
	public String Icon;

}
