/*
 * Feeds banner images to an endlessly scrolling view. It reports a huge item count and wraps each
 * position onto the banner list with a modulo. Each bound image gets a BannerClickListener
 * carrying the same raw position, so the click resolves to the banner that was shown.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.MatchesBean;

import java.util.List;

/**
 * banner的适配器
 *
 */
public class BannerAdapter extends BaseAdapter {
	List<MatchesBean.info.BannerBean> banners;
	Activity activity;

	public BannerAdapter(Activity activity, List<MatchesBean.info.BannerBean> banners) {
		this.banners = banners;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE so the view can keep scrolling; real positions are folded back
		// into the list in getView.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = AppContext.inflate(R.layout.item_image);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.item_image_iv);
		// When the list is null or empty the recycled image view is returned without loading an
		// image or click handler.
		if (banners != null && banners.size() > 0) {
			// Wraps the position onto the list, e.g. with 3 banners position 7 shows banner 7 % 3
			// = 1.
			ImageLoader.getInstance().displayImage(banners.get(position % banners.size()).Icon, imageView);

			// A new listener replaces any left on a recycled view, so clicks always match the
			// banner just loaded.
			imageView.setOnClickListener(new BannerClickListener(this, position));
		}
		return convertView;

	}

}
