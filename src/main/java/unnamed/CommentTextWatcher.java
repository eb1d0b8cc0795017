/*
 * Watches the comment box and clears the reply target and name once the user edits away the reply
 * prefix.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.zalriro.skater.activity.ShowDetailActivity;

public class CommentTextWatcher extends SimpleTextWatcher {

	final ShowDetailActivity activity;

	public CommentTextWatcher(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);
		// drop the reply target once its "@name：" prefix has been edited away
		if (!TextUtils.isEmpty(ShowDetailActivity.getReplyTo(this.activity))
				&& editable.toString().trim().length() < ShowDetailActivity.getReplyName(this.activity).length() + 1) {
			// This is reached once the trimmed text is shorter than the name plus one. For name
			// "@abc" (4 characters), text under 5 characters, meaning the "：" is gone, triggers
			// it.
			editable.clear();
			ShowDetailActivity.setReplyName(this.activity, "");
			ShowDetailActivity.setReplyTo(this.activity, "");
		}
	}
}
