/*
 * Gson target whose errDesc holds a user's History and UserInfo. History is a JSON object read
 * into a map, so each key maps to a MonHistory with a DateList of records and a SumKilometers
 * total. Every record value, numbers included, is kept as a string, so totals or sorting need
 * explicit parsing.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class PersonBean {

	public class info {

		@Expose
		public Map<String, MonHistory> History;
		@Expose
		public userInfo UserInfo;

		public class MonHistory {
			@Expose
			public List<Dates> DateList;
			@Expose
			public String SumKilometers;

			public class Dates {
				@Expose
				public String YearWeek;
				@Expose
				public String Date;
				@Expose
				public String Duration;
				@Expose
				public String EndTime;
				@Expose
				public String EveryKilometerSpeedClass;
				@Expose
				public String FallDown;
				@Expose
				public String ID;
				@Expose
				public String Kilometers;
				@Expose
				public String Month;
				@Expose
				public String StartTime;
				@Expose
				public String StepRate;
				@Expose
				public String StepRateClass;
				@Expose
				public String Steps;
				@Expose
				public String UpdateTime;
				@Expose
				public String UserID;
				@Expose
				public String Year;
				@Expose
				public String Caroline;
				@Expose
				public String AverageSpeed;
			}
		}

		public class userInfo {
			@Expose
			public String SumCaroline;
			@Expose
			public String Address;
			@Expose
			public String Icon;
			@Expose
			public String Sex;
			@Expose
			public String SumKilometer;
			@Expose
			public String SumDuration;
			@Expose
			public String Signature;
			@Expose
			public String UserName;
			@Expose
			public String isFriend;
		}
	}

	/**
	 * Declared after the nested classes; the order of fields in the source does not affect
	 * parsing.
	 */
	@Expose
	public info errDesc;
}
