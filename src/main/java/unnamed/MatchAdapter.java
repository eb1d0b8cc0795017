/*
 * Binds match entries to the item_matches rows and adds two things for paging. The owner's
 * callback runs when the last row is bound. setItems swaps the list that rows read from and
 * redraws. View lookups are cached in a holder stored as each row's tag.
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
import com.zalriro.skater.bean.MatchesBean;

import java.util.List;

public class MatchAdapter extends ArrayListAdapter<MatchesBean.info.MatchItem> {
	
	private List<MatchesBean.info.MatchItem> items;
	/**
	 * Scratch reference to the current row's holder, replaced on each call.
	 */
	private MatchHolder holder;
	private Context context;
	/**
	 * Called with no arguments when the final row is drawn; it is not null-checked, so the
	 * constructor needs a non-null value.
	 */
	private ActionCallback loadMoreListener;
	
	public MatchAdapter(List<MatchesBean.info.MatchItem> items,
			Context context,ActionCallback loadMoreListener) {
		super(items, context);
		this.context = context;
		this.items = items;
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_matches, parent, false);
			holder = new MatchHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (MatchHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(items.get(position).Img,holder.image);
		
		holder.titleText.setText(items.get(position).Title);
		holder.describText.setText(items.get(position).Describe);
		// Same code-to-label mapping as the joined-match list; a code outside "0" to "3", or null,
		// leaves the status text unchanged.
		if ("0".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.be_signing);
		}else if ("1".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.stop_sign);
		}else if ("2".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.matching);
		}else if ("3".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.finished);
		}
		
		// last row reached: ask for more
		if (position==items.size()-1) {
			// Fires on each binding of the last row, for example at position 9 with 10 items, and
			// again whenever that row is redrawn.
			loadMoreListener.onAction();
		}
		
		
		return convertView;
	}
	
	public void setItems(List<MatchesBean.info.MatchItem> items) {
		// notifyDataSetChanged makes visible rows rebind, so getItemView reads the new list from
		// here on.
		this.items = items;
		notifyDataSetChanged();
	}
	
	class MatchHolder {
		
		ImageView image;
		TextView titleText;
		TextView describText;
		TextView statusText;
		
		public MatchHolder(View view) {
			image = (ImageView)view.findViewById(R.id.img_matches);
			titleText = (TextView)view.findViewById(R.id.tv_match_title);
			describText = (TextView)view.findViewById(R.id.tv_match_describ);
			statusText = (TextView)view.findViewById(R.id.tv_match_status);
		}
	}

}
