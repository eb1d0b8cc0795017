/*
 * Confirming the unlink dialog closes and drops the connected device, stops queued commands, shows
 * the unlink icon, folds any running time into baseMillis and clears the static deviceLinked flag;
 * cancel does nothing.
 */
package unnamed;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.CommonModelActivity;
import com.zalriro.skater.activity.SportActivity;

public class UnlinkConfirmListener implements SaveSkateDialog.SaveSkateCallback {
		final CommonModelActivity activity;
		public UnlinkConfirmListener(CommonModelActivity activity) {
			this.activity = activity;
		}

		@Override public void onConfirm() {
			CommonModelActivity.getDeviceManager(activity).connectedDevice.close();
			CommonModelActivity.getDeviceManager(activity).connectedDevice = null;
			CommonModelActivity.getDeviceManager(activity).handler.removeCallbacks(CommonModelActivity.getDeviceManager(activity).commandTask);
			CommonModelActivity.getLinkDeviceIcon(activity).setImageResource(R.drawable.ic_fragment_sport_device_unlink);
			// A startMillis of 0 marks no running interval. For example, base 60000 with start
			// 10000 at time 25000 becomes 75000, and start then resets to 0 so the time is not
			// counted twice.
			if (CommonModelActivity.getDeviceManager(activity).startMillis != 0) {
				CommonModelActivity.getDeviceManager(activity).baseMillis += System.currentTimeMillis() - CommonModelActivity.getDeviceManager(activity).startMillis;
				CommonModelActivity.getDeviceManager(activity).startMillis = 0;
			}
			SportActivity.deviceLinked = false;
		}

		@Override public void onCancel() {
		}
	}
