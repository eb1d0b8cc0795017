/*
 * Reports whether the device runs API level 21 or above.
 */
package unnamed;

import android.os.Build;

public class VersionUtil {

	/**
	 * 判断当前系统是否为5.0及以上版本
	 */
	public static boolean isLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

}
