// Stand-in for AMap navigation (com.amap.api.navi.model): a service area ahead; this stand-in computes none.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
