/*
 * Receives the group list requested after IM login. On success the result is treated as a list of
 * group base infos and each group id is mapped to its name. On error the code is logged.
 */
package unnamed;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupListCallback implements TIMValueCallBack {
    private final ImLoginCallback loginCallback;

    GroupListCallback(ImLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.info("IM", "get gruop list failed: " + code + " desc");
    }

    @Override
    public void onSuccess(Object retObj) {
        // Unchecked cast: the result must be a List of TIMGroupBaseInfo, or the loop throws
        // ClassCastException.
        collectGroupNames((List) retObj);
    }

    public void collectGroupNames(List<TIMGroupBaseInfo> groupInfos) {

        Map<String, String> groupNames = new HashMap<String, String>();
        for (TIMGroupBaseInfo imGroupInfo : groupInfos) {
            // A duplicate group id keeps the last name seen.
            groupNames.put(imGroupInfo.getGroupId(), imGroupInfo.getGroupName());
        }
    }
}
