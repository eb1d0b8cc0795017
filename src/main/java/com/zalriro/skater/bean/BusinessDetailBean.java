/*
 * Gson target for one business under errDesc, with the list fields plus Remark, IsCollection and
 * CollectionID. IsCollection and CollectionID are kept as strings exactly as received.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class BusinessDetailBean {
	@Expose
	public BusinessDetail errDesc;

	public class BusinessDetail {

		@Expose
		public String ID;
		@Expose
		public String City;
		@Expose
		public String CreateTime;
		@Expose
		public String Far;
		@Expose
		public String Icon;
		@Expose
		public String Position;
		@Expose
		public String UpdateTime;
		@Expose
		public String Tel;
		@Expose
		public String CollectionID;
		@Expose
		public String IsCollection;
		@Expose
		public String Country;
		@Expose
		public String Name;
		@Expose
		public String Remark;
		@Expose
		public String Province;
		@Expose
		public String PublishTime;
		@Expose
		public String Address;
	}

}
