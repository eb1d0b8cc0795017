/*
 * Lists local images as thumbnails in reused row views. getCount treats a null list as empty. Each
 * row loads its thumbnail path from disk through ImageLoader and resets the selection marker and
 * background to the unselected look.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.ImageItem;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> images;


    public ImageListAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        images = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem has no null check of its own.
        return images==null? 0:images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageListHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is built once here and stored as the tag so
            // later reuse skips the lookups.
            convertView = View.inflate(context, R.layout.item_image_list, null);
            holder = new ImageListHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedTag = (ImageView) convertView.findViewById(R.id.selected_tag);
            holder.selectedBg = (TextView) convertView.findViewById(R.id.image_selected_bg);

            convertView.setTag(holder);
        } else {
            holder = (ImageListHolder) convertView.getTag();
        }

        ImageItem item = images.get(position);

        ImageLoader.getInstance().displayImage("file://" + item.thumbnailPath, holder.thumbnail);

        // Every row is reset to the unselected state: no marker image, marker hidden and a light
        // grey background. A reused row therefore never keeps another image's marker.
        holder.selectedTag.setImageDrawable(null);
        holder.selectedTag.setVisibility(View.GONE);
        holder.selectedBg.setBackgroundResource(R.color.light_gray);


        return convertView;
    }

    static class ImageListHolder {
        private ImageView thumbnail;
        private ImageView selectedTag;
        private TextView selectedBg;

    }
}
