package unnamed;

import com.zalriro.skater.activity.MainActivity;
import com.tencent.TIMCallBack;

/**
 * Result callback for setting the IM nickname. It logs success, or the error code and message on
 * failure, under the "IM" tag and changes nothing else.
 */
public class ImNickNameCallback implements TIMCallBack{
    private final MainActivity activity;

    public ImNickNameCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errmsg) {
        Logger.info("IM", "setNickName failed. code: " + code + " errmsg: " + errmsg);
    }

    @Override
    public void onSuccess() {
        Logger.info("IM", "setNickName success");
    }
}
