// Stand-in for the Baidu map SDK's OverlayOptions (a map renderer is not rebuilt): makes an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
