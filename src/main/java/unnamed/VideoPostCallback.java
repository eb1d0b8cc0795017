package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reports the video post to the handler: -1 on transport failure, 1 with the body when ret is "0", otherwise
 * 0 with the body.
 */
class VideoPostCallback extends RequestCallBack<String> {
  final ZalriroApi owner;
  final Handler handler;

  VideoPostCallback(ZalriroApi owner, Handler handler) {
    this.owner = owner;
    this.handler = handler;
  }

      @Override
      public void onFailure(HttpException error, String msg) {
        ZalriroApi.dispatchResult(owner, handler, msg, -1); // 发送消息让handler更新UI
        // The log line runs after the handler message is queued.
        Logger.log("SkiddingHttpImp", "-------postVideo---arg0=" + error.toString());
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // Plain substring test, so a space after the colon or a numeric 0 counts as 0.
        if (responseInfo.result.contains("\"ret\":\"0\""))
          ZalriroApi.dispatchResult(owner, handler, result, 1); // 发送消息让handler更新UI
        else
          ZalriroApi.dispatchResult(owner, handler, result, 0);

      }
    }
