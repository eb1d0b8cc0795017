/*
 * Turns one HTTP request's outcome into a code for ZalriroApi.dispatchResult: -1 with the library
 * message on transport failure, 1 with the body when the parsed ret field equals "0", and 0 with
 * the body otherwise.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class JsonRetCallback extends RequestCallBack<String> {
  final ZalriroApi owner;
  final Handler handler;

  JsonRetCallback(ZalriroApi owner, Handler handler) {
    this.owner = owner;
    this.handler = handler;
  }

      @Override
      public void onFailure(HttpException error, String msg) {
        ZalriroApi.dispatchResult(owner, handler, msg, -1); // 发送消息让handler更新UI
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        try {
          JSONObject jo = new JSONObject(json);
          // A body that is not a JSON object, or one that has no ret key, throws JSONException and
          // is reported below as code 0.
          String str = jo.getString("ret");
          if ("0".equals(str))
            ZalriroApi.dispatchResult(owner, handler, json, 1); // 发送消息让handler更新UI
          else{
          ZalriroApi.dispatchResult(owner, handler, json, 0);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ZalriroApi.dispatchResult(owner, handler, json, 0);

        }

      }
    }
