// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.dataprovider): what a fill formatter
// may read from the chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();

    YAxis getAxisLeft();
}
