/*
 * Handles each Baidu location fix for the LocationClient it was built with. A usable fix is copied
 * into BaseApplication's static latitude, longitude and city fields, and a detailed report is
 * logged. After that, BaseApplication's stopLocation is called. A null fix or one with the
 * criteria-error type only shows a failure toast.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;

/***
 * 监听百度地图定位回调
 */
public class LocationReceiver implements BDLocationListener {

    /**
     * Used only to add the SDK version to the logged report.
     */
    private LocationClient locationClient;
    public LocationReceiver(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // On a null or failed fix a toast is shown and the shared coordinates in BaseApplication
        // keep their previous values.
        if (location==null || location.getLocType() == BDLocation.TypeCriteriaException){
            ToastUtil.show(AppContext.getString(R.string.failed_location));
        }else {
            BaseApplication.latitude = location.getLatitude();
            BaseApplication.longitude = location.getLongitude();
            BaseApplication.city = location.getCity();
            Logger.debug("定位成功","---------------------------");

            // Starts with room for 256 characters and grows as needed.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude()+"");
            sb.append("\nlongitude : ");
            sb.append(location.getLongitude()+"");
            // This log covers only time, type, latitude and longitude; the fuller report is logged
            // again below.
            Logger.debug("定位信息----------------",sb.toString());
            sb.append("\nlontitude : ");
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // Extra fields depend on the fix type: GPS fixes add speed and satellite count,
            // network fixes add province, city, district and address, and other types add neither.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\n省：");
                sb.append(location.getProvince());
                sb.append("\n市：");
                sb.append(location.getCity());
                sb.append("\n区/县：");
                sb.append(location.getDistrict());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            }

            sb.append("\nsdk version : ");
            sb.append(locationClient.getVersion());
            sb.append("\nisCellChangeFlag : ");
            sb.append(location.isCellChangeFlag());
            Logger.debug("MyLocationListenner", sb.toString());

            // Reached only after a usable fix, never on the failure branch.
            BaseApplication.getInstance().stopLocation();
        }
    }
}
