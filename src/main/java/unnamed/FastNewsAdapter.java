/*
 * Binds news items to reused row views with alternating row shading, and signals the owner to
 * fetch more when the final row is drawn. Each row's views are looked up once and kept in a holder
 * attached as the view's tag. getItemView reads title, time, view count and icon URL from the list
 * passed to the constructor, which is also handed to the base adapter.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.FastNewsBean;

import java.util.List;

public class FastNewsAdapter extends ArrayListAdapter<FastNewsBean.FastNewsItem> {

	private List<FastNewsBean.FastNewsItem> items;
	private Context context;
	/**
	 * Scratch reference to the current row's holder, overwritten on every getItemView call.
	 */
	private FastNewsHolder holder;
	private ActionCallback loadMoreListener;
	
	public FastNewsAdapter(List<FastNewsBean.FastNewsItem> data,
			Context context,ActionCallback loadMoreListener) {
		super(data, context);
		this.items = data;
		this.context = context;
		this.loadMoreListener = loadMoreListener;
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fast_news, parent, false);
			holder = new FastNewsHolder(convertView);
			convertView.setTag(holder);
		}else {
			// A reused row carries the holder built when it was first inflated, so no view lookups
			// are repeated.
			holder = (FastNewsHolder) convertView.getTag();
		}
		
		// Even positions get grey and odd ones black; both branches set a colour because a reused
		// row keeps its old one.
		if (position%2 ==0 ) {
			holder.rootLayout.setBackgroundColor(AppContext.getColor(R.color.bg_grey));
		}else {
			holder.rootLayout.setBackgroundColor(AppContext.getColor(R.color.black));
		}
		
		holder.titleText.setText(items.get(position).Title);
		holder.timeText.setText(items.get(position).PublishTime);
		holder.watchedText.setText(items.get(position).ViewTimes);
		
		ImageLoader.getInstance().displayImage(items.get(position).Icon, holder.image);
		
		// last row reached: ask for more
		if (position == items.size()-1) {
			// Runs on every binding of the last row, so redrawing that row can call the callback
			// more than once for the same list.
			loadMoreListener.onAction();	
		}
		
		return convertView;
	}
	
	class FastNewsHolder{
		RelativeLayout rootLayout;
		ImageView image;
		TextView titleText;
		TextView timeText;
		TextView watchedText;
		
		public FastNewsHolder(View view) {
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_fast_news);
			image = (ImageView)view.findViewById(R.id.find_img);
			titleText = (TextView)view.findViewById(R.id.tv_title);
			timeText = (TextView)view.findViewById(R.id.tv_time);
			watchedText = (TextView)view.findViewById(R.id.tv_watched);
		}
	}

}
