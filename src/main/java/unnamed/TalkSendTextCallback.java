/*
 * Handles the result of sending a text message: either way it reloads the conversation, and on
 * failure it also logs the error and shows it in a toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.TalkActivity;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

public class TalkSendTextCallback implements TIMValueCallBack {

    final TalkActivity activity;

    public TalkSendTextCallback(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onSendSuccess((TIMMessage) result);
    }

    @Override
    public void onError(int code, String desc) { //发送消息失败
        // Codes 85 and 6011 get fixed texts (message too long; account missing or never logged
        // in), while other codes keep the SDK description.
        if (code == 85){
            desc = "消息太长";
        }else if (code == 6011){
            desc = "对方账号不存在或未登陆过！";
        }
        Log.e("IM", "send message failed. code: " + code + " errmsg: " + desc);
        // Unlike TalkSendMessageCallback, this callback shows the toast directly, without posting
        // to the UI thread.
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.talk_send_fail) + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
        TalkActivity.requestMessages(activity);
    }

    public void onSendSuccess(TIMMessage result) { //发送消息成功
        Log.e("IM", "Send text Msg ok");
        TalkActivity.requestMessages(activity);
    }

}
