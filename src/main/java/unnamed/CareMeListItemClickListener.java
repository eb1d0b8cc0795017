/*
 * Opens the person screen for the tapped entry, passing its UserID, whereas the CareList screen
 * passes FriendID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.CareMeListActivity;
import com.zalriro.skater.bean.CareListBean;

public class CareMeListItemClickListener implements AdapterView.OnItemClickListener {

	final CareMeListActivity activity;

	public CareMeListItemClickListener(CareMeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list item is cast to CareItem, and the position indexes the activity's item list
		// directly.
		ActivityNavigator.openPersonMain(activity,
				((CareListBean.CareItem) CareMeListActivity.getCareItems(activity).get(position)).UserID);
	}
}
