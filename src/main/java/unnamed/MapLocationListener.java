/*
 * Consumes each location fix for the map screen: it updates the my-location marker, centres the
 * map once on the first fix, and while the activity's radar manager holds track segments it
 * extends and redraws the route and refreshes the distance, speed and calorie texts. It also cuts
 * per-kilometre splits, reading and writing counters on the radar manager and the BLE manager's
 * step total, so those fields form one running state across fixes. The split code treats stepCount
 * 1 as the first kilometre.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zalriro.skater.activity.MapModelActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SkiddingBean;
import com.zalriro.skater.bean.UserInfoBean;

import java.util.Calendar;

public class MapLocationListener implements RadarManager.RadarLocationCallback {
    final MapModelActivity activity;

    public MapLocationListener(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(BDLocation location) {
        // Null fixes, and fixes arriving when the activity has no map view, are dropped.
        if (location != null && activity.mapView != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix zooms to level 19 and records the start point; clearing the flag
            // first makes later fixes skip this.
            if (MapModelActivity.isFirstLocation(activity)) {
                MapModelActivity.setFirstLocation(activity, false);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 19);
                activity.baiduMap.animateMapStatus(u);
                MapModelActivity.setStartPoint(activity, new LatLng(location.getLatitude(), location.getLongitude()));
            }
            // With no track segments only the marker moves; route, stats and splits are all
            // skipped.
            if (!MapModelActivity.getRadarManager(activity).trackSegments.isEmpty()) {
                MapModelActivity.setEndPoint(activity, new LatLng(location.getLatitude(), location.getLongitude()));
                MapModelActivity.addRoutePoint(activity, ll);
                activity.drawTrack();
                // 里程与速度
                MapModelActivity.setMileage(activity, (float) (MapModelActivity.getRadarManager(activity).totalDistance / 1000.0));
                String strMileage = DurationFormat.formatFloat(MapModelActivity.getMileage(activity));
                String mileage = strMileage + "km";
                MapModelActivity.getMileageText(activity).setText(TextHighlighter.highlight(strMileage, mileage, 60, Color.WHITE));
                // Speed is totalDistance times 3600 over elapsedTime; with metres and milliseconds
                // that is km/h, e.g. 2000 over 600000 gives 12.
                String speed = String.valueOf(MapModelActivity.getRadarManager(activity).formatDistance((float) MapModelActivity.getRadarManager(activity).totalDistance * 3600 / MapModelActivity.getRadarManager(activity).elapsedTime));
                MapModelActivity.getSpeedText(activity).setText(speed);

                // 卡路里
                UserInfoBean userInfo = BaseApplication.getInstance().userInfo;
                if (userInfo != null) {
                    // Age counts only years: the current year minus the first dash-separated part
                    // of Birthday; a non-numeric part makes parseInt throw.
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    String[] dates = userInfo.errDesc.Birthday.split("-");
                    int years = currentYear - Integer.parseInt(dates[0]);
                    // The time argument is kiloCounter over 3600, e.g. 1800 gives 0.5.
                    float time = (float) (MapModelActivity.getRadarManager(activity).kiloCounter / 3600.0);
                    // Weight is stored as text and parsed here, so a non-numeric value throws.
                    float calorie = PriceCalculator.calculateFare(userInfo.errDesc.Sex, years, Float.parseFloat(userInfo.errDesc.Weight), time);
                    MapModelActivity.getCalorieText(activity).setText(String.valueOf(DurationFormat.formatDouble((double) calorie)));
                }

                // 每满一公里记录分段数据
                if (MapModelActivity.getMileage(activity) >= MapModelActivity.getRadarManager(activity).stepCount) {
                    // 每公里速度
                    SkiddingBean.EveryKiloSpeed.KiloTimes kiloTimes = new SkiddingBean.EveryKiloSpeed.KiloTimes();
                    // Each split records the kilometre number, total elapsed seconds and the
                    // seconds since the previous split, e.g. elapsedTime 900000 with distanceBase
                    // 540000 gives duration 900 and speedDuration 360.
                    kiloTimes.kilometer = String.valueOf(MapModelActivity.getRadarManager(activity).stepCount);
                    kiloTimes.duration = String.valueOf(MapModelActivity.getRadarManager(activity).elapsedTime / 1000);
                    kiloTimes.speedDuration = String
                            .valueOf((MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase) / 1000);
                    MapModelActivity.getRadarManager(activity).kiloTimes.add(kiloTimes);
                    // 每公里步频
                    SkiddingBean.StepRate.StepTimes stepTimes = new SkiddingBean.StepRate.StepTimes();
                    stepTimes.kilometer = String.valueOf(MapModelActivity.getRadarManager(activity).stepCount);
                    // Steps for this kilometre are the BLE step total minus speedCount, the total
                    // at the previous split, e.g. 5200 minus 4100 gives 1100.
                    stepTimes.steps = String.valueOf(MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount);
                    stepTimes.totalSteps = String.valueOf(MapModelActivity.getBleManager(activity).stepCount);
                    MapModelActivity.getRadarManager(activity).stepTimes.add(stepTimes);
                    // 最快/最慢每公里时间与步频
                    if (MapModelActivity.getRadarManager(activity).stepCount == 1) {
                        MapModelActivity.getRadarManager(activity).lastTrackTime = MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase;
                        MapModelActivity.getRadarManager(activity).lastUploadTime = MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase;
                        MapModelActivity.getRadarManager(activity).uploadCount = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount;
                        MapModelActivity.getRadarManager(activity).pointCount = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount;
                    } else {
                        if (MapModelActivity.getRadarManager(activity).lastTrackTime < MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase) {
                            MapModelActivity.getRadarManager(activity).lastTrackTime = MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase;
                        }
                        if (MapModelActivity.getRadarManager(activity).lastUploadTime > MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase) {
                            MapModelActivity.getRadarManager(activity).lastUploadTime = MapModelActivity.getRadarManager(activity).elapsedTime - MapModelActivity.getRadarManager(activity).distanceBase;
                        }
                        if (MapModelActivity.getRadarManager(activity).uploadCount > MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount) {
                            MapModelActivity.getRadarManager(activity).uploadCount = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount;
                        }
                        if (MapModelActivity.getRadarManager(activity).pointCount < MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount) {
                            MapModelActivity.getRadarManager(activity).pointCount = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRadarManager(activity).speedCount;
                        }
                    }
                    // 重新设置标志位
                    MapModelActivity.getRadarManager(activity).distanceBase = MapModelActivity.getRadarManager(activity).elapsedTime;
                    MapModelActivity.getRadarManager(activity).speedCount = MapModelActivity.getBleManager(activity).stepCount;
                    // Raising stepCount moves the threshold to the next whole kilometre; one split
                    // is cut per fix, so a fix that passes two kilometres records one and a
                    // following fix with segments records the next.
                    MapModelActivity.getRadarManager(activity).stepCount++;
                }
            }
        }
    }
}
