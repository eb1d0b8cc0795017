package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.MatchesBean;
import com.zalriro.skater.fragment.MatchesFragment;

/**
 * Handler for paged match list responses; page 1 resets the banners and the list.
 */
public class MatchesHandler extends Handler {
	final MatchesFragment fragment;

	public MatchesHandler(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MatchesFragment.getRefreshLayout(fragment).setRefreshing(false);
		switch (msg.what) {
			case 1:
				MatchesBean bean = MatchesFragment.getGson(fragment).fromJson(msg.obj.toString(), MatchesBean.class);

				if (MatchesFragment.getPage(fragment) == 1) {
					MatchesFragment.getBanners(fragment).clear();
					MatchesFragment.getBanners(fragment).addAll(bean.errDesc.BannerList);
					fragment.setupBanner();

					MatchesFragment.getMatchItems(fragment).clear();
					// Page 1 turns load-more back on; later checks may turn it off again.
					MatchesFragment.setLoading(fragment, true);
				}
				// An empty or missing page means the end of the list, so load-more stops.
				if (bean.errDesc.RaceList == null || bean.errDesc.RaceList.isEmpty()) {
					MatchesFragment.setLoading(fragment, false);
				} else {
					MatchesFragment.getMatchItems(fragment).addAll(bean.errDesc.RaceList);
				}
				// A first page with fewer than 20 items is the whole list, so there is nothing
				// more to load.
				if (MatchesFragment.getPage(fragment) == 1 && MatchesFragment.getMatchItems(fragment).size() < 20) {
					MatchesFragment.setLoading(fragment, false);
				}
				MatchesFragment.getAdapter(fragment).setData(MatchesFragment.getMatchItems(fragment));

				break;
		}
	}
}
