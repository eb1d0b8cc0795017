// Stand-in for xUtils 2's PreferencesCookieStore (not served): an httpclient CookieStore kept in
// SharedPreferences, so a login's cookies outlive the process.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.Date;
import java.util.List;

public class PreferencesCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final BasicCookieStore cookies = new BasicCookieStore();

    public PreferencesCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (String name : prefs.getAll().keySet()) {
            String[] parts = prefs.getString(name, "").split("\n", -1);
            BasicClientCookie cookie = new BasicClientCookie(name, parts[0]);
            cookie.setDomain(parts.length > 1 ? parts[1] : null);
            cookie.setPath(parts.length > 2 ? parts[2] : null);
            cookies.addCookie(cookie);
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        cookies.addCookie(cookie);
        prefs.edit().putString(cookie.getName(), cookie.getValue() + "\n" + cookie.getDomain() + "\n" + cookie.getPath()).commit();
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        return cookies.clearExpired(date);
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        prefs.edit().clear().commit();
    }
}
