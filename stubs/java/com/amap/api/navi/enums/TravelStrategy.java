// Stand-in for AMap navigation (com.amap.api.navi.enums): one route or several for riding and walking.
package com.amap.api.navi.enums;

public enum TravelStrategy {
    SINGLE,
    MULTIPLE
}
