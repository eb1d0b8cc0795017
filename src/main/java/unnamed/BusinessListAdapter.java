/*
 * Binds business items into reused rows showing icon, name, address and distance, and calls the
 * ActionCallback when the last row is bound. Distance is computed from each item's Position
 * against a center fixed at construction, then cached as text in Far.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.BusinessBean;

import java.util.List;

public class BusinessListAdapter extends ArrayListAdapter<BusinessBean.BusinessItem> {

	private List<BusinessBean.BusinessItem> items;
	private Context context;
	private BusinessViewHolder holder;
	private ActionCallback listener;
	private LatLng center;
	public BusinessListAdapter(List<BusinessBean.BusinessItem> items,
			Context context, ActionCallback listener) {
		super(items, context);
		this.items = items;
		this.context = context;
		this.listener = listener;
		// Read once from the application's stored location; later location changes do not affect
		// rows of this adapter.
		center = new LatLng(BaseApplication.latitude, BaseApplication.longitude);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_business, parent, false);
			holder = new BusinessViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(items.get(position).Icon, holder.icon);
		holder.title.setText(items.get(position).Name);
		holder.time.setText(items.get(position).Address);
		LatLng ps;
		double l;
		// Far is filled only when empty. For example, 1534.6 m gives "1.5km", and 842.9 m gives
		// "842m" because the int cast truncates.
		if (items.get(position).Far == null ||
				"".equals(items.get(position).Far)){
			ps = parseCoordinate(items.get(position).Position);
			l = DistanceUtil.getDistance(center, ps);
			if (l >= 1000) {
				items.get(position).Far = String.format("%.01fkm", (float) (l / 1000));
			}else{
				items.get(position).Far = String.format("%dm", (int)l);
			}
		}
		holder.distance.setText(items.get(position).Far);
		
		// 显示到最后一项时通知回调
		if (position == (items.size()-1)) {
			// This fires on every bind of the last position, including re-binds while scrolling,
			// so the callback can run several times for the same list end.
			listener.onAction();
		}
		return convertView;
	}
	
	/**
	 * Parses "longitude,latitude", so the second part is the latitude. Null, empty or not exactly
	 * two parts give (0, 0).
	 */
	private LatLng parseCoordinate(String co) {
		if (co == null || "".equals(co)) {
			return new LatLng(0, 0);
		} else {
			String[] s = co.split(",");
			if (s.length == 2) {
				return new LatLng(toDouble(s[1]), toDouble(s[0]));
			} else {
				return new LatLng(0,0);
			}
		}
	}
	
	/**
	 * Null or empty gives 0; other non-numeric text throws NumberFormatException.
	 */
	private double toDouble(String str) {
		if (str == null || "".equals(str)) {
			return 0;
		} else {
			return Double.parseDouble(str);
		}
	}

	class BusinessViewHolder {
		ImageView icon;
		TextView title;
		TextView time;
		TextView distance;

		public BusinessViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.find_img);
			title = (TextView) view.findViewById(R.id.tv_title);
			time = (TextView) view.findViewById(R.id.tv_time);
			distance = (TextView) view.findViewById(R.id.tv_distance);
		}

	}

}
