/*
 * Join-group callback whose success and error methods both do nothing, so the join result is
 * neither shown nor logged.
 */
package unnamed;

import com.zalriro.skater.activity.MatchesDetailActivity;
import com.tencent.TIMCallBack;

public class MatchesGroupJoinCallback implements TIMCallBack {
    final MatchesDetailActivity activity;

    public MatchesGroupJoinCallback(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {

    }
}
