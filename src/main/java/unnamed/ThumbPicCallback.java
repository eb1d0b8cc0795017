/*
 * Fills a chat row's picture view with a thumbnail. On success, the bytes are saved under picName,
 * read back as a cached bitmap into holder.picView, and the adapter is told to redraw. On failure,
 * a default drawable is shown instead.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.R;
import com.tencent.TIMValueCallBack;

class ThumbPicCallback implements TIMValueCallBack<byte[]> {
    final ChatAdapter adapter;
    final ChatAdapter.MessageHolder holder;
    final String picName;

    ThumbPicCallback(ChatAdapter chatAdapter, ChatAdapter.MessageHolder messageholder, String name) {
        adapter = chatAdapter;
        holder = messageholder;
        picName = name;
    }

    @Override
    public void onError(int i, String s) {
        Log.e(ChatAdapter.TAG, (new StringBuilder()).append("getThumbPic failed. code: ").append(i).append(" errmsg: ").
                append(s).toString());
        // Visibility 0 is View.VISIBLE, so the picture view is shown on both the error and success
        // paths.
        holder.picView.setVisibility(0);
        holder.picView.setImageResource(R.drawable.defaultpic);
    }

    public void onPicLoaded(byte data[]) {
        adapter.savePicData(picName, data);
        holder.picView.setVisibility(0);
        holder.picView.setImageBitmap(ChatAdapter.loadCachedBitmap(picName));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(byte data[]) {
        onPicLoaded(data);
    }
}
