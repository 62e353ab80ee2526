// Stand-in for AMap navigation (com.amap.api.navi.model): a traffic facility ahead; this stand-in computes none.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
