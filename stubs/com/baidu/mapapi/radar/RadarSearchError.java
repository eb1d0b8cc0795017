// Stand-in for the Baidu radar (nearby people) cloud service, which is not rebuilt.
package com.baidu.mapapi.radar;

public enum RadarSearchError {
    RADAR_NO_ERROR, RADAR_NETWORK_ERROR
}
