/*
 * Logs under the "IM" tag whether the nickname update on the IM profile succeeded or failed. It
 * takes no other action on either outcome.
 */
package unnamed;

import com.zalriro.skater.activity.UserInfoActivity;
import com.tencent.TIMCallBack;

public class NickNameCallBack implements TIMCallBack {
    @Override
    public void onError(int code, String desc) {
        // 错误码code和错误描述desc，可用于定位请求失败原因
        Logger.log("IM", "setNickName failed. code: " + code + " errmsg: " + desc);
    }

    @Override
    public void onSuccess() {
        Logger.log("IM", "setNickName success");
    }

    final UserInfoActivity activity;

    public NickNameCallBack(UserInfoActivity activity) {
        this.activity = activity;
    }

}
