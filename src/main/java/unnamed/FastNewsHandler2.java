package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.FastNewsActivity;
import com.zalriro.skater.bean.FastNewsBean;

public class FastNewsHandler2 extends Handler {
	final FastNewsActivity activity;
	public FastNewsHandler2(FastNewsActivity x) {
		activity = x;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The spinner stops for every result; only what 1 changes the list.
		activity.getRefreshLayout().setRefreshing(false);
		switch (msg.what) {
		case 1:
			FastNewsBean news = activity.getGson().fromJson(
					msg.obj.toString(), FastNewsBean.class);
			// 第一页时清空列表
			if (activity.getPage() == 1) {
				activity.getNewsItems().clear();
				activity.setHasMore(true);
			}
			
			// A missing or empty page ends paging.
			if(news.errDesc == null || news.errDesc.isEmpty()){
				activity.setHasMore(false);
			}
			
			if (news.errDesc != null) {
				activity.getNewsItems().addAll(news.errDesc);
			}

			// A short first page means there is nothing further, e.g. 12 items sets hasMore false.
			if(activity.getPage() == 1 && activity.getNewsItems().size() < 20){
				activity.setHasMore(false);
			}

			activity.getAdapter().notifyDataSetChanged();
			break;
		}
	}
}
