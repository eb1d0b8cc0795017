/*
 * Handles the login response, treating a body that contains "ret":"0" as success. On success it
 * copies the client's cookies into a persistent preference store, keeps the uid cookie's value and
 * the errDesc field as ZalriroApi.uid and ZalriroApi.token, and saves the token through
 * NotificationSettings. Only after that is the handler told with code 1; other bodies give 0 and
 * transport failures give -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login result handler; on success it stores the session state in ZalriroApi before telling the handler.
 */
class LoginCallback extends RequestCallBack<String> {
  final ZalriroApi owner;
  final Handler handler;

  LoginCallback(ZalriroApi owner, Handler handler) {
    this.owner = owner;
    this.handler = handler;
  }

      @Override
      public void onFailure(HttpException error, String msg) {
        // Failure passes error.toString() here rather than msg.
        ZalriroApi.dispatchResult(owner, handler, error.toString(), -1); // 发送消息让handler更新UI

      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        String send = responseInfo.result;
        Logger.log("SkiddingHttpImp", "login------result=" + send);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
          DefaultHttpClient client = (DefaultHttpClient) ZalriroApi.httpUtils
              .getHttpClient();
          ZalriroApi.cookieStore = client.getCookieStore();
          List<Cookie> cookies = client.getCookieStore().getCookies();
          PreferencesCookieStore preferenceCookieStore = new PreferencesCookieStore(
              AppContext.getContext());
          // Clearing first leaves only this login's cookies in the preference store.
          preferenceCookieStore.clear();
          for (Cookie cookie : cookies) {
            preferenceCookieStore.addCookie(cookie);
            // If several cookies are named uid, the last one wins; if there is none,
            // ZalriroApi.uid keeps its earlier value.
            if (cookie.getName().contentEquals("uid")) {
              ZalriroApi.uid = cookie.getValue();
            }
          }

          try {
            JSONObject jsonobject = new JSONObject(send);
            jsonobject.getString("ret");
            ZalriroApi.token = jsonobject.getString("errDesc");
            NotificationSettings.saveUserData(AppContext.getContext(), NotificationSettings.KEY_TOKEN,
                ZalriroApi.token);
          } catch (JSONException e) {
            // A body without ret or errDesc leaves the token unchanged, and success is still
            // reported.
            e.printStackTrace();
          }
          ZalriroApi.dispatchResult(owner, handler, send, 1); // 发送消息让handler更新UI
        } else {
          ZalriroApi.dispatchResult(owner, handler, send, 0);
        }

      }
    }
