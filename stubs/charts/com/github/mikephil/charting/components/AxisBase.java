// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: an axis. The
// chart stand-ins draw nothing, so the formatter of its labels, label count, range, grid, line,
// granularity and spacing settings are not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setSpaceMax(float spaceMax) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
