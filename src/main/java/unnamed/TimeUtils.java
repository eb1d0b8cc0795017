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
		String time = dateFormat.format(date);
		return time;
	}

	public static boolean isGapOverFiveMinutes(long currTimestamp, long lastTimestamp)
	{
		return (currTimestamp - lastTimestamp) > 60 * 5;
	}
}
