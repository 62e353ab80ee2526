// Stand-in for AMap navigation (com.amap.api.navi.model): statistics of cruising without a route; this stand-in computes none.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
