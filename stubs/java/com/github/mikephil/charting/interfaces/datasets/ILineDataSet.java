// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets): a line of entries with its
// style, as the line chart reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

public interface ILineDataSet {

    String getLabel();

    List<Entry> getValues();

    int getEntryCount();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    LineDataSet.Mode getMode();

    int getColor();

    /**
     * This takes no index here, while the library's getCircleColor takes the index of the circle.
     */
    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    IFillFormatter getFillFormatter();

    float getFormLineWidth();

    float getFormSize();

    float getValueTextSize();
}
