/*
 * Delivers the nearby-users reply to FindPlayFragment on the handler's thread. For what == 1, the
 * message obj text is parsed into NearbyBean, stored on the fragment, and then shown with
 * showNearbyUsers. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.NearbyBean;
import com.zalriro.skater.fragment.FindPlayFragment;

public class FindPlayHandler extends Handler {
    final FindPlayFragment fragment;

    public FindPlayHandler(FindPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:// 附近的人
                NearbyBean nearbyBean = fragment.getGson().fromJson(msg.obj.toString(), NearbyBean.class);
                fragment.setNearbyBean(nearbyBean);
                fragment.showNearbyUsers();
                break;
        }
    }
}
