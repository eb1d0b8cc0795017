// Stand-in for the Tencent download SDK (not served): copies the URL's bytes to a file in the app's cache
// folder, off the main thread, reporting progress and the result to the listener.
package com.tencent.download;

import android.content.Context;

import com.tencent.download.core.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    public interface DownloadListener {
        void onDownloadCanceled(String url);

        void onDownloadFailed(String url, DownloadResult result);

        void onDownloadProgress(String url, long totalSize, float progress);

        void onDownloadSucceed(String url, DownloadResult result);
    }

    private final File folder;

    public Downloader(Context context, String name, String appId) {
        folder = new File(context.getCacheDir(), "download/" + name);
    }

    public boolean download(final String url, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(folder, Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1));
                target.getParentFile().mkdirs();
                try {
                    URLConnection connection = new URL(url).openConnection();
                    long total = connection.getContentLengthLong();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[64 * 1024];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            listener.onDownloadProgress(url, total, total > 0 ? (float) done / total : 0f);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } catch (Exception e) {
                    listener.onDownloadFailed(url, new DownloadResult(null));
                    return;
                }
                listener.onDownloadSucceed(url, new DownloadResult(target.getPath()));
            }
        }).start();
        return true;
    }
}
