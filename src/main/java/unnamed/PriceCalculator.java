/*
 * Computes a fare from a type, a duration tier and a fee rate, then scales it by 0.4 and by
 * couponRate. Type "0" uses one tariff table, and any other value, null included, uses the other.
 * For example, type "0", duration 45 and feeRate 10 give 830 + 86 = 916, and with couponRate 1
 * that times 0.4 is 366.4.
 */
package unnamed;

public class PriceCalculator {

	public static float calculateFare(String type, int duration, float feeRate,
			float couponRate) {
		float basePrice = 0;
		float totalPrice = 0;
		if ("0".equals(type)) {
			if (duration <= 30) {
				basePrice = (float) (450 + 14.6 * feeRate);
			} else if (duration >= 31 && duration <= 60) {
				basePrice = (float) (830 + 8.6 * feeRate);
			} else if (duration > 60) {
				basePrice = (float) (600 + 10.4 * feeRate);
			}
		} else {
			if (duration <= 30) {
				basePrice = (float) (680 + 15.2 * feeRate);
			} else if (duration >= 31 && duration <= 60) {
				basePrice = (float) (830 + 11.5 * feeRate);
			} else if (duration > 60) {
				basePrice = (float) (490 + 13.4 * feeRate);
			}
		}

		totalPrice = (float) (basePrice * 0.4 * couponRate);

		return totalPrice;
	}
}
