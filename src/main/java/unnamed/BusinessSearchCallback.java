/*
 * Provides an ActionCallback bound to the business search screen whose onAction does nothing.
 */
package unnamed;

import com.zalriro.skater.activity.BusinessSearchActivity;

public class BusinessSearchCallback implements ActionCallback {

	final BusinessSearchActivity activity;

	public BusinessSearchCallback(BusinessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
	}
}
