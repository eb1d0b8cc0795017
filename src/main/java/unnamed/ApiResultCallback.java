package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reports one request to the handler: -1 with the library message on transport failure, 1 with the body when
 * ret is "0", otherwise 0 with the body.
 */
class ApiResultCallback extends RequestCallBack<String> {
  final ZalriroApi owner;
  final Handler handler;

  ApiResultCallback(ZalriroApi owner, Handler handler) {
    this.owner = owner;
    this.handler = handler;
  }

      @Override
      public void onFailure(HttpException error, String msg) {
        ZalriroApi.dispatchResult(owner, handler, msg, -1); // 发送消息让handler更新UI
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        String send = responseInfo.result;
        // Plain substring test: {"ret":"0"} matches, but a space after the colon or a numeric 0
        // does not.
        if (responseInfo.result.contains("\"ret\":\"0\""))
          ZalriroApi.dispatchResult(owner, handler, send, 1); // 发送消息让handler更新UI
        else
          ZalriroApi.dispatchResult(owner, handler, send, 0);

      }
    }
