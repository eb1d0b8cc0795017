package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.MatchCollectionBean;
import com.zalriro.skater.fragment.MatchCollectionFragment;

/**
 * Handler that replaces the collected matches list with the server response when msg.what is 1.
 */
public class MatchCollectionHandler extends Handler {

	final MatchCollectionFragment fragment;

	public MatchCollectionHandler(MatchCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Stops the spinner for every message, including failures, so a refresh never stays stuck.
		MatchCollectionFragment.getRefreshLayout(fragment).setRefreshing(false);

		switch (msg.what) {
			case 1:
				MatchCollectionBean bean = MatchCollectionFragment.getGson(fragment).fromJson(msg.obj.toString(), MatchCollectionBean.class);
				// The whole list is replaced rather than appended, because this screen loads
				// without pages.
				MatchCollectionFragment.getCollectItems(fragment).clear();
				MatchCollectionFragment.getCollectItems(fragment).addAll(bean.errDesc);
				MatchCollectionFragment.getAdapter(fragment).setData(MatchCollectionFragment.getCollectItems(fragment));
				break;
		}
	}
}
