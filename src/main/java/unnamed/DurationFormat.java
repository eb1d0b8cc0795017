package unnamed;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Numbers with two decimals, and durations as hours, minutes and seconds.
 */
public class DurationFormat {

	/** Two decimals: 3.456 becomes "3.46". */
	public static String format(float value) {
		// The decimal separator follows the default locale.
		return new DecimalFormat("0.00").format(value);
	}

	/** A number given as text, with two decimals; text that is no number stays as it is. */
	public static String format(String value) {
		try {
			return format(Float.parseFloat(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** Milliseconds as "HH:mm:ss". */
	public static String format(long millis) {
		// Rounds down to whole seconds and never wraps hours: 90061000 ms gives "25:01:01".
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String formatNumber(float value) {
		return format(value);
	}

	public static String formatFloat(float value) {
		return format(value);
	}

	public static String formatDouble(double value) {
		return format((float) value);
	}

	/** Seconds given as text, as "HH:mm:ss". */
	public static String formatDuration(String seconds) {
		// Text that is no number throws NumberFormatException here, unlike format(String).
		return format((long) (Float.parseFloat(seconds) * 1000));
	}
}
