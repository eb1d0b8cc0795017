/*
 * Receives the match news reply on the activity's handler and first stops the refresh spinner. For
 * message 1 it parses the body into a FastNewsBean, merges its list into the activity's news
 * items, decides whether another page can load, and redraws the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.bean.FastNewsBean;

public class MatchesNewsHandler extends Handler {
    final MatchesDetailActivity activity;

    public MatchesNewsHandler(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The spinner stops for every message, including failures that the switch below ignores.
        MatchesDetailActivity.getRefreshLayout(activity).setRefreshing(false);
        switch (msg.what) {
            case 1:
                FastNewsBean newsBean = MatchesDetailActivity.getGson(activity).fromJson(msg.obj.toString(), FastNewsBean.class);
                // Page 1 is a fresh load, so the old items are cleared and hasMore starts true, to
                // be lowered by the checks below.
                if (MatchesDetailActivity.getPageNo(activity) == 1) {
                    MatchesDetailActivity.getNewsItems(activity).clear();
                    MatchesDetailActivity.setHasMore(activity, true);
                }

                // An empty or missing list means there is no further page.
                if (newsBean.errDesc == null || newsBean.errDesc.isEmpty()) {
                    MatchesDetailActivity.setHasMore(activity, false);
                }

                if (newsBean.errDesc != null) {
                    MatchesDetailActivity.getNewsItems(activity).addAll(newsBean.errDesc);
                }

                // For example, a first page of 12 items turns hasMore off, while a page of exactly
                // 20 leaves it on.
                if (MatchesDetailActivity.getPageNo(activity) == 1 && MatchesDetailActivity.getNewsItems(activity).size() < 20) {// 第一页不足20条，不显示加载更多
                    MatchesDetailActivity.setHasMore(activity, false);
                }

                MatchesDetailActivity.getAdapter(activity).notifyDataSetChanged();
                break;
        }
    }
}
