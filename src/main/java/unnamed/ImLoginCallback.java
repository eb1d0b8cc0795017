/*
 * Handles the IM login result. On success it fills the application's shared IM user info,
 * registers the message listener and asks for the group list. Only then does it push the nickname
 * and avatar. On failure it only logs the code and message.
 */
package unnamed;

import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.base.BaseApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

public class ImLoginCallback implements TIMCallBack {
    //        im登录成功之后将当前userid和sig存入application中，用来在聊天时传递用户信息
    //	登录之后加载群组列表
    private final MainActivity activity;

    public ImLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.debug("IM", "login succ");
        // The identifier and signature are copied from the activity's current account fields, so
        // those must already be set when login succeeds.
        BaseApplication.getImUserInfo().setIdentifier(MainActivity.getAccountId(this.activity));
        BaseApplication.getImUserInfo().setUserSig(MainActivity.getUserSig(this.activity));
        MainActivity.doRegisterMessageListener(this.activity);
        //获取群列表
        TIMGroupManager.getInstance().getGroupList(new GroupListCallback(this));
        activity.updateNickname();
        activity.updateFaceUrl();
    }

    @Override
    public void onError(int code, String errmsg) {
        Logger.info("IM", "login imserver failed. code: " + code + " errmsg: " + errmsg);
    }
}
