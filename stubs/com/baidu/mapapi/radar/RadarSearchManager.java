// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt: a request finds no service and is refused.
package com.baidu.mapapi.radar;

public class RadarSearchManager {
    private static final RadarSearchManager INSTANCE = new RadarSearchManager();

    public static RadarSearchManager getInstance() {
        return INSTANCE;
    }

    public boolean nearbyInfoRequest(RadarNearbySearchOption option) {
        return false;
    }
}
