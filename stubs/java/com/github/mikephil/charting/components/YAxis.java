// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a y axis, labelled on its side of the
// chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
