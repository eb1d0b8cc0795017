/*
 * Filters the CareList by name on each text change. The text is trimmed first, so " ab " filters
 * by "ab".
 */
package unnamed;

import android.text.Editable;

import com.zalriro.skater.activity.CareListActivity;

public class CareListTextWatcher extends SimpleTextWatcher {

	final CareListActivity activity;

	public CareListTextWatcher(CareListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		// 搜索关注的人
		activity.filterByName(text.toString().trim());
	}
}
