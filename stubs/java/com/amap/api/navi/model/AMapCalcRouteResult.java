// Stand-in for AMap navigation (com.amap.api.navi.model): the outcome of a route calculation (0 is success, as
// the app reads it), with the ids of the calculated routes.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private final int errorCode;
    private final String errorDescription;
    private final int[] routeid;

    public AMapCalcRouteResult(int errorCode, String errorDescription, int[] routeid) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.routeid = routeid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
