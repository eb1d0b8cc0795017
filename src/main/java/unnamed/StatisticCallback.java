/*
 * Handles the share-statistics request result. Code 1 parses the JSON into a StatisticBean and
 * passes it to the activity, while codes 0 and -1 only log.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ShareStatisticActivity;
import com.zalriro.skater.bean.StatisticBean;

public class StatisticCallback extends Handler {

	final ShareStatisticActivity activity;

	public StatisticCallback(ShareStatisticActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				// An empty JSON array means no data, so it is logged and skipped rather than
				// parsed into the object bean.
				if ("[]".equals(msg.obj.toString())) {
					Logger.debug("ShareStatisticActivity", "获取统计数据为空");
				} else {
					StatisticBean statistic = ShareStatisticActivity.getGson(this.activity).fromJson(msg.obj.toString(), StatisticBean.class);
					ShareStatisticActivity.updateStatistic(this.activity, statistic);

					Logger.debug("ShareStatisticActivity", "获取统计数据成功");
				}
				break;
			case 0:
				Logger.debug("ShareStatisticActivity", "获取统计数据失败");
				break;
			case -1:
				Logger.debug("ShareStatisticActivity", "获取统计数据连接失败");
				break;
		}
	}
}
