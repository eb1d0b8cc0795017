/*
 * Applies results for the collected-matches list. Every message stops the pull-to-refresh spinner.
 * A message with what 1 has its object's text parsed by Gson, and the result replaces the
 * fragment's list before the list goes to the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.MatchCollectionBean;
import com.zalriro.skater.fragment.MatchCollectionFragment;

public class MatchCollectionHandler extends Handler {

	final MatchCollectionFragment fragment;

	public MatchCollectionHandler(MatchCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		fragment.getRefreshLayout().setRefreshing(false);

		switch (msg.what) {
			case 1:
				MatchCollectionBean bean = fragment.getGson().fromJson(msg.obj.toString(), MatchCollectionBean.class);
				// Clearing first makes each response a full replacement rather than an append.
				fragment.getCollectItems().clear();
				fragment.getCollectItems().addAll(bean.errDesc);
				fragment.getAdapter().setItems(fragment.getCollectItems());
				break;
		}
	}
}
