/*
 * Opens a user's profile screen when a map marker is tapped. The user is identified by the userid
 * string in the marker's extra bundle.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.zalriro.skater.fragment.FindPlayFragment;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final FindPlayFragment fragment;

    public MarkerClickListener(FindPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        // A marker without extra info does nothing, yet true is returned for every marker, so the
        // map sees each tap as handled.
        if (bundle != null) {
            String userId = bundle.getString("userid");
            ActivityNavigator.openPersonMain(fragment.getActivity(), userId);
        }
        return true;
    }
}
