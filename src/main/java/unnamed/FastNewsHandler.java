/*
 * Main-thread handler that turns a fast-news response into list updates: it stops the refresh
 * spinner for any message, then on a what of 1 parses msg.obj with the activity's Gson, merges the
 * items into the activity's list and sets the has-more flag that paging depends on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.FastNewsActivity;
import com.zalriro.skater.bean.FastNewsBean;

public class FastNewsHandler extends Handler {
	final FastNewsActivity activity;
	public FastNewsHandler(FastNewsActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		FastNewsActivity.getRefreshLayout(activity).setRefreshing(false);
		switch (msg.what) {
		case 1:
			FastNewsBean news = FastNewsActivity.getGson(activity).fromJson(
					msg.obj.toString(), FastNewsBean.class);
			// 第一页时清空列表
			if (FastNewsActivity.getPage(activity) == 1) {
				FastNewsActivity.getFastNews(activity).clear();
				FastNewsActivity.setHasMore(activity, true);
			}
			
			// A missing or empty item list means there are no further pages.
			if(news.errDesc == null || news.errDesc.isEmpty()){
				FastNewsActivity.setHasMore(activity, false);
			}
			
			if (news.errDesc != null) {
				FastNewsActivity.getFastNews(activity).addAll(news.errDesc);
			}

			// Worked case: page 1 returning 12 items leaves 12 < 20, so paging stops; 20 or more
			// keeps has-more true.
			if(FastNewsActivity.getPage(activity) == 1 && FastNewsActivity.getFastNews(activity).size() < 20){
				FastNewsActivity.setHasMore(activity, false);
			}

			FastNewsActivity.getAdapter(activity).notifyDataSetChanged();
			break;
		}
	}
}
