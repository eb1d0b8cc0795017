/*
 * A tap on a match news row looks up the item at that position in the activity's adapter and opens
 * its Url in the app's web screen, titled with the fast-news string.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.bean.FastNewsBean;

public class MatchesNewsItemClickListener implements AdapterView.OnItemClickListener {
    final MatchesDetailActivity activity;

    public MatchesNewsItemClickListener(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FastNewsBean.FastNewsItem newsItem = MatchesDetailActivity.getAdapter(activity).getItem(position);
        ActivityNavigator.openWeb(activity, newsItem.Url, activity.getString(R.string.fast_news));
    }
}
