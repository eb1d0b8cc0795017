/*
 * Shows a match web page in a WebView under a title bar with return, phone, join and collect
 * actions. onCreate reads the title, url, collect and join flags, phone and ids from the launching
 * Intent. It then sets the labels and click listeners from those flags, configures the WebView,
 * copies the HTTP client's cookies into the WebView cookie store and loads the url. Page scripts
 * can call back through a bridge object to open race news or team screens. Collect and uncollect
 * taps send requests through ZalriroApi with handlers that receive this activity.
 */
package com.zalriro.skater.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

import unnamed.ActivityNavigator;
import unnamed.CancelCollectHandler;
import unnamed.CollectHandler;
import unnamed.ZalriroApi;
import unnamed.Logger;
import unnamed.RaceWebViewClient;

/**
 * Handles its own clicks: onClick dispatches on the view id of the return, phone, join and collect
 * views.
 */
public class WebActivity extends Activity implements View.OnClickListener{


	@ViewInject(R.id.tv_title)
	private TextView titleView;		//标题
	@ViewInject(R.id.iv_return)
	private ImageView returnView;	//返回图标
	@ViewInject(R.id.activity_web_webbiew)
	private WebView webView;		//网页控件
	@ViewInject(R.id.ll_match_manger)
	private LinearLayout matchManagerLayout;	//比赛管理布局
	@ViewInject(R.id.ll_phone_web)
	private LinearLayout phoneLayout;
	@ViewInject(R.id.ll_join_web)
	private LinearLayout joinLayout;
	@ViewInject(R.id.ll_collect_web)
	private LinearLayout collectLayout;
	@ViewInject(R.id.tv_collect_web)
	private TextView collectText;
	@ViewInject(R.id.tv_join_web)
	private TextView joinText;

	/**
	 * Created in initViews and used for the collect and uncollect requests.
	 */
	private ZalriroApi api;
	private Gson gson;

	/**
	 * Filled in loadIntentExtras; each stays null when its extra is missing or the Intent has no
	 * extras.
	 */
	private String title;
	private String url;
	/**
	 * Collect state as text, where "1" means collected; it is replaced through setIsCollect and
	 * read on each collect tap to choose between adding and cancelling.
	 */
	private String isCollect;
	private String isJoin;
	private String phone;
	/**
	 * Sent when cancelling a collection; it can be replaced through setCollectId.
	 */
	private String collectId;
	/**
	 * Sent when adding a collection and when opening the sign-up page.
	 */
	private String matchId;

	// Accessors used by the web view client and the collect callbacks
	public static LinearLayout getMatchManagerLayout(WebActivity activity) {
		return activity.matchManagerLayout;
	}

	/**
	 * Stores the new flag and returns the same value, so a caller can use it inside one
	 * expression.
	 */
	public static String setIsCollect(WebActivity activity, String isCollect) {
		activity.isCollect = isCollect;
		return isCollect;
	}

	/**
	 * Lets outside callers rerun syncCookies; with clear true, the WebView's existing cookies are
	 * removed before the copy.
	 */
	public static void syncActivityCookies(WebActivity activity, String url, boolean clear) {
		activity.syncCookies(url, clear);
	}

	public static LinearLayout getCollectLayout(WebActivity activity) {
		return activity.collectLayout;
	}

	public static String setCollectId(WebActivity activity, String collectId) {
		activity.collectId = collectId;
		return collectId;
	}

	public static Gson getGson(WebActivity activity) {
		return activity.gson;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		// Must run after setContentView because it fills the @ViewInject fields from the inflated
		// layout, and every step below reads those fields.
		ViewUtils.inject(this);

		// Extras must be read before initViews and bindListeners, because the labels and listeners
		// depend on the collect and join flags.
		loadIntentExtras();
		initViews();

		bindListeners();

		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// This second cache-mode call replaces the LOAD_CACHE_ELSE_NETWORK value set above, so
		// pages are loaded from the network without using the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Page scripts reach JavaScriptBridge through a global object named JavaScriptInterface;
		// only methods marked @JavascriptInterface can be called.
		webView.addJavascriptInterface(new JavaScriptBridge(), "JavaScriptInterface");
		// Cookies are copied before loadUrl so the first request already carries them; clear set
		// to true drops any cookies left from earlier pages.
		syncCookies(url, true);
		webView.setWebViewClient(new RaceWebViewClient(this));
		webView.loadUrl(url);
	}

