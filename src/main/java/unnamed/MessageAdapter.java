/*
 * Shows message entries in reused rows: avatar, sender name, content, cover image and a type
 * label. Rows are inflated through AppContext and their views are cached in a holder. The Type
 * code chooses both the label and whether a like icon sits before the content text.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.MessageBean;
import com.zalriro.skater.widget.CircleImageView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean.Message> messages;

    public MessageAdapter(List<MessageBean.Message> list) {
        messages = list;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * NewApi is suppressed because setCompoundDrawablesRelativeWithIntrinsicBounds exists only
     * from API level 17.
     */
    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder = null;
        if (convertView == null) {
            convertView = AppContext.inflate(R.layout.item_message);
            holder = new MessageHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_message_civ_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_message_tv_name);
            holder.commentText = (TextView) convertView.findViewById(R.id.item_message_tv_comment);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_tv_time);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_message_tv_type);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_message_iv_cover);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(messages.get(position).Icon, holder.avatar);
        // Avatar and cover are both loaded by URL, and these requests replace the images a reused
        // row still shows.
        ImageLoader.getInstance().displayImage(messages.get(position).VideoImage,holder.coverImage);

        holder.nameText.setText(messages.get(position).UserName);

        holder.commentText.setText(messages.get(position).Content);

        holder.timeText.setText(messages.get(position).CreateTime);

        String type = messages.get(position).Type;
        // Type "0" sets the good label and puts ic_confirm_like at the start of the content. "1"
        // and "2" set comment and send_to_other and clear that drawable, because a reused row may
        // still carry the like icon. Other values change neither label nor icon.
        if ("0".equals(type)) {
            holder.typeText.setText(R.string.good);
            holder.commentText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_confirm_like, 0, 0, 0);
        } else if ("1".equals(type)) {
            holder.typeText.setText(R.string.comment);
            holder.commentText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("2".equals(type)) {
            holder.typeText.setText(R.string.send_to_other);
            holder.commentText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.timeText.setVisibility(View.GONE);

        return convertView;
    }


    public class MessageHolder {
        public CircleImageView avatar;
        public TextView nameText;
        public TextView commentText;
        public TextView timeText;
        public TextView typeText;
        public ImageView coverImage;
    }
}
