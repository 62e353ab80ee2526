// Stand-in for AMap navigation (com.amap.api.navi.model): a speed camera ahead and its limit (km/h).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {

    private final int cameraSpeed;

    public AMapNaviCameraInfo(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }
}
