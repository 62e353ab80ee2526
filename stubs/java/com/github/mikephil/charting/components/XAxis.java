// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the x axis, labelled along the top
// of the chart as the library does by default.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
