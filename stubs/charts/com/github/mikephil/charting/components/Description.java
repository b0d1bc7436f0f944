// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the text a
// chart writes in its corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
