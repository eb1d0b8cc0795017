/*
 * Handles a request whose successful body holds nested JSON text in errDesc. On success only the
 * Sign value from that inner JSON goes to the handler, with code 1. Other bodies go with code 0,
 * and transport failures go with the library message and -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like the other callbacks, except that success sends only the Sign value to the handler, not the whole
 * body.
 */
class SignCallback extends RequestCallBack<String> {
  final ZalriroApi owner;
  final Handler handler;

  SignCallback(ZalriroApi owner, Handler handler) {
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
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
          try {
            JSONObject json = new JSONObject(send);
            String errDesc = json.getString("errDesc");
            // errDesc is JSON text, so it is parsed a second time; for example,
            // {"ret":"0","errDesc":"{\"Sign\":\"x\"}"} yields x.
            JSONObject json1=new JSONObject(errDesc);
            String sign = json1.getString("Sign");
            ZalriroApi.dispatchResult(owner, handler, sign, 1); // 发送消息让handler更新UI
          } catch (JSONException e) {
            // If any parse here fails, no message reaches the handler.
            e.printStackTrace();
          }
        } else {
          ZalriroApi.dispatchResult(owner, handler, send, 0); // 发送消息让handler更新UI
        }

      }
    }
