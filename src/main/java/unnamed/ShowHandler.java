/*
 * Applies a page of show videos. Page 1 clears the list, re-enables paging and scrolls the grid to
 * the top, while later pages append. The refreshable flag set here decides whether the load-more
 * callback fetches another page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.Show66Bean;
import com.zalriro.skater.fragment.ShowFragment;

public class ShowHandler extends Handler {
	final ShowFragment fragment;

	public ShowHandler(ShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShowFragment.getRefreshLayout(fragment).setRefreshing(false);
		switch (msg.what) {
			case 1:
				Show66Bean bean = ShowFragment.getGson(fragment).fromJson(msg.obj.toString(), Show66Bean.class);

				if (ShowFragment.getPage(fragment) == 1) {
					ShowFragment.getVideos(fragment).clear();
					ShowFragment.setRefreshable(fragment, true);
					ShowFragment.getGridView(fragment).smoothScrollToPositionFromTop(0, 0);
				}

				// Missing or empty results stop paging.
				if (bean.errDesc == null || bean.errDesc.isEmpty()) {
					ShowFragment.setRefreshable(fragment, false);
				} else {
					ShowFragment.getVideos(fragment).addAll(bean.errDesc);
				}

				// A first page with fewer than 20 videos also stops paging, so 15 videos means no
				// page 2.
				if (ShowFragment.getPage(fragment) == 1 && ShowFragment.getVideos(fragment).size() < 20) {
					ShowFragment.setRefreshable(fragment, false);
				}
				// The whole accumulated list is handed to the adapter on every update, not just
				// the new page.
				ShowFragment.getAdapter(fragment).replaceVideos(ShowFragment.getVideos(fragment));
				break;
		}
	}
}
