/*
 * Binds collected-match entries to the item_matches rows with image, title, description and a
 * status label. Row views are cached in a holder stored as the view's tag. setItems replaces the
 * list that getItemView reads and triggers a redraw.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.MatchCollectionBean;

import java.util.List;

public class MatchCollectionAdapter extends
		ArrayListAdapter<MatchCollectionBean.MatchCollectItem> {

	private List<MatchCollectionBean.MatchCollectItem> items;
	/**
	 * Scratch reference to the current row's holder, replaced on each call.
	 */
	private MatchCollectionHolder holder;
	private Context context;

	public MatchCollectionAdapter(
			List<MatchCollectionBean.MatchCollectItem> items, Context context) {
		super(items, context);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_matches, parent, false);
			holder = new MatchCollectionHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MatchCollectionHolder) convertView.getTag();
		}

		// Image, title and description come straight from the item; ImageLoader fetches the image
		// from its URL string.
		ImageLoader.getInstance().displayImage(items.get(position).Img, holder.image);
		holder.titleText.setText(items.get(position).Title);
		holder.describText.setText(items.get(position).Describe);
		// "0" to "3" map to be_signing, stop_sign, matching and finished; null or any other code
		// sets no status text.
		if ("0".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.be_signing);
		} else if ("1".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.stop_sign);
		} else if ("2".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.matching);
		} else if ("3".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.finished);
		}
		return convertView;
	}

	public void setItems(List<MatchCollectionBean.MatchCollectItem> items) {
		// Rows rebind from the new list once notifyDataSetChanged runs.
		this.items = items;
		notifyDataSetChanged();
	}

	class MatchCollectionHolder {

		ImageView image;
		TextView titleText;
		TextView describText;
		TextView statusText;

		public MatchCollectionHolder(View view) {
			image = (ImageView) view.findViewById(R.id.img_matches);
			titleText = (TextView) view.findViewById(R.id.tv_match_title);
			describText = (TextView) view.findViewById(R.id.tv_match_describ);
			statusText = (TextView) view.findViewById(R.id.tv_match_status);
		}
	}

}
