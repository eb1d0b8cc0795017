/*
 * Applies a business search reply. On message code 1 the JSON in msg.obj is parsed and the
 * activity's business list is replaced by the reply's errDesc items. The adapter is then
 * refreshed, and an empty result shows a no-result toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.BusinessSearchActivity;
import com.zalriro.skater.bean.BusinessBean;

public class BusinessSearchHandler extends Handler {

	final BusinessSearchActivity activity;

	public BusinessSearchHandler(BusinessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			BusinessBean bean = BusinessSearchActivity.getGson(activity).fromJson(msg.obj.toString(), BusinessBean.class);
			// Clearing first makes each reply replace the previous results rather than append to
			// them.
			BusinessSearchActivity.getBusinesses(activity).clear();
			BusinessSearchActivity.getBusinesses(activity).addAll(bean.errDesc);
			BusinessSearchActivity.getAdapter(activity).notifyDataSetChanged();
			// The size is checked after the refresh, so an empty reply also empties the shown list
			// before the toast.
			if (BusinessSearchActivity.getBusinesses(activity).size() == 0) {
				ToastUtil.show(activity.getString(R.string.no_business_result));
			}
		}
			break;
		}
	}
}
