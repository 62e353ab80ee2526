// Stand-in for AMap navigation (com.amap.api.navi.model): congestion while cruising without a route; this stand-in computes none.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
