// Stand-in for AMap navigation (com.amap.api.navi.model): one step of a route, its points, length (m) and time
// (s).
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {

    private final List<NaviLatLng> coords;
    private final int length;
    private final int time;

    public AMapNaviStep(List<NaviLatLng> coords, int length, int time) {
        this.coords = coords;
        this.length = length;
        this.time = time;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }
}
