/*
 * Toggles the clear-all icon according to whether the search text is empty, and re-filters the
 * city list on every change.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.zalriro.skater.activity.CitySelectActivity;

public class CitySelectTextWatcher extends SimpleTextWatcher {

	final CitySelectActivity activity;

	public CitySelectTextWatcher(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		// Visibility uses the untrimmed length, so text of only spaces shows the icon while
		// filtering runs with an empty string.
		if (text.length() == 0) {
			CitySelectActivity.getDeleteAllIcon(activity).setVisibility(View.INVISIBLE);
		} else {
			CitySelectActivity.getDeleteAllIcon(activity).setVisibility(View.VISIBLE);
		}

		// 改变内容时，重新筛选匹配数据
		activity.filterCities(text.toString().trim());
	}
}
