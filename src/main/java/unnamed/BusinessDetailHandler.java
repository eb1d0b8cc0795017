/*
 * Receives the business detail reply. On message code 1 it parses msg.obj's text into
 * BusinessDetailBean, stores errDesc as the activity's detail, then calls bindDetail. Other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.BusinessDetailActivity;
import com.zalriro.skater.bean.BusinessDetailBean;

public class BusinessDetailHandler extends Handler {

	final BusinessDetailActivity activity;

	public BusinessDetailHandler(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// msg.obj must be non-null here, since its toString is the JSON text.
			BusinessDetailBean bean = BusinessDetailActivity.getGson(activity).fromJson(msg.obj.toString(), BusinessDetailBean.class);
			BusinessDetailActivity.setDetail(activity, bean.errDesc);
			activity.bindDetail();
		}
			break;
		}
	}
}
