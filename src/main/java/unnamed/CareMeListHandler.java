/*
 * Applies the reply for the CareMe list screen. Every message stops the refresh indicator. On code
 * 1 the JSON is parsed into CareListBean, the activity's items are replaced by errDesc, and the
 * adapter is refreshed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.CareMeListActivity;
import com.zalriro.skater.bean.CareListBean;

public class CareMeListHandler extends Handler {

	final CareMeListActivity activity;

	public CareMeListHandler(CareMeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭进度展示
		CareMeListActivity.getRefreshLayout(activity).setRefreshing(false);

		switch (msg.what) {
		case 1: {
			CareListBean bean = CareMeListActivity.getGson(activity).fromJson(msg.obj.toString(), CareListBean.class);
			// Clearing first makes each reply replace the previous items rather than add to them.
			CareMeListActivity.getCareItems(activity).clear();
			CareMeListActivity.getCareItems(activity).addAll(bean.errDesc);
			CareMeListActivity.getAdapter(activity).notifyDataSetChanged();
		}
			break;
		}
	}
}
