/*
 * Opens the person screen for the tapped entry, reading the item from the filtered list and
 * passing its FriendID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.CareListActivity;
import com.zalriro.skater.bean.CareListBean;

public class CareListItemClickListener implements AdapterView.OnItemClickListener {

	final CareListActivity activity;

	public CareListItemClickListener(CareListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The filtered list is indexed here, so positions refer to the currently filtered items,
		// not the full list.
		ActivityNavigator.openPersonMain(activity,
				((CareListBean.CareItem) CareListActivity.getFilteredItems(activity).get(position)).FriendID);
	}
}
