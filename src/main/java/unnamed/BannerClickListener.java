/*
 * Opens the clicked banner's news page in the in-app web view, titled with the banner's title.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.bean.MatchesBean;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Uses the same position % size wrap as BannerAdapter.getView, so the ID and title belong
        // to the banner that was displayed.
        ActivityNavigator.openWeb(adapter.activity, ZalriroApi.buildNewsUrl(adapter.banners.get(position % adapter.banners.size()).ID), adapter.banners.get(position % adapter.banners.size()).Title);
    }
}
