/*
 * Turns a tap on a comment row into reply state on the detail screen. Tapping another user's
 * comment fills the comment box with a highlighted "@name：" prefix and records that comment's ID
 * as the reply target. Tapping one's own comment clears the box and the target.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.VideoDetailBean;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final ShowDetailActivity activity;

	public CommentItemClickListener(ShowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// With no response list loaded the tap is ignored; the position indexes the list directly.
		if (ShowDetailActivity.getResponseList(this.activity) != null) {
			if (BaseApplication.getInstance().userInfo.errDesc.UserID.equals(
					((VideoDetailBean.errDesc.ResponseInfo) ShowDetailActivity.getResponseList(this.activity).get(position)).UserID)) {
				ShowDetailActivity.getCommentEdit(this.activity).setText("");
				ShowDetailActivity.setReplyTo(this.activity, "");
			} else {
				// The name is set before the text so the watcher, which setText runs, measures the
				// new prefix. User name "abc" gives "@abc：", and the cursor ends at 5.
				ShowDetailActivity.setReplyName(this.activity, "@" + ((VideoDetailBean.errDesc.ResponseInfo) ShowDetailActivity.getResponseList(this.activity)
						.get(position)).UserName);
				ShowDetailActivity.getCommentEdit(this.activity).setText(
						SpanTextUtil.highlight(ShowDetailActivity.getReplyName(this.activity),
								ShowDetailActivity.getReplyName(this.activity) + "：",
								AppContext.getColor(R.color.tab_text_selected)));
				ShowDetailActivity.getCommentEdit(this.activity).setSelection(ShowDetailActivity.getCommentEdit(this.activity)
						.getText().toString().length());
				ShowDetailActivity.setReplyTo(this.activity, ((VideoDetailBean.errDesc.ResponseInfo) ShowDetailActivity.getResponseList(this.activity)
						.get(position)).ID);
			}
		}
	}
}
