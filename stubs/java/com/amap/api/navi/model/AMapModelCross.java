// Stand-in for AMap navigation (com.amap.api.navi.model): a 3D model of a junction; this stand-in computes none.
package com.amap.api.navi.model;

public class AMapModelCross {
}
