/*
 * Receives the member data submitted from MatchSignSetDataFragment, shows loading, parses the JSON
 * into a SignDataBean stored on the activity and then calls submitSign.
 */
package unnamed;

import com.zalriro.skater.activity.MatchSignActivity;
import com.zalriro.skater.bean.SignDataBean;
import com.zalriro.skater.fragment.MatchSignSetDataFragment;

public class MatchSignDataListener implements MatchSignSetDataFragment.OnSubmitListener {
    final MatchSignActivity activity;

    public MatchSignDataListener(MatchSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String memberData) {
        activity.showLoading();
        Logger.debug("memberData", memberData);
        MatchSignActivity.setSignData(activity, MatchSignActivity.getGson(activity).fromJson(memberData, SignDataBean.class));
        activity.submitSign();
    }
}
