/*
 * BLE GATT client built on BleConnection that finds characteristics by a short four-hex-digit id
 * of their service and characteristic UUIDs, then writes a value to them or switches their
 * notifications. Each lookup walks all the services that the inherited gatt reports.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleGattClient extends BleConnection {

	
	public BleGattClient(Context context, BluetoothDevice connDev) {
		super(context, connDev);
	}
	
	@Override
	protected void discoverServices() {
		Log.d("App.TAG", "load all the services ");
		for (BluetoothGattService service : gatt.getServices()) {
			// The short id is the first four hex digits of the UUID's top 64 bits as
			// Long.toHexString prints them, without leading zeros. For example,
			// 0000180d-0000-1000-8000-00805f9b34fb gives 180d00001000 and then 180d.
			String srvUuid = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
			for (BluetoothGattCharacteristic chara : service.getCharacteristics()) {
				String ch = Long.toHexString(chara.getUuid().getMostSignificantBits()).substring(0, 4);
			}
		}
	}
	
	// 向指定的characteristic写数据
	public void writeCharacteristic(String srv, String chara, byte[] bytes){
		for (BluetoothGattService service : gatt.getServices()) {
			String srvUuid = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				String ch = Long.toHexString(c.getUuid().getMostSignificantBits()).substring(0, 4);
				// Matching does not stop at the first hit, so every characteristic whose pair of
				// short ids matches gets the bytes.
				if (srvUuid.equals(srv) && chara.equals(ch)){
					c.setValue(bytes);
					writeGattCharacteristic(c);
				}
			}
		}
	}
	
	
	public void setNotification(String srv, String chara, boolean enabled){
		for (BluetoothGattService service : gatt.getServices()) {
			String srvUuid = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				String ch = Long.toHexString(c.getUuid().getMostSignificantBits()).substring(0, 4);
				if (srvUuid.equals(srv) && chara.equals(ch)){
					setCharacteristicNotification(c,enabled);
				}
			}
		}
	}
	
}
