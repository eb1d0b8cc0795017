/*
 * Radar refresh listener that formats the radar manager's elapsed time with DurationFormat and
 * writes it into the map screen's duration text on every refresh.
 */
package unnamed;

import com.zalriro.skater.activity.MapModelActivity;

public class SpeedTextUpdater implements RadarManager.RadarRefreshListener {
    private final MapModelActivity activity;

    public SpeedTextUpdater(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MapModelActivity.getDurationText(this.activity).setText(DurationFormat.format(MapModelActivity.getRadarManager(activity).elapsedTime));
    }
}
