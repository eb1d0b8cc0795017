/*
 * Reads GPS state and satellite use from LocationManager, and connected networks from
 * ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether GPS is on, and which network is up.
 */
public class GpsUtils {

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Tells whether the GPS provider is switched on, not whether a fix exists.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Satellites used in the last GPS fix. */
	public static int getGpsCount(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		int count = 0;
		try {
			// Passing null makes the manager return a new status object that holds the current
			// satellites.
			GpsStatus status = manager.getGpsStatus(null);
			if (status != null) {
				for (android.location.GpsSatellite satellite : status.getSatellites()) {
					if (satellite.usedInFix()) {
						count++;
					}
				}
			}
		} catch (UnsupportedOperationException e) {
			// Android 11 and later no longer report GpsStatus.
			count = 0;
		}
		return count;
	}

	private static NetworkInfo network(int type) {
		// Uses the application context, so the network checks need no context from the caller.
		ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : manager.getAllNetworkInfo()) {
			// A negative type matches every network, which isAvailable relies on; the first
			// connected match is returned.
			if (type < 0 || info.getType() == type) {
				if (info.isConnected()) {
					return info;
				}
			}
		}
		return null;
	}

	/** Whether any network is connected. */
	public static boolean isAvailable() {
		return network(-1) != null;
	}

	public static boolean isWifiConnected() {
		return network(ConnectivityManager.TYPE_WIFI) != null;
	}

	public static boolean isMobileConnected() {
		return network(ConnectivityManager.TYPE_MOBILE) != null;
	}
}
