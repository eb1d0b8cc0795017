/*
 * Updates the tracking screen's live figures on each location fix and records per-kilometre
 * splits. It shows distance and average speed from the recorder's totalDistance and elapsedTime,
 * and a calorie value from the stored user profile. When distance reaches the kilometre mark held
 * in stepCount, it appends time and step splits, updates running extremes and moves the base
 * values on. The recorder's stepCount, distanceBase and speedCount carry state between fixes, and
 * the device manager's stepCount is the running step total.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.zalriro.skater.activity.CommonModelActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.bean.UserInfoBean;

import java.util.Calendar;

public class CommonModelLocationListener implements RadarManager.RadarLocationCallback {
	final CommonModelActivity activity;

	public CommonModelLocationListener(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(BDLocation location) {
		// With no recorder or no track segments yet, nothing is shown or recorded for this fix.
		if (CommonModelActivity.getRecorder(activity) == null || CommonModelActivity.getRecorder(activity).trackSegments == null
				|| CommonModelActivity.getRecorder(activity).trackSegments.isEmpty()) {
			return;
		}

		// 计算公里
		float kilo = (float) (CommonModelActivity.getRecorder(activity).totalDistance / 1000.0);
		// totalDistance / 1000 gives the shown kilometre value, so 2350 becomes 2.35. Both the
		// bare number and the text with "km" go to TextHighlighter.highlight.
		String kiloStr = DurationFormat.format(kilo);
		String kiloAndUnit = kiloStr + "km";
		CommonModelActivity.getKiloText(activity).setText(TextHighlighter.highlight(kiloStr, kiloAndUnit, 60, 0xFFFFFFFF));

		// 计算平均速度
		float averageRate = (float) CommonModelActivity.getRecorder(activity).totalDistance * 3600.0F
				/ CommonModelActivity.getRecorder(activity).elapsedTime;
		// The rate is distance × 3600 / elapsedTime, so 5000 and 1800000 give 10. An elapsedTime
		// of 0 yields Infinity, or NaN when the distance is also 0, rather than an exception.
		String rateStr = DurationFormat.format(averageRate);
		CommonModelActivity.getAverageRateText(activity).setText(rateStr);

		// 计算卡路里
		UserInfoBean personInfo = BaseApplication.getInstance().userInfo;
		// Calories are skipped when no user info is loaded. Birthday must start with a numeric
		// field before its first dash, and Weight must parse as a float, otherwise parsing throws.
		if (personInfo != null) {
			// 计算年龄
			int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(personInfo.errDesc.Birthday.split("-")[0]);
			// Age is the current year minus that first Birthday field. calculateFare receives sex,
			// age, weight and kiloCounter / 3600, and its result is shown as the calorie value.
			float kcal = PriceCalculator.calculateFare(personInfo.errDesc.Sex, age, Float.parseFloat(personInfo.errDesc.Weight),
					(float) (CommonModelActivity.getRecorder(activity).kiloCounter / 3600.0));
			CommonModelActivity.getKcalText(activity).setText(DurationFormat.format(kcal));
		}

		// 记录完成一公里的数据
		if (kilo >= CommonModelActivity.getRecorder(activity).stepCount) {
			// 记录每一公里所花用的时候
			SkiddingBean.EveryKiloSpeed.KiloTimes kiloTimes = new SkiddingBean.EveryKiloSpeed.KiloTimes();
			// stepCount is the kilometre mark being awaited. With stepCount 3 and kilo 3.01, split
			// 3 gets duration elapsedTime / 1000 and speedDuration equal to the seconds since
			// distanceBase, the end of kilometre 2. At most one mark is recorded per fix; if kilo
			// passes two marks, the next fix records the second.
			kiloTimes.kilometer = String.valueOf(CommonModelActivity.getRecorder(activity).stepCount);
			kiloTimes.duration = String.valueOf(CommonModelActivity.getRecorder(activity).elapsedTime / 1000);
			kiloTimes.speedDuration = String.valueOf((CommonModelActivity.getRecorder(activity).elapsedTime
					- CommonModelActivity.getRecorder(activity).distanceBase) / 1000);
			CommonModelActivity.getRecorder(activity).kiloTimes.add(kiloTimes);

			SkiddingBean.StepRate.StepTimes stepTimes = new SkiddingBean.StepRate.StepTimes();
			stepTimes.kilometer = String.valueOf(CommonModelActivity.getRecorder(activity).stepCount);
			// Steps in this kilometre are the device total minus speedCount, the total saved at
			// the previous mark.
			stepTimes.steps = String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount
					- CommonModelActivity.getRecorder(activity).speedCount);
			stepTimes.totalSteps = String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount);
			CommonModelActivity.getRecorder(activity).stepTimes.add(stepTimes);

			if (CommonModelActivity.getRecorder(activity).stepCount == 1) { // 完成第一公里时

				// The first split seeds lastTrackTime and lastUploadTime with this kilometre's
				// time, and uploadCount and pointCount with its steps, so later kilometres compare
				// against real values.
				CommonModelActivity.getRecorder(activity).lastTrackTime = CommonModelActivity.getRecorder(activity).elapsedTime
						- CommonModelActivity.getRecorder(activity).distanceBase;
				CommonModelActivity.getRecorder(activity).lastUploadTime = CommonModelActivity.getRecorder(activity).elapsedTime
						- CommonModelActivity.getRecorder(activity).distanceBase;
				CommonModelActivity.getRecorder(activity).uploadCount = CommonModelActivity.getDeviceManager(activity).stepCount
						- CommonModelActivity.getRecorder(activity).speedCount;
				CommonModelActivity.getRecorder(activity).pointCount = CommonModelActivity.getDeviceManager(activity).stepCount
						- CommonModelActivity.getRecorder(activity).speedCount;
			} else {// 之后每完成一公里

				// lastTrackTime keeps the largest per-kilometre time so far, and lastUploadTime
				// below keeps the smallest.
				if (CommonModelActivity.getRecorder(activity).lastTrackTime < CommonModelActivity.getRecorder(activity).elapsedTime
						- CommonModelActivity.getRecorder(activity).distanceBase) {
					CommonModelActivity.getRecorder(activity).lastTrackTime = CommonModelActivity.getRecorder(activity).elapsedTime
							- CommonModelActivity.getRecorder(activity).distanceBase;
				}
				if (CommonModelActivity.getRecorder(activity).lastUploadTime > CommonModelActivity.getRecorder(activity).elapsedTime
						- CommonModelActivity.getRecorder(activity).distanceBase) {
					CommonModelActivity.getRecorder(activity).lastUploadTime = CommonModelActivity.getRecorder(activity).elapsedTime
							- CommonModelActivity.getRecorder(activity).distanceBase;
				}

				// In the same way, uploadCount keeps the fewest steps in any kilometre and
				// pointCount the most.
				if (CommonModelActivity.getRecorder(activity).uploadCount > CommonModelActivity.getDeviceManager(activity).stepCount
						- CommonModelActivity.getRecorder(activity).speedCount) {
					CommonModelActivity.getRecorder(activity).uploadCount = CommonModelActivity.getDeviceManager(activity).stepCount
							- CommonModelActivity.getRecorder(activity).speedCount;
				}
				if (CommonModelActivity.getRecorder(activity).pointCount < CommonModelActivity.getDeviceManager(activity).stepCount
						- CommonModelActivity.getRecorder(activity).speedCount) {
					CommonModelActivity.getRecorder(activity).pointCount = CommonModelActivity.getDeviceManager(activity).stepCount
							- CommonModelActivity.getRecorder(activity).speedCount;
				}
			}

			// 记录每一公里所花用的时候和脚步的基础数据
			CommonModelActivity.getRecorder(activity).distanceBase = CommonModelActivity.getRecorder(activity).elapsedTime;
			// Both bases are moved only after the splits and extremes above have used the old
			// values. Setting them earlier would make each kilometre's time and step differences
			// zero.
			CommonModelActivity.getRecorder(activity).speedCount = CommonModelActivity.getDeviceManager(activity).stepCount;

			// Advancing the mark makes the next split wait until kilo reaches the next whole
			// kilometre.
			CommonModelActivity.getRecorder(activity).stepCount++;
		}
	}
}
