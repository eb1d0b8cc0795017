/*
 * Applies a page of match results. Page 1 resets the banners and the list, and later pages append.
 * The loading flag set here is what the load-more callback checks before requesting the next page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.MatchesBean;
import com.zalriro.skater.fragment.MatchesFragment;

public class MatchesHandler extends Handler {
	final MatchesFragment fragment;

	public MatchesHandler(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		fragment.getRefreshLayout().setRefreshing(false);
		switch (msg.what) {
			case 1:
				MatchesBean bean = fragment.getGson().fromJson(msg.obj.toString(), MatchesBean.class);

				// On page 1 the banners are rebuilt and loading is turned back on, so a refresh
				// starts a fresh paged list.
				if (fragment.getPage() == 1) {
					fragment.getBanners().clear();
					fragment.getBanners().addAll(bean.errDesc.BannerList);
					fragment.setupBanner();

					fragment.getMatchItems().clear();
					fragment.setLoading(true);
				}
				// A missing or empty race list ends paging.
				if (bean.errDesc.RaceList == null || bean.errDesc.RaceList.isEmpty()) {
					fragment.setLoading(false);
				} else {
					fragment.getMatchItems().addAll(bean.errDesc.RaceList);
				}
				// A first page with fewer than 20 items, say 12, also ends paging, so no page 2 is
				// requested.
				if (fragment.getPage() == 1 && fragment.getMatchItems().size() < 20) {
					fragment.setLoading(false);
				}
				fragment.getAdapter().setItems(fragment.getMatchItems());

				break;
		}
	}
}
