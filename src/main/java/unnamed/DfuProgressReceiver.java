/*
 * Receives DFU progress broadcasts and forwards the percentage, current part and total parts to
 * the upgrade activity, logging the percentage on the way.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalriro.skater.activity.DeviceUpgradeActivity;

public class DfuProgressReceiver extends BroadcastReceiver {
	final DeviceUpgradeActivity activity;
	public DfuProgressReceiver(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		// Any other action reaching this receiver is dropped without effect.
		if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
			// Missing extras fall back to progress 0 and part 1 of 1, so a bare broadcast still
			// updates the screen as a single-part upgrade at zero.
			int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
			int mCurrentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT",
					1);
			int mTotalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);

			Logger.info("DeviceUpgradeActivity", "progress=============>" + progress);
			DeviceUpgradeActivity.invokeUpdateUpgradeState(activity, progress, mCurrentPart, mTotalParts);
		}
	}
}
