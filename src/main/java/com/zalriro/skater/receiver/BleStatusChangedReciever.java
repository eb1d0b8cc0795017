/*
 * Forwards each broadcast it receives to one registered listener. It does not read the intent's
 * action or extras, so the broadcasts that arrive depend on how the receiver is registered.
 */
package com.zalriro.skater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener when Bluetooth is switched on or off.
 */
public class BleStatusChangedReciever extends BroadcastReceiver {

	public interface OnBleStatusChangedListener {
		void onBleStatusChanged();
	}

	private OnBleStatusChangedListener listener;

	public void setListener(OnBleStatusChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener set, the broadcast is simply dropped.
		if (listener != null) {
			listener.onBleStatusChanged();
		}
	}
}
