/*
 * Touch listener for the profile screen that does nothing and returns false, so every event goes
 * on to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.PersonMainActivity;

public class PersonMainTouchListener implements View.OnTouchListener{

	final PersonMainActivity activity;
	
	public PersonMainTouchListener(PersonMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

}
