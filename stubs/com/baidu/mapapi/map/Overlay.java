// Stand-in for the Baidu map SDK's Overlay (a map renderer is not rebuilt): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
