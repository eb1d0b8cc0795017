/*
 * Handles the result of sending a message: success reloads messages, and failure logs the error
 * and hands code and text to TalkSendFailRunnable on the UI thread.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.activity.TalkActivity;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

public class TalkSendMessageCallback implements TIMValueCallBack {

    final TalkActivity activity;

    public TalkSendMessageCallback(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onSendSuccess((TIMMessage) result);
    }

    @Override
    public void onError(int code, String desc) { //发送消息失败
        Log.e("IM", "send message failed. code: " + code + " errmsg: " + desc);
        // Code 6011 gets a fixed text saying the other account does not exist or has never logged
        // in.
        if (code == 6011){
            desc = "对方账号不存在或未登陆过！";
        }
        final String errMsg = desc;
        // The toast and reload touch views, so they run on the UI thread rather than directly in
        // the SDK callback.
        activity.runOnUiThread(new TalkSendFailRunnable(this,code,errMsg));
    }

    public void onSendSuccess(TIMMessage result) { //发送消息成功
        Log.e("IM", "SendMsg ok");
        // The returned message is not used; the list is refreshed by reloading the page.
        TalkActivity.requestMessages(activity);
    }
}
