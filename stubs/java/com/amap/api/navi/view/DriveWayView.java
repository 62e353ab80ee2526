// Stand-in for AMap navigation (com.amap.api.navi.view): the lane picture of the next junction; no lane data is
// computed here, so it stays empty.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapLaneInfo;

public class DriveWayView extends ImageView {

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the lanes of the junction; a lane info of this stand-in carries no lanes, so nothing is drawn. */
    public void loadDriveWayBitmap(AMapLaneInfo laneInfo) {
        setImageDrawable(null);
    }
}
