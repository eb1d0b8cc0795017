/*
 * Binds followed users into reused rows with avatar, name, signature and a relation label. Child
 * views are found once on inflate and kept in a holder tag, and each item's State picks the label.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.CareListBean;
import com.zalriro.skater.widget.CircleImageView;

import java.util.List;

public class CareListAdapter extends ArrayListAdapter<CareListBean.CareItem> {

	private List<CareListBean.CareItem> items;
	private Context context;
	private CareViewHolder holder;
	
	public CareListAdapter(List<CareListBean.CareItem> items, Context context) {
		super(items, context);
		this.items = items;
		this.context = context;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_care_list, parent, false);
			holder = new CareViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_head_care);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name_care);
			holder.signature = (TextView) convertView.findViewById(R.id.tv_sign_care);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status_care);
			convertView.setTag(holder);
		} else {
			holder = (CareViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(items.get(position).Icon, holder.avatar);
		holder.name.setText(items.get(position).UserName);
		holder.signature.setText(items.get(position).Signature);
		// State "0" shows the focused label and "1" the mutual label. Any other value leaves the
		// text untouched, so a recycled row keeps the label of the item it showed before.
		if ("0".equals(items.get(position).State)) {
			holder.status.setText(R.string.focused);
		} else if ("1".equals(items.get(position).State)) {
			holder.status.setText(R.string.care_each_other);
		}
		return convertView;
	}
	
	/**
	 * Keeps the four child views so that recycled rows skip findViewById.
	 */
	class CareViewHolder {
		CircleImageView avatar;
		TextView name;
		TextView signature;
		TextView status;
	}

}
