/*
 * Uses the message's what as an index into the fragment's nearby users. A valid index selects that
 * user, and a map marker is shown for the user if their location has two elements.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.zalriro.skater.fragment.FindPlayFragment;

public class NearbyUserHandler extends Handler {
    final FindPlayFragment fragment;

    public NearbyUserHandler(FindPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {

        // A null list, or an index at or past the list size, is ignored.
        if (fragment.getNearbyUsers() != null && fragment.getNearbyUsers().size() > message.what) {
            fragment.setSelectedUser(fragment.getNearbyUsers().get(message.what));
            if (fragment.getSelectedUser().location.size() == 2) {
                // LatLng takes latitude first, so location.get(1) is the latitude and get(0) the
                // longitude.
                fragment.showUserMarker(new LatLng(fragment.getSelectedUser().location.get(1), fragment.getSelectedUser().location.get(0)),
                        fragment.getSelectedUser().head, fragment.getSelectedUser().userid, message.what);
            }
        }
    }

}
