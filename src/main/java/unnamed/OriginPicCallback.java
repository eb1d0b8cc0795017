/*
 * Handles the result of fetching a full-size picture. On success, the bytes are saved to filePath
 * through the adapter reached via host, and an activity is started with that path as the
 * "filePath" extra. On error, the code and message are logged and shown in a short toast. Both
 * paths dismiss the adapter's progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalriro.skater.activity.DisplayOrgPicActivity;
import com.zalriro.skater.activity.TalkActivity;
import com.tencent.TIMValueCallBack;

class OriginPicCallback implements TIMValueCallBack<byte[]> {
    final PicLoader host;
    final String filePath;

    OriginPicCallback(PicLoader picLoader, String path) {
        host = picLoader;
        filePath = path;
    }

    @Override
    public void onError(int i, String s) {
        Log.e(ChatAdapter.TAG, (new StringBuilder()).append("getOriginPic failed. code: ").append(i).
                append(" errmsg: ").append(s).toString());
        Toast.makeText(host.adapter.context, (new StringBuilder()).append("获取原图失败。")
                .append(" code: ").append(i).append(" errmsg: ").append(s).toString(), 0).show();
        host.adapter.progressDialog.dismiss();
    }

    public void onPicLoaded(byte data[]) {
        Log.d(ChatAdapter.TAG, (new StringBuilder()).append("getOriginPic success. data size: ").append(data.length).toString());
        host.adapter.savePicData(filePath, data);
        Intent intent = new Intent(host.adapter.context, DisplayOrgPicActivity.class);
        intent.putExtra("filePath", filePath);
        host.adapter.context.startActivity(intent);
        host.adapter.progressDialog.dismiss();
        // This flag is set only on the success path, after the viewer activity is requested. The
        // error path leaves TalkActivity.active unchanged.
        TalkActivity.active = true;
    }

    @Override
    public void onSuccess(byte data[]) {
        onPicLoaded(data);
    }
}
