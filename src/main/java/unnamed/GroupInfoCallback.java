/*
 * Handles the IM SDK's group-detail reply for NotificationAdapter. It turns each returned group
 * into a MatchSimpleInfo and stores it in the adapter's group cache under the group name. It then
 * refreshes the list so getView can read the cached title and icon.
 */
package unnamed;

import com.zalriro.skater.bean.MatchSimpleInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMValueCallBack;

import java.util.Iterator;
import java.util.List;

class GroupInfoCallback implements TIMValueCallBack {
    final NotificationAdapter adapter;

    GroupInfoCallback(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast: the SDK hands the result over as an Object holding a list of group
        // details.
        List<TIMGroupDetailInfo> groups = (List) o;
        onGroupsLoaded(groups);
    }

    public void onGroupsLoaded(List<TIMGroupDetailInfo> groups) {
        Iterator<TIMGroupDetailInfo> it = groups.iterator();
        while (it.hasNext()) {
            TIMGroupDetailInfo info = it.next();
            MatchSimpleInfo simpleGroup = new MatchSimpleInfo();
            // The group introduction becomes the title that NotificationAdapter shows in place of
            // the raw name.
            simpleGroup.title = info.getGroupIntroduction();
            simpleGroup.Icon = info.getFaceUrl();
            adapter.groupInfoCache.put(info.getGroupName(), simpleGroup);
        }
        // Rebinds the rows, which now find cache entries instead of sending further requests.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int i, String s) {
        // Only logs the failure. The cache stays empty for that group, so the next bind requests
        // it again.
        Logger.error("IM", "errorCode = " + i + " msg= " + s);
    }
}
