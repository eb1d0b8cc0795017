package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Whether someone born on a day (yyyy-MM-dd) is between two ages today, both included.
 */
public class AgeRangeChecker {

	public static boolean isInRange(int minAge, int maxAge, String birthday) {
		Calendar born = Calendar.getInstance();
		try {
			born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
		} catch (ParseException e) {
			// An unparsable birthday is outside every range.
			return false;
		}
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// One year less before this year's birthday: born in June, asked in March, 24 years apart
		// gives 23.
		if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age >= minAge && age <= maxAge;
	}
}
