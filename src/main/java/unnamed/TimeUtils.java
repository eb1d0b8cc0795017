/*
 * Helpers for times given in seconds since 1970, which are multiplied by 1000 for the Date
 * classes; the formats use the device's default time zone.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class TimeUtils
{
	public static String formatTime(long timestamp)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd HH:mm");
		java.util.Date date = new Date(timestamp * 1000);
		return dateFormat.format(date);
	}

	public static boolean isGapOverFiveMinutes(long currTimestamp, long lastTimestamp)
	{
		// Strictly greater than 300 seconds: a gap of exactly 300 gives false, 301 gives true, and
		// a negative gap gives false.
		return (currTimestamp - lastTimestamp) > 60 * 5;
	}

	/** Seconds given as text, in hours: "5400" gives 1.5. */
	public static float toHours(String seconds)
	{
		// Text that is not a number throws NumberFormatException to the caller.
		return Float.parseFloat(seconds) / 3600f;
	}

	/** Two times in seconds since 1970 as "MM月dd HH:mm-HH:mm". */
	public static String formatTimeRange(String startSeconds, String endSeconds)
	{
		return formatTime(Long.parseLong(startSeconds)) + "-" + new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(endSeconds) * 1000));
	}
}
