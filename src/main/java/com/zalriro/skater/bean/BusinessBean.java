/*
 * Gson target for a list response in which errDesc holds an array of business entries. Each field
 * is filled from the JSON key with exactly the same name, case included. Keys missing from the
 * JSON leave the field null.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BusinessBean {

	@Expose
	public List<BusinessItem> errDesc;

	public class BusinessItem{
		@Expose
		public String City;
		@Expose
		public String CreateTime;
		@Expose
		public String Far;
		@Expose
		public String Icon;
		@Expose
		public String ID;
		@Expose
		public String Position;
		@Expose
		public String Tel;
		@Expose
		public String UpdateTime;
		@Expose
		public String Address;
		@Expose
		public String Country;
		@Expose
		public String Name;
		@Expose
		public String Province;
		@Expose
		public String PublishTime;
	}
}
