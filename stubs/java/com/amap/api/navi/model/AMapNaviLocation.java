// Stand-in for AMap navigation (com.amap.api.navi.model): the position during navigation: point, bearing
// (degrees), speed (km/h) and where on the route it is.
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final float bearing;
    private final float speed;
    private final int curStepIndex;
    private final int curPointIndex;

    public AMapNaviLocation(NaviLatLng coord, float bearing, float speed, int curStepIndex, int curPointIndex) {
        this.coord = coord;
        this.bearing = bearing;
        this.speed = speed;
        this.curStepIndex = curStepIndex;
        this.curPointIndex = curPointIndex;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    public int getCurPointIndex() {
        return curPointIndex;
    }
}
