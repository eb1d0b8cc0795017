/*
 * Checkbox listener that chooses follow or unfollow from the cached isFriend value, not from the
 * new checked state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zalriro.skater.activity.PersonMainActivity;

public class FriendToggleListener implements CompoundButton.OnCheckedChangeListener{

	final PersonMainActivity activity;
	
	public FriendToggleListener(PersonMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton listener, boolean isChecked) {
		// isFriend "1" or "3" leads to cancelCare; any other value, including null, leads to
		// careUser. For example, "0" leads to careUser. setChecked calls in code that change the
		// box also reach this listener.
		if (!"1".equals(PersonMainActivity.getPersonBean(activity).errDesc.UserInfo.isFriend) && !"3".equals(PersonMainActivity.getPersonBean(activity).errDesc.UserInfo.isFriend)) {
		activity.careUser();
		}else {
			activity.cancelCare();
		}
	}

}
