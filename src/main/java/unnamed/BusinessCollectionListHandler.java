/*
 * Applies a loaded business collection list to the fragment on the handler's thread. Only what ==
 * 1 carries data: its obj text is parsed as JSON into BusinessCollectBean.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.BusinessCollectBean;
import com.zalriro.skater.fragment.BusinessCollectionFragment;

public class BusinessCollectionListHandler extends Handler {
    final BusinessCollectionFragment fragment;

    public BusinessCollectionListHandler(BusinessCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs before the switch, so the spinner stops for every message code and not only
        // after a successful load.
        BusinessCollectionFragment.getRefreshLayout(fragment).setRefreshing(false);
        switch (msg.what) {
            case 1:
                BusinessCollectBean bean = BusinessCollectionFragment.getGson(fragment).fromJson(msg.obj.toString(), BusinessCollectBean.class);
                // Clearing before adding bean.errDesc makes each load replace the shown rows
                // instead of appending to them. The adapter is notified afterwards so it redraws.
                BusinessCollectionFragment.getCollectList(fragment).clear();
                BusinessCollectionFragment.getCollectList(fragment).addAll(bean.errDesc);
                BusinessCollectionFragment.getAdapter(fragment).notifyDataSetChanged();
                break;

        }
    }

}
