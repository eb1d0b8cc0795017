/*
 * Reads and writes single values in the app's private SharedPreferences file named skater. Each
 * put commits before it returns, so a read made straight afterwards sees the new value. Several
 * public key names share one string, so they all read and write the same stored flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences.
 */
public class NotificationSettings {
	/** One flag: a new comment, message or notice is waiting; set when one arrives, cleared when read. */
	public static final String KEY_HAS_COMMENT = "has_new_message";
	/**
	 * Every alias below holds the same string, so setting any of them changes the one flag.
	 */
	public static final String KEY_COMMENT_NEWS = KEY_HAS_COMMENT;
	public static final String KEY_NEW_MESSAGE = KEY_HAS_COMMENT;
	public static final String KEY_UNREAD = KEY_HAS_COMMENT;
	public static final String KEY_HAS_NEW_MESSAGE = KEY_HAS_COMMENT;
	public static final String KEY_NEW_NOTIFICATION = KEY_HAS_COMMENT;
	/** Width over height of the recorder's preview, which the video player keeps. */
	public static final String KEY_VIDEO_RATIO = "video_ratio";
	public static final String PREVIEW_RATIO = KEY_VIDEO_RATIO;
	public static final String KEY_TOKEN = "token";

	/**
	 * The file is opened by name on each call, so any Context of the app sees the same values.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("skater", Context.MODE_PRIVATE);
	}

	public static String get(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	/**
	 * The overload is chosen by the default's type. Reading a key that was stored with another
	 * type throws ClassCastException.
	 */
	public static int get(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	/**
	 * commit writes on the calling thread, and its success flag is not used.
	 */
	public static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void put(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {
		return prefs(context).getFloat(key, defValue);
	}

	public static void putFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).commit();
	}

	/**
	 * This does the same as put with a String value, under whatever key is given.
	 */
	public static void saveUserData(Context context, String key, String value) {
		put(context, key, value);
	}
}
