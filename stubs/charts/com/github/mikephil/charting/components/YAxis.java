// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a chart's left or
// right axis. Where its labels would go is not kept: nothing is drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}
