// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: a part of
// a chart (axis, legend, description) that can be turned off. The chart stand-ins draw nothing,
// so whether it is on, its text style and offsets are accepted and not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setXOffset(float xOffset) {
    }

    public void setYOffset(float yOffset) {
    }
}
