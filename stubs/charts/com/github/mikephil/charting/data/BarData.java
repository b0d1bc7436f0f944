// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData: the data of a BarChart.
// The chart stand-ins draw nothing, so the width of the bars is not kept.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float barWidth) {
    }
}
