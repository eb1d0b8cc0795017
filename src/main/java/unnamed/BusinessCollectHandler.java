/*
 * Handles the reply to a collect request on the business detail screen. On code 1 the collected
 * state is shown and the reply JSON is parsed with Gson. A non-null errDesc marks the detail as
 * collected, stores errDesc.ID as its CollectionID and shows the success toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.BusinessDetailActivity;
import com.zalriro.skater.bean.BusinessCollectResultBean;

public class BusinessCollectHandler extends Handler {

	final BusinessDetailActivity activity;

	public BusinessCollectHandler(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is re-enabled for every message code, before the switch.
		BusinessDetailActivity.getCollectView(activity).setEnabled(true);
		switch (msg.what) {
		case 1: {
			// The collected state is shown before parsing, whether or not errDesc turns out to be
			// present.
			BusinessDetailActivity.showCollectedState(activity);
			BusinessCollectResultBean bean = BusinessDetailActivity.getGson(activity).fromJson(msg.obj.toString(), BusinessCollectResultBean.class);
			if (bean.errDesc != null) {
				BusinessDetailActivity.getDetail(activity).IsCollection = "1";
				BusinessDetailActivity.getDetail(activity).CollectionID = bean.errDesc.ID;
				ToastUtil.show(activity.getString(R.string.collect_success));
			}
		}
			break;
		}
	}
}
