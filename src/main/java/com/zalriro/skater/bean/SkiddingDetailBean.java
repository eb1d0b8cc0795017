/*
 * Reply whose errDesc object holds a session's per-kilometre speed and step breakdowns, each with
 * its own record id and update time. The list entries reuse SkiddingBean's static KiloTimes and
 * StepTimes classes, so both beans parse entries the same way.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SkiddingDetailBean {

	@Expose
	public errDesc errDesc;

	public class errDesc {

		@Expose
		public KilometerSpeed KilometerSpeed;// FastDuration 快的時間
												// SlowDuration 慢的時間
												// KilometerTimes 列表 每公里時間和速度

		@Expose
		public StepRate StepRate;// 每公里步频 kilometerMinStep 每公里最小步频
									// kilometerMaxStep 每公里最大步频
									// kilometerTimes 列表 每公里时间 步数 累计步数

		public class StepRate {
			@Expose
			public String kilometerMaxStep;// 每公里最大步频
			@Expose
			public String kilometerMinStep;// 每公里最小步频
			/**
			 * Inside this class the simple name StepRate means this inner class, so the shared
			 * element type is written with its full SkiddingBean prefix.
			 */
			@Expose
			public List<SkiddingBean.StepRate.StepTimes> KilometerTimes;

			@Expose
			public String RushStreetID;
			@Expose
			public String UpdateTime;
			@Expose
			public String ID;
		}

		public class KilometerSpeed {
			@Expose
			public String FastDuration;// 花费最快的时间
			@Expose
			public String SlowDuration;// 花费最慢的时间
			@Expose
			public List<SkiddingBean.EveryKiloSpeed.KiloTimes> KilometerTimes;

			@Expose
			public String RushStreetID;
			@Expose
			public String UpdateTime;
			@Expose
			public String ID;
		}

	}

}