	private void loadIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title");
			url = extras.getString("url");
			isCollect = extras.getString("iscollect");
			phone = extras.getString("phone");
			collectId = extras.getString("collectid");
			matchId = extras.getString("matchid");
			isJoin = extras.getString("isjoin");
		}
	}

	private void initViews() {
		api = new ZalriroApi();
		gson = new Gson();

		titleView.setText(title);
		returnView.setVisibility(View.VISIBLE);

		// Exactly "1" shows the collected label, and any other non-null value shows the
		// not-collected label; null leaves the layout's own text.
		if (isCollect != null && "1".equals(isCollect)) {
			showCollected();
		} else if (isCollect != null) {
			showNotCollected();
		}

		// Only "1" changes the join label; any other value leaves the layout text as it is.
		if (isJoin != null && "1".equals(isJoin)) {
			joinText.setText(R.string.aleardy_join);
		}
	}

	private void bindListeners() {
		returnView.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		// The join tap is wired only when the flag is null, empty or "0"; for any other value,
		// such as "1", the join area has no listener and taps do nothing.
		if(isJoin==null||"".equals(isJoin)||"0".equals(isJoin)){
			joinLayout.setOnClickListener(this);
		}
	}

	private void syncCookies(String url, boolean clear) {
		// No cookies are copied when the page title equals the protocol string resource.
		if (!title.equals(getString(R.string.protocal))) {
			// 创建一个实例，以便于我管理cookie
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager instance = CookieManager.getInstance();
			instance.setAcceptCookie(true);
			// When clear is true, both session and persistent cookies are removed before the copy.
			if (clear) {
				instance.removeSessionCookie();//移除
				instance.removeAllCookie();
			}
			// 遍历获取到的所有name-value对，添加到CookieManager
			List<Cookie> cookies = ZalriroApi.cookieStore.getCookies();
			// cs grows in step with the loop, so cs.get(i) is the string just added for cookie i.
			List<String> cs= new ArrayList<String>();
			for (int i = 0; i < cookies.size(); i++) {
				Cookie cookie = cookies.get(i);
				// For example, a cookie named sid with value 42, domain host and path / becomes
				// "sid=42;domain=host;path=/" and is set for the given url.
				cs.add(cookie.getName() + "=" + cookie.getValue() +";domain="+ cookie.getDomain()+";path="+cookie.getPath());
				instance.setCookie(url, cs.get(i));
			}	
			// Pushes the copied cookies to the WebView's store now rather than waiting for the
			// next periodic sync.
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * Page scripts call these methods on a WebView background thread, not the main thread; each
	 * method logs the race id and passes it to ActivityNavigator.
	 */
	public class JavaScriptBridge {

		@JavascriptInterface
		public void jumpClientRaceNews(String raceId) {
			Logger.log("RaceNews", raceId);
			ActivityNavigator.openFastNews(WebActivity.this, raceId);
		}

		@JavascriptInterface
		public void jumpClientRaceTeams(String raceId) {
			Logger.log("RaceTeams", raceId);
			ActivityNavigator.openMatchTeamList(WebActivity.this, raceId);
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			// The return icon first steps back through the WebView history and closes the screen
			// only when there is no earlier page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		case R.id.ll_phone_web:
			dialPhone(phone);
			break;
		case R.id.ll_join_web:
			// 1005: request code of the sign-up page, checked in onActivityResult
			ActivityNavigator.openMatchSign(this, matchId, 1005);
			break;
		case R.id.ll_collect_web:
			// Any value other than "1", including null, adds a collection.
			if ("1".equals(isCollect)) {
				cancelCollect();
			} else {
				addCollect();
			}
			break;
		}

	}

	private void cancelCollect() {
		// Disabling the layout stops further taps until something enables it again; cancelling
		// sends collectId, while addCollect below sends matchId.
		collectLayout.setEnabled(false);
		api.deleteRaceCollection(collectId, new CancelCollectHandler(this));
	}

	private void addCollect() {
		collectLayout.setEnabled(false);
		api.addRaceCollection(matchId, new CollectHandler(this));
	}

	public void showNotCollected() {
		collectText.setText(R.string.collect_match);
	}

	public void showCollected() {
		collectText.setText(R.string.already_collect);
	}

	private void dialPhone(String phone) {
		// 通过intent跳转到拨号的activity之中
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// For phone "12345" this builds tel:12345; ACTION_DIAL opens the dialer with the number
		// filled in and does not place the call.
		Uri data = Uri.parse(String.format("tel:%s", phone));
		intent.setData(data);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		// Cookie syncing runs only while the screen is in the foreground: it starts here and stops
		// in onPause.
		MobclickAgent.onResume(this);
		CookieSyncManager.getInstance().startSync();
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key works like the return icon: it goes back in page history when possible, and
		// otherwise the default handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result from the sign-up page opened with code 1005 closes this page too;
		// any other result goes to the default handling.
		if (requestCode == 1005 && resultCode == RESULT_OK) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
