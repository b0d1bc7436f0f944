// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet: what
// ChartData reads from and sets on each of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    float getXMin();

    float getXMax();

    void setValueFormatter(IValueFormatter formatter);

    void setDrawValues(boolean enabled);

    void setHighlightEnabled(boolean enabled);

    void setValueTextColor(int color);

    void setValueTypeface(Typeface typeface);

    void setValueTextSize(float size);
}
