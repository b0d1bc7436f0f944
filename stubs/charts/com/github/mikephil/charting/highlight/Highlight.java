// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: the entry a
// MarkerView is shown for. The chart stand-ins draw nothing and highlight nothing, so it carries no
// values.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
