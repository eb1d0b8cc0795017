/*
 * Reply with a ret string and an errDesc object describing a version: its number, time, path and
 * remark.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class UpdatedeviceBean {

	@Expose
	public String ret;
	@Expose
	public errDesc errDesc;

	public class errDesc {

		@Expose
		public String VersionDateTime;
		@Expose
		public String Path;
		@Expose
		public String Version;
		@Expose
		public String Remark;
	}
}
