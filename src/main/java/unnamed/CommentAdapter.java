/*
 * Binds video-detail comments to list rows through a view holder stored in each row's tag. Each
 * row shows the avatar, user name and creation time. When the comment quotes another user, the
 * body is prefixed with a reply label and "@name", that name is highlighted, and a second line
 * shows the quoted text. Without a quoted user name, the plain content is shown and the quote line
 * is hidden.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.VideoDetailBean;
import com.zalriro.skater.widget.CircleImageView;

import java.util.List;

/**
 * 视频详情页面评论的适配器
 *
 */
public class CommentAdapter extends BaseAdapter {
	private List<VideoDetailBean.errDesc.ResponseInfo> responses;

	public CommentAdapter(List<VideoDetailBean.errDesc.ResponseInfo> responses) {
		this.responses = responses;
	}

	@Override
	public int getCount() {
		return responses.size();
	}

	@Override
	public Object getItem(int position) {
		return responses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is built once per inflated row and kept in the view's tag, so recycled rows
		// skip findViewById.
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = AppContext.inflate(R.layout.item_response);
			holder = new CommentViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_response_civ_head);
			holder.contentText = (TextView) convertView.findViewById(R.id.item_response_tv_comment);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_response_tv_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_response_tv_time);
			holder.quoteText = (TextView) convertView.findViewById(R.id.item_response_tv_other);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(responses.get(position).Icon, holder.avatar);
		holder.nameText.setText(responses.get(position).UserName);
		String time = responses.get(position).CreateTime;
		// Drops the last three characters of CreateTime, e.g. "12:30:45" becomes "12:30". The
		// string must hold at least three characters.
		holder.timeText.setText(time.subSequence(0, time.length() - 3));
		String quoteName;
		// A non-empty Quote.UserName marks the comment as a reply.
		if (!TextUtils.isEmpty(responses.get(position).Quote.UserName)) {
			quoteName = "@" + responses.get(position).Quote.UserName;
			// For a quoted name "Tom", the content reads as the reply label, then "@Tom：", then
			// the comment. SpanTextUtil.highlight colours the "@Tom" part.
			String content = AppContext.getString(R.string.response) + quoteName + "：" + responses.get(position).Content;
			holder.contentText.setText(SpanTextUtil.highlight(quoteName, content, AppContext.getColor(R.color.tab_text_selected)));
			holder.quoteText.setVisibility(View.VISIBLE);
			String quote = quoteName + "：" + responses.get(position).Quote.Content;
			holder.quoteText.setText(SpanTextUtil.highlight(quoteName, quote,
					AppContext.getColor(R.color.tab_text_selected)));
		} else {
			holder.contentText.setText(responses.get(position).Content);
			// GONE rather than INVISIBLE, so a recycled row that once showed a quote leaves no
			// blank gap.
			holder.quoteText.setVisibility(View.GONE);
		}

		return convertView;
	}

	class CommentViewHolder {
		public CircleImageView avatar;
		public TextView nameText;
		public TextView contentText;
		public TextView timeText;
		public TextView quoteText;
	}

}
