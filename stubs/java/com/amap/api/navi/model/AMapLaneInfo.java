// Stand-in for AMap navigation (com.amap.api.navi.model): the lanes at the next junction; this stand-in computes none.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
