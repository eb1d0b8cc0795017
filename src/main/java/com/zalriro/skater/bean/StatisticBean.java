/*
 * Serializable holder, found under errDesc, for a user's cumulative statistics: distance, time,
 * calories, falls, steps, averages, days used, and profile name and icon. Every value is a string,
 * and the accessor methods read and write the public fields directly, with no parsing or checks.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 统计数据
 */
public class StatisticBean implements Serializable{

	/**
	 * A fixed id keeps instances written earlier readable after compatible edits; changing it
	 * makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7647471607496547699L;
	@Expose
	public statisticData errDesc;

	public statisticData getErrDesc() {
		return errDesc;
	}

	/**
	 * Replaces the payload reference outright; passing null leaves the bean with no statistics.
	 */
	public void setErrDesc(statisticData errDesc) {
		this.errDesc = errDesc;
	}

	/**
	 * Non-static inner class, so Java serialization also stores its enclosing StatisticBean; both
	 * classes declare their own serialVersionUID.
	 */
	public class statisticData implements Serializable {

	private static final long serialVersionUID = -1318640362524530679L;

		@Expose
		public String Kilometers;// 公里数

		@Expose
		public String Duration;// 时间

		@Expose
		public String Caroline;// 卡路里

		@Expose
		public String FallDown;// 摔倒次数

		@Expose
		public String Steps;// 总步数

		@Expose
		public String AverageSpeed;// 平均速度

		@Expose
		public String AverageStep;// 平均步频

		@Expose
		public String UsedDate;// 使用天数

		@Expose
		public String LastKilometers;

		@Expose
		public String KeloPercent;
		
		@Expose
		public String UserName;
		
		@Expose
		public String Icon;

		/**
		 * The accessors return the stored text as received, so a null or non-numeric value reaches
		 * the caller unchanged, and any number formatting happens elsewhere.
		 */
		public String getKilometers() {
			return Kilometers;
		}

		public void setKilometers(String kilometers) {
			Kilometers = kilometers;
		}

		public String getCaroline() {
			return Caroline;
		}

		public void setCaroline(String caroline) {
			Caroline = caroline;
		}

		public String getDuration() {
			return Duration;
		}

		public void setDuration(String duration) {
			Duration = duration;
		}

		public String getFallDown() {
			return FallDown;
		}

		public void setFallDown(String fallDown) {
			FallDown = fallDown;
		}

		public String getSteps() {
			return Steps;
		}

		public void setSteps(String steps) {
			Steps = steps;
		}

		public String getAverageSpeed() {
			return AverageSpeed;
		}

		public void setAverageSpeed(String averageSpeed) {
			AverageSpeed = averageSpeed;
		}

		public String getAverageStep() {
			return AverageStep;
		}

		public void setAverageStep(String averageStep) {
			AverageStep = averageStep;
		}

		public String getUsedDate() {
			return UsedDate;
		}

		public void setUsedDate(String usedDate) {
			UsedDate = usedDate;
		}

		public String getLastKilometers() {
			return LastKilometers;
		}

		public void setLastKilometers(String lastKilometers) {
			LastKilometers = lastKilometers;
		}

		public String getKeloPercent() {
			return KeloPercent;
		}

		public void setKeloPercent(String keloPercent) {
			KeloPercent = keloPercent;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getIcon() {
			return Icon;
		}

		public void setIcon(String icon) {
			Icon = icon;
		}
	}
}
