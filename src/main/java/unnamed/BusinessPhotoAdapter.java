/*
 * Shows a list of image URLs as square thumbnails. Each row's image view is sized to the imageSize
 * given at construction and loaded from the URL at that position.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.skater.R;

import java.util.List;

public class BusinessPhotoAdapter extends ArrayListAdapter<String> {

	private List<String> items;
	private Context context;
	private PhotoViewHolder holder;
	private int imageSize;
	public BusinessPhotoAdapter(List<String> items, Context context, int imgSize) {
		super(items, context);
		this.items = items;
		this.context = context;
		imageSize = imgSize;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_business_photo, parent, false);
			holder = new PhotoViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imgv_photo);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		// Width and height are written on every bind, recycled rows included. The params object is
		// changed in place before the image load starts.
		ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
		lp.width = imageSize;
		lp.height = imageSize;
		ImageLoader.getInstance().displayImage(items.get(position), holder.image);
		return convertView;
	}
	
	class PhotoViewHolder {
		ImageView image;
	}
}
