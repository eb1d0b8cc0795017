/*
 * Static wrappers over android.util.Log: d and debug write at debug level, info, log and print at
 * info level, and error at error level, each passing tag and message through unchanged.
 */
package unnamed;

import android.util.Log;

/**
 * Static logging under a tag.
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void print(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
