/*
 * Applies the reply for the CareList screen. Every message stops the refresh indicator. On code 1,
 * both the full and the filtered lists are replaced with the reply's errDesc items, the adapter is
 * refreshed and the search box is emptied.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.CareListActivity;
import com.zalriro.skater.bean.CareListBean;

public class CareListHandler extends Handler {

	final CareListActivity activity;

	public CareListHandler(CareListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭进度展示
		CareListActivity.getRefreshLayout(activity).setRefreshing(false);

		switch (msg.what) {
		case 1: {
			CareListBean bean = CareListActivity.getGson(activity).fromJson(msg.obj.toString(), CareListBean.class);
			// Both lists are cleared first, so a reload replaces the old items instead of
			// appending to them.
			CareListActivity.getAllItems(activity).clear();
			CareListActivity.getAllItems(activity).addAll(bean.errDesc);
			// The filtered list starts equal to the full list, matching the empty search text set
			// below.
			CareListActivity.getFilteredItems(activity).clear();
			CareListActivity.getFilteredItems(activity).addAll(bean.errDesc);
			CareListActivity.getAdapter(activity).notifyDataSetChanged();

			CareListActivity.getSearchEdit(activity).setText("");
		}
			break;
		}
	}
}
