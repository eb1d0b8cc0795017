/*
 * Result callback for setting the IM avatar URL. It logs success, or the error code and message on
 * failure, under the "IM" tag and changes nothing else.
 */
package unnamed;

import com.zalriro.skater.activity.MainActivity;
import com.tencent.TIMCallBack;

public class ImFaceUrlCallback implements TIMCallBack{
    private final MainActivity activity;

    public ImFaceUrlCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errmsg) {
        Logger.info("IM", "setFaceUrl failed. code: " + code + " errmsg: " + errmsg);
    }
    @Override
    public void onSuccess() {
        Logger.info("IM", "setFaceUrl success");
    }
}
