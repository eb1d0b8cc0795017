/*
 * Waits for a user's head image to load, then puts that user's marker on the FindPlayFragment map.
 * When loading completes, the bitmap goes into the holder's head view, addMarker is called with
 * the stored location, name and index, and a message is sent to the fragment's handler. Start,
 * failure and cancel do nothing, so a user whose image never loads gets no marker.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.zalriro.skater.fragment.FindPlayFragment;

public class MarkerImageListener implements ImageLoadingListener {
    final FindPlayFragment fragment;
    final FindPlayFragment.MarkerHolder holder;
    final LatLng location;
    final String name;
    final int index;

    public MarkerImageListener(FindPlayFragment fragment, FindPlayFragment.MarkerHolder holder, LatLng location,
                               String name, int index) {
        this.fragment = fragment;
        this.holder = holder;
        this.location = location;
        this.name = name;
        this.index = index;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.getHeadView().setImageBitmap(loadedImage);
        fragment.addMarker(location, name, index);
        // The message code is the index offset by 5. For example, index 2 sends what 7.
        fragment.handler.sendEmptyMessage(index + 5);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
