/*
 * Builds chat rows for a talk screen from ChatMessageInfo items, reusing each row's views through
 * a MessageHolder kept in the view's tag. A row shows its time header when it is first or when
 * TimeUtils.isGapOverFiveMinutes holds against the previous row, aligns to the end or the start by
 * the read flag, and takes name and head from userInfoCache or a server request. Text and
 * group-tip elements show as text; an image shows a cached thumbnail or fetches one through
 * ThumbPicCallback, and a tap hands the original to PicLoader. savePicData and loadCachedBitmap
 * share one thumbnail folder under the cache directory, keyed by file name.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMTextElem;
import com.zalriro.skater.R;
import com.zalriro.skater.activity.TalkActivity;
import com.zalriro.skater.bean.SimpleUserInfoBean;
import com.zalriro.skater.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a chat: each sender's name and head (asked of the server once per sender), the text
 * or the picture (a tap loads the original), and the time when five minutes lie between rows.
 */
public class ChatAdapter extends ArrayListAdapter<ChatMessageInfo> {
	public static final String TAG = "ChatAdapter";

	final Gson gson = new Gson();
	/**
	 * A key mapped to null marks a sender whose details were already requested, so the request
	 * goes out once per sender.
	 */
	final Map<String, SimpleUserInfoBean.SimpleInfo> userInfoCache = new HashMap<String, SimpleUserInfoBean.SimpleInfo>();
	ProgressDialog progressDialog;
	private final ZalriroApi api = new ZalriroApi();

	public ChatAdapter(TalkActivity activity, List<ChatMessageInfo> messages) {
		super(messages, activity);
	}

	public class MessageHolder {
		TextView timeView;
		LinearLayout row;
		CircleImageView headView;
		TextView nameView;
		TextView textView;
		ImageView picView;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
			holder = new MessageHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_chat_time);
			holder.row = (LinearLayout) convertView.findViewById(R.id.ll_chat_row);
			holder.headView = (CircleImageView) convertView.findViewById(R.id.civ_chat_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_chat_name);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_chat_text);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_chat_pic);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		ChatMessageInfo info = list.get(position);
		// The previous row is read only when position is above 0, since the or stops at the first
		// test.
		boolean showTime = position == 0 || TimeUtils.isGapOverFiveMinutes(info.getTimestamp(), list.get(position - 1).getTimestamp());
		holder.timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
		holder.timeView.setText(TimeUtils.formatTime(info.getTimestamp()));
		holder.row.setGravity(info.isRead() ? Gravity.END : Gravity.START);
		showSender(holder, info.getText());
		// Recycled views keep the last row's state, so text, picture and click listener are reset
		// before this element sets its own.
		holder.textView.setVisibility(View.GONE);
		holder.picView.setVisibility(View.GONE);
		holder.picView.setOnClickListener(null);
		if (info.getElem().getType() == TIMElemType.Text) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(((TIMTextElem) info.getElem()).getText());
		} else if (info.getElem().getType() == TIMElemType.Image) {
			// An image element carries several sizes: the thumbnail fills the view and the
			// original only arms the tap.
			for (TIMImage image : ((TIMImageElem) info.getElem()).getImageList()) {
				if (image.getType() == TIMImageType.Thumb) {
					Bitmap cached = loadCachedBitmap(image.getUuid());
					if (cached != null) {
						holder.picView.setVisibility(View.VISIBLE);
						holder.picView.setImageBitmap(cached);
					} else {
						// With no cached thumbnail the picture stays hidden here; ThumbPicCallback
						// gets the holder and the uuid for the download.
						image.getImage(new ThumbPicCallback(this, holder, image.getUuid()));
					}
				} else if (image.getType() == TIMImageType.Original) {
					holder.picView.setOnClickListener(new PicLoader(this, image));
				}
			}
		} else if (info.getElem().getType() == TIMElemType.GroupTips) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(((TIMGroupTipsElem) info.getElem()).getGroupName());
		}
		return convertView;
	}

	/** The sender's name and head; a sender not yet known is asked of the server. */
	private void showSender(MessageHolder holder, String sender) {
		SimpleUserInfoBean.SimpleInfo user = userInfoCache.get(sender);
		if (user == null) {
			holder.nameView.setText(sender);
			holder.headView.setImageResource(R.drawable.chat_default_avatar);
			// Only senders starting with "sk" are looked up, by the id after that prefix: "sk123"
			// asks for "123".
			if (sender != null && sender.startsWith("sk") && !userInfoCache.containsKey(sender)) {
				userInfoCache.put(sender, null);
				api.getUserInfoSimple(sender.substring("sk".length()), new UserInfoHandler(this, sender));
			}
		} else {
			holder.nameView.setText(user.UserName);
			ImageLoader.getInstance().displayImage(user.Icon, holder.headView);
		}
	}

	private static File thumbDir() {
		return new File(AppContext.getContext().getCacheDir(), "chat");
	}

	/** Keeps a picture's bytes: an absolute path as it is, a bare name among the thumbnails. */
	public void savePicData(String name, byte[] data) {
		File file = name.startsWith(File.separator) ? new File(name) : new File(thumbDir(), name);
		// Parent folders are made first, so the first save into the chat cache folder can succeed.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only logged, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	/** A thumbnail saved before, or null. */
	public static Bitmap loadCachedBitmap(String name) {
		File file = new File(thumbDir(), name);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, a sixteenth of the pixels, to keep
		// thumbnails small in memory.
		options.inSampleSize = 4;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
