/*
 * Model of one skating session: summary figures as strings, plus two nested breakdowns for
 * per-kilometre times and per-kilometre step counts. The nested classes are static, so Gson and
 * other classes can create them without a SkiddingBean. SkiddingDetailBean reuses KiloTimes and
 * StepTimes as its list element types. Each class has a toString that prints its fields and
 * recurses into nested objects and lists.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SkiddingBean {

	@Expose
	public String date;// 日期
	@Expose
	public String startTime;
	@Expose
	public String endTime;
	@Expose	
	public String duration;// 时间
	@Expose	
	public String steps;// 总步数
	@Expose	
	public String averageSpeed;// 平均速度
	@Expose	
	public String caroline;// 卡路里
	@Expose	
	public String stepRate;// 步频
	@Expose	
	public String fallDown;// 摔倒次数
	@Expose	
	public String kilometers;// 公里数
	@Expose	
	public EveryKiloSpeed everyKilometerSpeedClass;//每公里速度
	@Expose	
	public StepRate stepRateClass;//每公里步速

	/**
	 * Leaves out startTime and endTime. Nested objects print through their own toString, and a
	 * null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "SkiddingBean [date=" + date + ", duration=" + duration
				+ ", steps=" + steps + ", averageSpeed=" + averageSpeed
				+ ", caroline=" + caroline + ", stepRate=" + stepRate
				+ ", fallDown=" + fallDown + ", kilometers=" + kilometers
				+ ", everyKilometerSpeedClass=" + everyKilometerSpeedClass
				+ ", stepRateClass=" + stepRateClass + "]";
	}


	public static class EveryKiloSpeed{
		
		@Expose
		public String fastDuration;//最快的一公里，花多长时间
		@Expose		
		public String slowDuration;//最慢的一公里，花多长时间
		@Expose		
		public List<KiloTimes> kilometerTimes;

		@Override
		public String toString() {
			return "EveryKiloSpeed [fastDuration=" + fastDuration
					+ ", slowDuration=" + slowDuration + ", kilometerTimes="
					+ kilometerTimes + "]";
		}


		/**
		 * Renaming a field here also changes which JSON key SkiddingDetailBean's KilometerSpeed
		 * list reads for its entries.
		 */
		public static class KiloTimes{
			
			@Expose
			public String kilometer;// 第几公里
			@Expose
			public String duration;// 花了多长时间
			@Expose
			public String speedDuration;// 本公里速度时间
			
			/**
			 * For example, kilometer "2", duration "310" and speedDuration "305" print as
			 * KiloTimes [kilometer=2, duration=310, speedDuration=305].
			 */
			@Override
			public String toString() {
				return "KiloTimes [kilometer=" + kilometer + ", duration="
						+ duration + ", speedDuration=" + speedDuration + "]";
			}
		}
	}

	public static class StepRate{
		
		@Expose
		public String kilometerMinStep;// 最小步数
		@Expose
		public String kilometerMaxStep;// 最大步数
		@Expose
		public List<StepTimes> kilometerTimes;//每公里步数与时间对应

		@Override
		public String toString() {
			return "StepRate [kilometerMinStep=" + kilometerMinStep
					+ ", kilometerMaxStep=" + kilometerMaxStep
					+ ", kilometerTimes=" + kilometerTimes + "]";
		}


		/**
		 * SkiddingDetailBean's StepRate parses its list into these objects too, so the field names
		 * here fix those keys as well.
		 */
		public static class StepTimes{
			@Expose
			public String kilometer;// 第几公里
			@Expose
			public String steps;
			@Expose
			public String totalSteps;

			@Override
			public String toString() {
				return "StepTimes [kilometer=" + kilometer + ", steps=" + steps
						+ ", totalSteps=" + totalSteps + "]";
			}
		}
	}
}
