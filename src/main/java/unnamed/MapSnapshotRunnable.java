/*
 * Runnable that asks the activity's map for a snapshot, handing itself to MapSnapshotCallback so
 * the callback can reach the activity.
 */
package unnamed;

import com.zalriro.skater.activity.MapModelActivity;

public class MapSnapshotRunnable implements Runnable {
    final MapModelActivity activity;

    public MapSnapshotRunnable(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.baiduMap.snapshot(new MapSnapshotCallback(this));
    }
}
