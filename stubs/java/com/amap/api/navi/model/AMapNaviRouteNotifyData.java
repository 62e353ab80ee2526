// Stand-in for AMap navigation (com.amap.api.navi.model): a notice about the route; this stand-in computes none.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
