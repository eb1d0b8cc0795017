// Stand-in for the Baidu location SDK's listener (location service not rebuilt).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
