/*
 * Handles the reply to a cancel-collection request on the business detail screen. On message code
 * 1 it shows the uncollected state and parses the reply with Gson. If errDesc is present, it
 * clears the stored collection flag and ID and toasts errDesc.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.BusinessDetailActivity;
import com.zalriro.skater.bean.BaseBean;

public class BusinessCollectCancelHandler extends Handler {

	final BusinessDetailActivity activity;

	public BusinessCollectCancelHandler(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs before the switch, so the collect view is re-enabled for every message code,
		// not only 1.
		BusinessDetailActivity.getCollectView(activity).setEnabled(true);
		switch (msg.what) {
		case 1: {
			BusinessDetailActivity.showUncollectedState(activity);
			BaseBean bean = BusinessDetailActivity.getGson(activity).fromJson(msg.obj.toString(), BaseBean.class);
			if (bean.errDesc != null) {
				BusinessDetailActivity.getDetail(activity).IsCollection = "0";
				BusinessDetailActivity.getDetail(activity).CollectionID = "";
				ToastUtil.show(bean.errDesc);
			}
		}
			break;
		}
	}
}
