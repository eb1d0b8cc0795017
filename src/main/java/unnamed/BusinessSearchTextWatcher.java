/*
 * Shows the search box's clear button only while the text is non-empty.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.zalriro.skater.activity.BusinessSearchActivity;

public class BusinessSearchTextWatcher extends SimpleTextWatcher {

	final BusinessSearchActivity activity;

	public BusinessSearchTextWatcher(BusinessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's layout space, so the field does not shift
		// when text appears or is cleared.
		if (s.length() == 0) {
			BusinessSearchActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
		} else {
			BusinessSearchActivity.getClearButton(activity).setVisibility(View.VISIBLE);
		}
	}
}
