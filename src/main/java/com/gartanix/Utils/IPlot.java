/*
 * Applies one fixed look to MPAndroidChart bar and line charts: white light-font labels, no grid,
 * legend or description, scaling off, and a left-axis formatter that shortens values with k or M
 * and appends a unit. Both overloads read the light font from the activity, so the activity passed
 * in must be a RootActivity. The bar version shows its left axis inside the plot; the line version
 * hides it and animates the values in.
 */
package com.gartanix.Utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.gartanix.R;

public class IPlot {
    public static void initPlot(final Activity activity,
                                BarChart mChart, final String strUnit) {
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Thresholds are inclusive. With unit kg, 2,500,000 gives "2.50M kg", 1,500 gives
                // "1.50k kg", and 999.6 falls to the last branch and rounds to "1000 kg".
                // String.format uses the default locale, so the decimal mark can be a comma.
                if(value >= 1000000){
                    float val = value / 1000000.0f;
                    return String.format("%.2f",val) + "M " +  strUnit;

                }else
                if(value >= 1000){
                    float val = value / 1000.0f;
                    return String.format("%.2f",val) + "k " +  strUnit;


                }else {
                    return String.format("%.0f", value) + " " + strUnit;
                }
            }

        });
        mChart.getAxisLeft().setGranularityEnabled(true);
        // Asks for about four labels without forcing exactly four, so the chart may pick rounder
        // steps.
        mChart.getAxisLeft().setLabelCount(4,false);
        mChart.getAxisLeft().setSpaceMax(5);
        mChart.getAxisLeft().setYOffset(-7);
        mChart.getAxisLeft().setXOffset(2);
        // The cast throws ClassCastException unless the activity is a RootActivity.
        mChart.getAxisLeft().setTypeface(((RootActivity)activity).app.getFontLight());
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.white));
        // getDP turns the dimension resource back into dp, the unit these text size setters take.
        mChart.getAxisLeft().setTextSize(IString.getDP(activity, R.dimen.text_3xs));
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        // Labels are drawn inside the plot area, and the x and y offsets below shift their
        // placement from the tick positions.
        mChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mChart.getXAxis().setTypeface(((RootActivity)activity).app.getFontLight());
        mChart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.white));
        mChart.getXAxis().setTextSize(IString.getDP(activity, R.dimen.text_4xs));
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setEnabled(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setMinOffset(0f);
        // Adds 4 units of padding above and below the plot, while setMinOffset(0) removes the
        // default minimum margin.
        mChart.setExtraOffsets(0f,4f,0f,4f);
        mChart.setFitBars(true);
    }

    public static void initPlot(final Activity activity,
                                LineChart mChart,
                                final String strUnit) {
        // The left axis stays disabled, so the formatter and text styling below show only if a
        // caller enables it later.
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if(value >= 1000000){
                    float val = value / 1000000.0f;
                    return String.format("%.2f",val) + "M " +  strUnit;

                }else
                if(value >= 1000){
                    float val = value / 1000.0f;
                    return String.format("%.2f",val) + "k " +  strUnit;


                }else {
                    return String.format("%.0f", value) + " " + strUnit;
                }
            }

        });
        mChart.getAxisLeft().setTypeface(((RootActivity)activity).app.getFontLight());
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.white));
        mChart.getAxisLeft().setTextSize(IString.getDP(activity, R.dimen.text_2xs));
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getXAxis().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);
        // Values grow in vertically over 1000 ms when the chart is drawn.
        mChart.animateY(1000);
        // An empty description replaces the default label text, where the bar version disables the
        // description instead.
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        mChart.setMinOffset(0f);
        mChart.setExtraOffsets(16f,4f,16f,0f);
    }
}
