/*
 * Binds joined-match entries to the item_matches row layout, showing image, title, description and
 * a status label. The holder pattern limits view lookups to one set per inflated row. State is a
 * code string that is mapped to a string resource.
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
import com.zalriro.skater.bean.JoinedMatchBean;

import java.util.List;

public class JoinedMatchAdapter extends ArrayListAdapter<JoinedMatchBean.JoinedMatchItemBean> {
	
	private List<JoinedMatchBean.JoinedMatchItemBean> items;
	/**
	 * Scratch reference to the current row's holder, replaced on each call.
	 */
	private JoinedMatchHolder holder;
	private Context context;
	
	public JoinedMatchAdapter(List<JoinedMatchBean.JoinedMatchItemBean> data,
			Context context) {
		super(data, context);
		items = data;
		this.context = context;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null ) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_matches, parent, false);
			holder = new JoinedMatchHolder(convertView);
			convertView.setTag(holder);
		}else {
			// Reused rows bring the holder made when they were first inflated.
			holder = (JoinedMatchHolder) convertView.getTag();
		}
		
		// The image is fetched by URL through ImageLoader, which also replaces whatever picture a
		// reused row showed.
		ImageLoader.getInstance().displayImage(items.get(position).Img, holder.image);
		holder.titleText.setText(items.get(position).Title);
		holder.describText.setText(items.get(position).Describe);
		// State codes map as follows: "0" to be_signing, "1" to stop_sign, "2" to matching and "3"
		// to finished. Calling equals on the literal means a null State matches no branch and sets
		// no status text.
		if ("0".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.be_signing);
		}else if ("1".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.stop_sign);
		}else if ("2".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.matching);
		}else if ("3".equals(items.get(position).State)) {
			holder.statusText.setText(R.string.finished);
		}
		
		return convertView;
	}
	
	class JoinedMatchHolder {
		
		ImageView image;
		TextView titleText;
		TextView describText;
		TextView statusText;
		
		public JoinedMatchHolder(View view) {
			image = (ImageView)view.findViewById(R.id.img_matches);
			titleText = (TextView)view.findViewById(R.id.tv_match_title);
			describText = (TextView)view.findViewById(R.id.tv_match_describ);
			statusText = (TextView)view.findViewById(R.id.tv_match_status);
		}
	}

}
