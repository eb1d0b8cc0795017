/*
 * Handles the personal page request result: refreshing stops first, then a success payload is
 * parsed into a PersonBean whose History map feeds the summary.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.HistoryActivity;
import com.zalriro.skater.bean.PersonBean;

public class HistoryHandler extends Handler {
	final HistoryActivity activity;
	public HistoryHandler(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is done before the switch so the spinner also stops on failures and unknown codes.
		activity.getRefreshLayout().setRefreshing(false);
		switch (msg.what) {
		case -1:
			Logger.info("HistoryActivity",
					"请求个人主页数据连接失败");
			break;
		case 0:
			Logger.info("HistoryActivity",
					"请求个人主页数据失败");
			break;
		case 1:
			// The exact text "[]" counts as empty and leaves the previous bean and map in place.
			if ("[]".equals(msg.obj.toString())) {
				Logger.info("HistoryActivity",
						"请求个人主页数据为空");
			} else {
				activity.setPersonBean(activity.getGson().fromJson(
						msg.obj.toString(), PersonBean.class));
				activity.setHistoryMap(activity.getPersonBean().errDesc.History);
				activity.updateSummary();
				Logger.info("HistoryActivity",
						 "请求个人主页数据成功");
			}
			break;
		}
	}
}
