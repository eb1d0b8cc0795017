package unnamed;

class DeviceReconnectTask implements Runnable {
	final DeviceStateListener listener;
	DeviceReconnectTask(DeviceStateListener x) {
		listener = x;
	}

	/**
	 * Clears any pending command task before startCommands, so an earlier post does not also fire.
	 */
	@Override public void run() {
		listener.activity.getDeviceManager().handler.removeCallbacks(listener.activity.getDeviceManager().commandTask);
		listener.activity.getDeviceManager().startCommands();
	}
}
