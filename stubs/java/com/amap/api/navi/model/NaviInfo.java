// Stand-in for AMap navigation (com.amap.api.navi.model): guidance during navigation: roads, distances (m),
// time left (s), traffic lights left and the turn icon (none here).
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class NaviInfo {

    private final String currentRoadName;
    private final String nextRoadName;
    private final int curStepRetainDistance;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int routeRemainLightCount;

    public NaviInfo(String currentRoadName, String nextRoadName, int curStepRetainDistance, int pathRetainDistance,
                    int pathRetainTime, int routeRemainLightCount) {
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.routeRemainLightCount = routeRemainLightCount;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getRouteRemainLightCount() {
        return routeRemainLightCount;
    }

    /**
     * Always returns null in this stub, unlike AMap navigation, whose NaviInfo gives the bitmap of
     * the icon for the next turn, so callers here always get no icon.
     */
    public Bitmap getIconBitmap() {
        return null;
    }
}
