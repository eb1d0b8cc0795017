/*
 * Receives the map snapshot requested by MapSnapshotRunnable, stores it with captures of the share
 * header and footer views in BaseApplication fields, then opens ShareActivity and confirms with a
 * toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.zalriro.skater.R;
import com.zalriro.skater.activity.MapModelActivity;
import com.zalriro.skater.activity.ShareActivity;
import com.zalriro.skater.base.BaseApplication;

class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    final MapSnapshotRunnable runner;

    MapSnapshotCallback(MapSnapshotRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        // All three bitmaps are stored before ShareActivity.start, so they are in place by the
        // time the share screen is launched.
        BaseApplication.getInstance().photoBitmap = snapshot;
        BaseApplication.getInstance().headBitmap = LatLngCodec.captureView(MapModelActivity.getShareHeaderView(runner.activity));
        BaseApplication.getInstance().cardBitmap = LatLngCodec.captureView(MapModelActivity.getShareFooterView(runner.activity));
        ShareActivity.start(runner.activity);
        Toast.makeText(runner.activity, R.string.screen_shot_success, Toast.LENGTH_SHORT).show();
    }
}
