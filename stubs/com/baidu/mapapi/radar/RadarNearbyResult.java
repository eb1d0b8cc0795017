// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt.
package com.baidu.mapapi.radar;

import java.util.List;

public class RadarNearbyResult {
    public List<RadarNearbyInfo> infoList;
    public int pageNum;
    public int totalNum;
}
