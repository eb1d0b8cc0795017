/*
 * Gson target for a nearby-search result that has no errDesc. status, size and total sit at the
 * top level, and the entries are under contents with lowercase and snake_case keys.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NearbyBean {

	@Expose
	public String status;
	@Expose
	public String size;
	@Expose
	public String total;
	@Expose
	public List<NearbyUserBean> contents;

	public class NearbyUserBean {
		@Expose
		public String city;
		@Expose
		public String coord_type;
		@Expose
		public String direction;
		@Expose
		public String uid;
		@Expose
		public String geotable_id;
		@Expose
		public String distance;
		@Expose
		public String province;
		@Expose
		public String create_time;
		@Expose
		public String head;
		@Expose
		public String type;
		@Expose
		public String title;
		@Expose
		public String sex;
		/**
		 * Read from a JSON array of numbers.
		 */
		@Expose
		public List<Double> location;
	    @Expose
	    public String district;
		@Expose
		public String weight;
		@Expose
		public String userid;
	}
}
