/*
 * Refreshes the tracking screen's running time and step count on each timer tick. While a device
 * is connected, not paused and started, it also recomputes the device manager's durationMillis.
 */
package unnamed;

import com.zalriro.skater.activity.CommonModelActivity;

public class CommonModelTimerListener implements RadarManager.RadarRefreshListener {

	final CommonModelActivity activity;

	public CommonModelTimerListener(CommonModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// 显示运行总时间
		CommonModelActivity.getTotalTimeText(activity).setText(
				CommonModelActivity.formatDuration(activity, CommonModelActivity.getRecorder(activity).elapsedTime));
		// 脚步数
		if (CommonModelActivity.getDeviceManager(activity).connectedDevice == null && CommonModelActivity.getDeviceManager(activity).stepCount == 0) {
			// "-" appears only when no device is connected and no steps have been counted, so
			// steps counted before a disconnect stay visible.
			CommonModelActivity.getStepNumberText(activity).setText("-");
		} else {
			if (CommonModelActivity.getDeviceManager(activity).connectedDevice != null && !CommonModelActivity.getDeviceManager(activity).paused
					&& CommonModelActivity.getDeviceManager(activity).startMillis != 0L) {
				// durationMillis is baseMillis plus the time since startMillis, so a base of 60000
				// with a start 5000 ms ago gives 65000. A startMillis of 0 skips this update.
				CommonModelActivity.getDeviceManager(activity).durationMillis = CommonModelActivity.getDeviceManager(activity).baseMillis
						+ System.currentTimeMillis() - CommonModelActivity.getDeviceManager(activity).startMillis;
			}
			CommonModelActivity.getStepNumberText(activity).setText(String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount));
		}
	}
}
