/*
 * Restarts the device manager's command loop for the listener's activity; the pending commandTask
 * post is removed before startCommands so the earlier queued run does not fire as well.
 */
package unnamed;

import com.zalriro.skater.activity.CommonModelActivity;

class DeviceReconnectTask implements Runnable {
	final DeviceStateListener listener;
	DeviceReconnectTask(DeviceStateListener listener) {
		this.listener = listener;
	}

	@Override public void run() {
		CommonModelActivity.getDeviceManager(listener.activity).handler.removeCallbacks(CommonModelActivity.getDeviceManager(listener.activity).commandTask);
		CommonModelActivity.getDeviceManager(listener.activity).startCommands();
	}
}
