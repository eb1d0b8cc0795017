// Stand-in for xUtils 2's RequestCallBack (not served): called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** While a download is written: its length (-1 when unknown) and the bytes so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
