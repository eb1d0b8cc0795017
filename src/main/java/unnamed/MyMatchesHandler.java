/*
 * Every message stops the refresh spinner. A message with what 1 is parsed as a joined-match bean
 * with Gson, its errDesc entries replace the fragment's match list, and the adapter is told the
 * data changed. Fragment state is reached through static accessors that take the fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.JoinedMatchBean;
import com.zalriro.skater.fragment.MyMatchesFragment;

public class MyMatchesHandler extends Handler {
    final MyMatchesFragment fragment;

    public MyMatchesHandler(MyMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyMatchesFragment.getRefreshLayout(fragment).setRefreshing(false);

        switch (msg.what) {
            case 1:
                JoinedMatchBean bean = MyMatchesFragment.getGson(fragment).fromJson(msg.obj.toString(), JoinedMatchBean.class);
                // Clear followed by addAll changes the existing list in place rather than swapping
                // in a new one.
                MyMatchesFragment.getMatches(fragment).clear();
                MyMatchesFragment.getMatches(fragment).addAll(bean.errDesc);
                MyMatchesFragment.getAdapter(fragment).notifyDataSetChanged();
                break;
        }
    }
}
