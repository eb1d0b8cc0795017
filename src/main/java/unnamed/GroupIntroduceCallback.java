/*
 * Result callback for a group-introduction update that only logs success or the error code and
 * message under the IM tag, with no effect on the activity.
 */
package unnamed;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.tencent.TIMCallBack;

public class GroupIntroduceCallback implements TIMCallBack {
    final MatchesDetailActivity activity;

    public GroupIntroduceCallback(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        Logger.debug("IM", "errorCode = " + i + " msg= " + s);
    }

    @Override
    public void onSuccess() {
        Logger.debug("IM", "introudceSuccess");
    }
}
