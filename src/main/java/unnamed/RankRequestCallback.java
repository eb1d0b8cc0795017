/*
 * Handles the ranking request result. Every handled code dismisses the loading popup if one exists
 * and ends the list's refresh state, so the indicator stops whether or not data arrived. Only code
 * 1 reveals the ranking layout, parses the JSON into a RankingBean, stores it on the activity and
 * then redraws the screen. Codes 0 and -1 only log.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skater.activity.RankListActivity;
import com.zalriro.skater.bean.RankingBean;

public class RankRequestCallback extends Handler {

	final RankListActivity activity;

	public RankRequestCallback(RankListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				// The null check covers results that arrive when no popup was created.
				if (RankListActivity.getPopupWindow(this.activity) != null) {
					RankListActivity.getPopupWindow(this.activity).dismiss();
				}
				RankListActivity.getListView(this.activity).refreshComplete();
				RankListActivity.getRankingLayout(this.activity).setVisibility(View.VISIBLE);
				RankListActivity.setRankingBean(this.activity, RankListActivity.getGson(this.activity).fromJson(msg.obj.toString(), RankingBean.class));
				RankListActivity.refreshUiFromActivity(this.activity);

				Logger.debug("RankingFragment", "获取排行版数据成功");
				break;
			case 0:
				if (RankListActivity.getPopupWindow(this.activity) != null) {
					RankListActivity.getPopupWindow(this.activity).dismiss();
				}
				RankListActivity.getListView(this.activity).refreshComplete();
				Logger.debug("RankingFragment", "获取排行版数据失败");
				break;
			case -1:
				if (RankListActivity.getPopupWindow(this.activity) != null) {
					RankListActivity.getPopupWindow(this.activity).dismiss();
				}
				RankListActivity.getListView(this.activity).refreshComplete();
				Logger.debug("RankingFragment", "获取排行版数据连接失败");
				break;
		}
	}
}
