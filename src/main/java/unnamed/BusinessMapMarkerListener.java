/*
 * Fills the map screen's info panel when a marker is tapped. The marker's extras hold the business
 * as JSON under "markbean", which is parsed with Gson. The item's ID is tagged on the data layout,
 * and its name, address and a distance are shown. A single highlight marker is created on the
 * first tap and moved to the tapped position on later taps.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zalriro.skater.activity.BusinessMapActivity;
import com.zalriro.skater.bean.BusinessBean;

public class BusinessMapMarkerListener implements BaiduMap.OnMarkerClickListener {

	final BusinessMapActivity activity;

	public BusinessMapMarkerListener(BusinessMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * 地图Marker覆盖物点击事件监听函数
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers without extras change nothing, but the click is still consumed.
		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			BusinessBean.BusinessItem pointDetail = BusinessMapActivity.getGson(activity).fromJson(bundle.getString("markbean"),
					BusinessBean.BusinessItem.class);

			BusinessMapActivity.getDataLayout(activity).setTag(pointDetail.ID);
			BusinessMapActivity.getBusinessTitleView(activity).setText(pointDetail.Name);
			// The view returned by getTimeView is given the address.
			BusinessMapActivity.getTimeView(activity).setText(pointDetail.Address);

			// A Far value supplied with the item is shown as is; only a null or empty Far is
			// computed from the user's location.
			if (pointDetail.Far == null || "".equals(pointDetail.Far)) {
				// 计算对我的距离
				double distance = DistanceUtil.getDistance(BusinessMapActivity.getMyLocation(activity),
						BusinessMapActivity.parseLatLng(activity, pointDetail.Position));
				// From 1000 up, the distance is shown in km with one decimal, so 2345.6 gives
				// "2.3km". Below 1000 the int cast truncates, so 850.7 gives "850m".
				if (distance >= 1000) {
					pointDetail.Far = String.format("%.01fkm", (float) (distance / 1000));
				} else {
					pointDetail.Far = String.format("%dm", (int) distance);
				}
			}
			BusinessMapActivity.getDistanceView(activity).setText(pointDetail.Far);

			// The highlight marker is built once; later taps only move it.
			if (BusinessMapActivity.getSelectedMarker(activity) == null) {
				BusinessMapActivity.showSelectedMarker(activity, marker.getPosition());
			} else {
				BusinessMapActivity.getSelectedMarker(activity).setPosition(marker.getPosition());
			}
		}
		// Returning true consumes the click for every marker.
		return true;
	}
}
