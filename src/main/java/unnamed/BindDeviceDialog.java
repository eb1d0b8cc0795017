/*
 * Shows a centred popup that lists Bluetooth LE devices from BleDeviceManager's scan, which
 * reports through a DeviceScanCallback holding this dialog. When Bluetooth is on, show starts the
 * scan at once; otherwise a BluetoothEnableTimer runs a three-second countdown with one-second
 * ticks and a scale animation. Tapping a row marks it checked, asks the manager to connect that
 * device and dismisses the dialog, which stops a running scan and detaches the callback.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.skater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that looks for skate devices and links the one picked. With Bluetooth off it counts down
 * while Bluetooth is switched on, then looks.
 */
public class BindDeviceDialog implements AdapterView.OnItemClickListener {
	private final Activity activity;
	public final PopupWindow popup;
	/**
	 * Shared with deviceAdapter, so a change here followed by an adapter notify updates the rows;
	 * containsDevice lets callers skip a device already listed, matching by address rather than by
	 * object.
	 */
	public final List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
	public final BluetoothDeviceAdapter deviceAdapter;
	public final TextView emptyText;
	public final TextView countdownText;
	/**
	 * Set when show starts a scan; stopScan clears it and sends the stop to the manager only while
	 * it is true.
	 */
	public boolean scanning;

	public BindDeviceDialog(Activity activity) {
		this.activity = activity;
		View view = View.inflate(activity, R.layout.dialog_bind_device, null);
		emptyText = (TextView) view.findViewById(R.id.tv_bind_empty);
		countdownText = (TextView) view.findViewById(R.id.tv_bind_countdown);
		ListView listView = (ListView) view.findViewById(R.id.lv_bind_devices);
		// With no devices the empty text shows in place of the list.
		listView.setEmptyView(emptyText);
		deviceAdapter = new BluetoothDeviceAdapter(activity, deviceList);
		listView.setAdapter(deviceAdapter);
		listView.setOnItemClickListener(this);
		// The final true makes the popup focusable, so it takes the touches and key presses.
		popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The popup needs a background drawable to close on outside touches and on back.
		popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	public void show() {
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		BleDeviceManager.getInstance().scanCallback = new DeviceScanCallback(this);
		if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			scanning = true;
			BleDeviceManager.getInstance().startScan(true);
		} else {
			// Scales from one and a half times down to normal size about the view's centre, over
			// half a second per run.
			ScaleAnimation animation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(500);
			new BluetoothEnableTimer(this, 3000, 1000, animation).start();
		}
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public void dismiss() {
		stopScan();
		// Later scans (SportActivity.linkDevice) no longer report to the closed dialog.
		BleDeviceManager.getInstance().scanCallback = null;
		popup.dismiss();
	}

	public boolean containsDevice(BluetoothDevice device) {
		for (BluetoothDevice known : deviceList) {
			if (known.getAddress().equals(device.getAddress())) {
				return true;
			}
		}
		return false;
	}

	public void stopScan() {
		if (scanning) {
			scanning = false;
			BleDeviceManager.getInstance().startScan(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		deviceAdapter.setCheckedPosition(position, true);
		// The device is read from deviceList at the tapped position before dismiss detaches the
		// scan callback.
		BleDeviceManager.getInstance().connect(deviceList.get(position));
		dismiss();
	}
}
