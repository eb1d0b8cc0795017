/*
 * Logs under the "IM" tag whether setting the face URL on the IM profile succeeded. On failure it
 * includes the error code and description.
 */
package unnamed;

import com.zalriro.skater.activity.UserInfoActivity;
import com.tencent.TIMCallBack;

public class FaceUrlCallBack implements TIMCallBack {
    @Override
    public void onError(int code, String desc) {
        Logger.log("IM", "setFaceUrl failed. code: " + code + " errmsg: " + desc);
    }

    @Override
    public void onSuccess() {
        Logger.log("IM", "setFaceUrl success");
    }

    final UserInfoActivity activity;

    public FaceUrlCallBack(UserInfoActivity activity) {
        this.activity = activity;
    }
}
