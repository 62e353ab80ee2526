// Stand-in for AMap navigation (com.amap.api.navi.model): a start or end of riding and walking routes.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
