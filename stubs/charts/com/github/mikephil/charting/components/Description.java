// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the text a
// chart writes in its corner. The chart stand-ins draw nothing, so the text is not kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
