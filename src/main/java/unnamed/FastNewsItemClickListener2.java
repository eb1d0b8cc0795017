package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.FastNewsActivity;
import com.zalriro.skater.bean.FastNewsBean;

public class FastNewsItemClickListener2 implements AdapterView.OnItemClickListener {
	final FastNewsActivity activity;
	public FastNewsItemClickListener2(FastNewsActivity x) {
		activity = x;
	}

	/**
	 * The item at position is cast to FastNewsItem. Its Url opens with the fast-news string as
	 * title, so the adapter must hold only those items.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityNavigator.openWeb(activity, ((FastNewsBean.FastNewsItem) FastNewsActivity.getAdapter(activity)
				.getItem(position)).Url,
				activity.getString(R.string.fast_news));
	}
}
