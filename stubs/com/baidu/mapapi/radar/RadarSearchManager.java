// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt: a request finds no service and is refused.
package com.baidu.mapapi.radar;

public class RadarSearchManager {
    public boolean nearbyInfoRequest(RadarNearbySearchOption option) {
        return false;
    }
}
