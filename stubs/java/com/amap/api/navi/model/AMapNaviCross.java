// Stand-in for AMap navigation (com.amap.api.navi.model): the enlarged picture of a junction.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class AMapNaviCross {

    private final Bitmap bitmap;

    public AMapNaviCross(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
