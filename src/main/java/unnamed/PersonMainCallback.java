/*
 * Action callback for the profile screen whose onAction does nothing when called.
 */
package unnamed;

import com.zalriro.skater.activity.PersonMainActivity;

public class PersonMainCallback implements ActionCallback{

	final PersonMainActivity activity;

	public PersonMainCallback(PersonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {

	}

}
