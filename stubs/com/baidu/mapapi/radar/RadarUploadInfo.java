// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarUploadInfo {
    public String comments;
    public LatLng pt;
}
