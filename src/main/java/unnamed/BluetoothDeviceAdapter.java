/*
 * Backs a list of Bluetooth devices with a single selection and a signal-strength icon. Callers
 * supply the device list, feed signal readings keyed by device address through putRssi, and choose
 * one row with setCheckedPosition, which forces a redraw. getView then reads checkedPosition and
 * the RSSI map to style each row. getSelectedDevice maps the chosen position back to a device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalriro.skater.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothDeviceAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		// Delegates to getDevice, so a position outside the list throws from the list itself.
		return getDevice(position);
	}


	public BluetoothDeviceAdapter(Context context,
			   List<BluetoothDevice> devicelist){
		super();
		// Holds the caller's list by reference, so the caller's adds or removals show after the
		// next notifyDataSetChanged.
		this.devices = devicelist;
		this.context=context;
	}

	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	/**
	 * Latest RSSI per device address; putRssi overwrites an earlier reading for the same address.
	 */
	Map<String,Integer> rssimap = new LinkedHashMap<String,Integer>();
	Context context;
	private int checkedPosition = -1;// 表示没有一个item被选中
	private boolean enabled = true;

	@Override
	public int getCount() {
		return devices.size();
	}

	public BluetoothDevice getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parents) {
		// A new row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's defaults; for example, the RSSI icon keeps its layout image when there
		// is no reading for the address.
		View view = View.inflate(context, R.layout.list_tv, null);
		
		ImageView logo = (ImageView) view.findViewById(R.id.iv_devicemark);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_ble);
		
		ImageView iv_rssi = (ImageView)view.findViewById(R.id.iv_rssi);
		
		if (position == checkedPosition) {
			cb.setChecked(true);
			logo.setImageResource(R.drawable.ic_device_question_select);
			Logger.log("myArrayAdapter", "checkedPosition=position");
		} else {
			cb.setChecked(false);
			logo.setImageResource(R.drawable.ic_device_question_nor);
			Logger.log("myArrayAdapter", "checkedPosition=" + checkedPosition
					+ "    position=" + position);
		}
		
		// Text and signal icon are set only for devices with a non-null name and a non-blank
		// address; otherwise the row keeps the layout's text.
		if (devices.size()>0 && devices.get(position).getName()!=null
				&& !TextUtils.isEmpty(devices.get(position).getAddress().trim())) {
			cb.setText(devices.get(position).getName().trim());
			if(rssimap.size()>0 && rssimap.get(devices.get(position).getAddress())!=null){
				int rssi = rssimap.get(devices.get(position).getAddress()).intValue();
					// signal strength icon
					if(rssi>-55){
						iv_rssi.setImageResource(R.drawable.rssi4_sel);
						
					}else if(rssi<=-55 && rssi> -65){
						iv_rssi.setImageResource(R.drawable.rssi3_sel);
					}else if(rssi<=-65 && rssi> -85){
						iv_rssi.setImageResource(R.drawable.rssi2_sel);
					}else {
						iv_rssi.setImageResource(R.drawable.rssi1_sel);
					}
				
			}
		}

		return view;
	}

	public void putRssi(String address , int rssi){
		rssimap.put(address, rssi);
	}
	/* 设置选中的位置 */
	public void setCheckedPosition(int position, boolean isItemChecked) {
		// The boolean argument is not read, and passing -1 clears the selection. The redraw makes
		// getView re-style every visible row against the new position.
		checkedPosition = position;
		super.notifyDataSetChanged();
	}

	/* 获取选中的位置 */
	public int getCheckedPosition() {
		return checkedPosition;
	}
	/* 获取选中的device*/
	public BluetoothDevice getSelectedDevice() {
		// Returns null when nothing is chosen or when the list has shrunk below the stored
		// position.
		if (checkedPosition != -1 && devices.size() > checkedPosition) {
			return  devices.get(checkedPosition);
		} else {
			return null;
		}
	}
	
}
