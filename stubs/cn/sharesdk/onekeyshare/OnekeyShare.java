// Stand-in for ShareSDK (a sharing service is not rebuilt): records what a share is given; show() adds it to the
// shares made, which stand for what the platform would receive, and opens the service's page (SharePage).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnekeyShare {
    /** Every share shown, as the fields it was given. */
    public static final List<Map<String, Object>> SHARED = new ArrayList<Map<String, Object>>();

    private final Map<String, Object> fields = new HashMap<String, Object>();

    public void disableSSOWhenAuthorize() {
        fields.put("sso", false);
    }

    public void setDialogMode() {
        fields.put("dialog", true);
    }

    public void setSilent(boolean silent) {
        fields.put("silent", silent);
    }

    public void setPlatform(String platform) {
        fields.put("platform", platform);
    }

    public void setTitle(String title) {
        fields.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        fields.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        fields.put("text", text);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        fields.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        fields.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        fields.put("imagePath", imagePath);
    }

    public void setViewToShare(android.view.View view) {
        fields.put("view", view);
    }

    /**
     * Records the fields and opens SharePage; ShareSDK's OnekeyShare shows its share menu or the
     * platform's client instead.
     */
    public void show(Context context) {
        SHARED.add(new HashMap<String, Object>(fields));
        context.startActivity(new Intent(context, SharePage.class));
    }
}
