/*
 * Formats a date picked in the roll selector dialog as year-month-day text and writes it into the
 * given view. The fragment reference is stored but not read here.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.skater.fragment.MatchSignSetDataFragment;

public class BirthDateSetListener implements RollSelectorDialog.RollSelectorCallback {

	final MatchSignSetDataFragment fragment;

	final TextView dateView;

	public BirthDateSetListener(MatchSignSetDataFragment fragment, TextView dateView) {
		this.fragment = fragment;
		this.dateView = dateView;
	}

	@Override
	public void onSelected(String year, String month, String day) {

		// Pads a one-digit month or day with a leading zero, so month "3" becomes "03" while "12"
		// stays as it is.
		if (month.length() < 2) {
			month = "0" + month;
		}
		if (day.length() < 2) {
			day = "0" + day;
		}
		try {
			dateView.setText(year + "-" + month + "-" + day);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
