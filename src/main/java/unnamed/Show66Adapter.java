/*
 * Adapts video entries for the video grid or list through a view holder kept in each row's tag.
 * Both the constructor and replaceVideos copy only entries with a non-empty PicUrl into the
 * adapter's own list. Later changes to the caller's list are therefore not seen. getView sizes the
 * cover and its container to the given width, loads the cover and avatar, and fills the like
 * count, user name and title. Binding the last row calls the ActionCallback, so the owner learns
 * that the end of the list has been reached.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.Show66Bean;
import com.zalriro.skater.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 66show页面的适配器
 *
 */
public class Show66Adapter extends BaseAdapter {
    /**
     * Pixel width applied to every cover image and its container.
     */
    private int width;
    private List<Show66Bean.VideoInfo> videos;

    private ActionCallback listener;

    public Show66Adapter(List<Show66Bean.VideoInfo> videoList, int width, ActionCallback showListener) {
        this.width = width;
        videos = new ArrayList<Show66Bean.VideoInfo>();
        listener = showListener;
        // Entries without a cover URL are skipped, so positions here differ from positions in the
        // caller's list.
        for (int i = 0; i < videoList.size(); i++) {
            if (!TextUtils.isEmpty(videoList.get(i).PicUrl)){
                videos.add(videoList.get(i));
            }
        }
    }

    /**
     * 刷新数据集
     *
     * @param videoList
     */
    public void replaceVideos(List<Show66Bean.VideoInfo> videoList) {
        // Clears first, so the adapter holds only the newly filtered entries, never a mix with old
        // ones.
        videos.clear();
        for (int i = 0; i < videoList.size(); i++) {
            Logger.info("Show66Adapter", "i=" + i + "   notifyAdapter   videoList.get(i).PicUrl=" + videoList.get(i).PicUrl);
            if (!TextUtils.isEmpty(videoList.get(i).PicUrl)){
                videos.add(videoList.get(i));
                Logger.info("Show66Adapter", "notifyAdapter---remove----" + i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    public Show66Bean.VideoInfo getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Show66ViewHolder holder;
        if (convertView == null) {
            convertView = AppContext.inflate(R.layout.item_66show);
            holder = new Show66ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.item_66show_iv_video);
            holder.countText = (TextView) convertView.findViewById(R.id.item_66show_tv_count);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_66show_tv_title);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_66show_civ_head);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_66show_rl);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_show_describe);
            convertView.setTag(holder);
        } else {
            holder = (Show66ViewHolder) convertView.getTag();
        }
        // Changes the existing layout params in place; the new width takes effect in the next
        // layout pass.
        holder.cover.getLayoutParams().width = width;
        holder.container.getLayoutParams().width = width;
        Logger.info("Show66Adapter", "PicUrl=" + videos.get(position).PicUrl);
        ImageLoader.getInstance().displayImage(videos.get(position).PicUrl, holder.cover);
        ImageLoader.getInstance().displayImage(videos.get(position).Icon, holder.avatar);
        holder.countText.setText(videos.get(position).LikeCount);
        holder.titleText.setText(videos.get(position).UserName);
        holder.describeText.setText(videos.get(position).Title);// 标题或描述

        // Fires each time the last row is bound, e.g. with 10 videos whenever position 9 is bound,
        // including after scrolling back to it.
        if (position == videos.size() - 1) {
            listener.onAction();
        }
        return convertView;
    }

    public class Show66ViewHolder {
        public ImageView cover;
        public TextView countText;
        public CircleImageView avatar;
        public TextView titleText;
        public RelativeLayout container;
        public TextView describeText;
    }

}
