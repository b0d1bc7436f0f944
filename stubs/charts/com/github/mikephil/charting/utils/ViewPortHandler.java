// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart
// is not served by the registries here). The chart stand-ins draw nothing, so there is no view
// port to describe; the app only receives one in IValueFormatter.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
