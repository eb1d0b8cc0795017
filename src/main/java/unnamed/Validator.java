package unnamed;

/**
 * Checks a mainland mobile number: 11 digits starting with 1.
 */
public class Validator {

	public static boolean isValid(String phone) {
		// matches needs the whole string to match, and a null phone throws NullPointerException.
		return phone.matches("1\\d{10}");
	}
}
