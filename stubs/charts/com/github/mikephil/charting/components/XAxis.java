// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: a chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
