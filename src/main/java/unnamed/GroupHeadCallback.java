/*
 * Result callback for a group-face update that only logs the outcome under the IM tag; neither
 * branch touches the activity.
 */
package unnamed;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.tencent.TIMCallBack;

public class GroupHeadCallback implements TIMCallBack {
    final MatchesDetailActivity activity;

    public GroupHeadCallback(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        Logger.debug("IM", "head errorCode = " + i + " msg= " + s);
    }

    @Override
    public void onSuccess() {
        Logger.debug("IM", "success head = ");
    }
}
