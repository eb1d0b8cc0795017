/*
 * Keeps link navigation inside the WebView, syncing the activity's cookies for each URL before
 * loading it. The match manager layout is visible only while a race info page loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.skater.activity.WebActivity;

public class RaceWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebActivity.syncActivityCookies(activity, url, false);
        view.loadUrl(url);
        // Returning true tells the WebView the URL is handled, because loadUrl above has already
        // started it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // The match is by prefix, so any race id after showRaceInfo/ shows the layout.
        if (url.startsWith(ZalriroApi.BASE_URL + "SkateRaceController/showRaceInfo/")) {
            WebActivity.getMatchManagerLayout(activity).setVisibility(View.VISIBLE);
        } else {
            WebActivity.getMatchManagerLayout(activity).setVisibility(View.GONE);
        }
    }

    final WebActivity activity;

    public RaceWebViewClient(WebActivity activity) {
        this.activity = activity;
    }
}
