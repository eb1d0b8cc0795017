// Stand-in for the Baidu map SDK's Polyline (a map renderer is not rebuilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final int width;
    final int color;
    final List<LatLng> points;
    private boolean dotted;

    Polyline(int width, int color, List<LatLng> points) {
        this.width = width;
        this.color = color;
        this.points = points;
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
    }
}
