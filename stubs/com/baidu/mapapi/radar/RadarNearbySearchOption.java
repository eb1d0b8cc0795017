// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarNearbySearchOption {
    LatLng center;
    int pageNum;
    int radius;

    public RadarNearbySearchOption centerPt(LatLng center) {
        this.center = center;
        return this;
    }

    public RadarNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public RadarNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
