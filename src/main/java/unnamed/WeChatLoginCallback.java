/*
 * Handles the response of the social login POST. A body containing "ret":"0" counts as success.
 * The HTTP client's cookie store is then shared with the API class, and every cookie is copied
 * into a fresh preferences cookie store, with the uid cookie's value kept separately. The errDesc
 * field becomes the token, and the login success flow runs. Any other body, or a transport
 * failure, only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.skater.activity.LoginActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginCallback extends RequestCallBack<String> {

    private final LoginActivity activity;
    private final HttpUtils utils;

    public WeChatLoginCallback(LoginActivity activity, HttpUtils utils) {
        this.activity = activity;
        this.utils = utils;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, "微信登录连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {

        String result = info.result;
        Logger.info("LoginActivity", "login---sendPost---result=" + info.result);

        // This is a plain substring test, so exact spacing and quoting matter: "ret": "0" with a
        // space after the colon, or a bare number 0, counts as failure.
        if (result.contains("\"ret\":\"0\"")) {

            // The cast requires the HttpUtils client to be a DefaultHttpClient, and its cookie
            // store holds the cookies set by this response.
            DefaultHttpClient httpClient = (DefaultHttpClient) utils.getHttpClient();
            ZalriroApi.cookieStore = httpClient.getCookieStore();
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();

            PreferencesCookieStore preferencesCookieStore = new PreferencesCookieStore(AppContext.getContext());
            // Clearing first leaves the saved cookies exactly those of this login, with none kept
            // from an earlier session.
            preferencesCookieStore.clear();
            for (Cookie cookie : cookies) {
                preferencesCookieStore.addCookie(cookie);
                // contentEquals is exact and case-sensitive, so only a cookie named "uid" sets the
                // uid. If several match, the last one wins.
                if (cookie.getName().contentEquals("uid")) {
                    ZalriroApi.uid = cookie.getValue();
                }
            }

            // If the body is not valid JSON or lacks ret or errDesc, the stack trace is printed
            // and the token keeps its previous value. The success toast and flow still run
            // afterwards.
            try {
                JSONObject jobj = new JSONObject(result);
                jobj.getString("ret");
                ZalriroApi.token = jobj.getString("errDesc");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(activity, "微信登录成功", Toast.LENGTH_SHORT)
                    .show();
            LoginActivity.onLoginSucceeded(this.activity);
        } else {
            Toast.makeText(activity, "微信登录失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
