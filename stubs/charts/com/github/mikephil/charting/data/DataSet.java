// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet: a list of entries. The
// chart stand-ins draw nothing and take no touch, so the label, the value formatter, the drawing
// style settings (colours, drawn values, text colour, typeface, size, icons, legend form) and
// highlighting are accepted and not kept.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> values;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T entry : values) {
            min = Math.min(min, entry.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : values) {
            max = Math.max(max, entry.getX());
        }
        return max;
    }

    /**
     * The minimum and maximum are read from the entries each time, so there is nothing to
     * recalculate.
     */
    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
    }

    public void setColors(int... colors) {
    }

    public void setColors(List<Integer> colors) {
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
    }

    @Override
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
    }

    @Override
    public void setValueTextColor(int color) {
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
    }

    @Override
    public void setValueTextSize(float size) {
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
    }

    public void setFormSize(float formSize) {
    }
}
