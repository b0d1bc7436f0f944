/*
 * Builds the view for one pager page from a WorkoutsViewModel.WorkoutPager. init inflates the
 * layout, caches its widgets, tints the colour strip and sets the fatigue tag, then initData fills
 * in the title, subtitle, done count, a bar chart of the chart entries and the start button. The
 * start button's text, visibility and click action depend on the plan and started flags, and
 * tapping anywhere on the page opens the workout's detail screen. Each instance keeps the activity
 * and the pager item it was given, and the listeners look the workout up by id only when tapped.
 */
package com.gartanix.Rules.Home.workouts.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.workouts.viewModel.WorkoutsViewModel;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RootActivity;

public class WorkoutContent {
    private Activity activity;
    private WorkoutsViewModel.WorkoutPager workoutPager;
    private View view, viewColor, viewEmpty;
    private TextView txtBrand, txtFatige, txtTitle, txtSubtitle, txtValue, txtLabel;
    private BarChart chart;
    private Button btnStart;

    public View init(Activity activity, ViewGroup container, WorkoutsViewModel.WorkoutPager workoutPager) {
        view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_workout, container, false);
        this.activity = activity;
        this.workoutPager = workoutPager;

        txtBrand = view.findViewById(R.id.txtBrand);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtFatige = view.findViewById(R.id.txtFatige);
        txtSubtitle = view.findViewById(R.id.txtSubtitle);
        txtValue = view.findViewById(R.id.txtValue);
        txtLabel = view.findViewById(R.id.txtLabel);
        viewColor = view.findViewById(R.id.viewColor);
        btnStart = view.findViewById(R.id.btnStart);
        chart = view.findViewById(R.id.chart);
        viewEmpty = view.findViewById(R.id.layoutEmpty);

        viewColor.setBackgroundTintList(workoutPager.color);

        // RIR wins when both flags are set; with neither flag the tag is removed from the layout.
        if(workoutPager.isWithRir || workoutPager.isWithRpe) {
            txtFatige.setVisibility(View.VISIBLE);
            txtFatige.setText(workoutPager.isWithRir ? "RIR" : "RPE");
        } else {
            txtFatige.setVisibility(View.GONE);
        }
        initData();

        return view;
    }

    private void initData() {
        txtTitle.setText(workoutPager.name);
        txtBrand.setVisibility(workoutPager.isBrand ? View.VISIBLE : View.GONE);
        // Without a last date, the subtitle falls back to the without_workout_done string.
        txtSubtitle.setText(workoutPager.lastDate != null ? IDate.getStringFull(workoutPager.lastDate) : activity.getString(R.string.without_workout_done));
        txtValue.setText(workoutPager.countDone);

        // At least two entries are needed to draw a chart; an empty list or a single entry shows
        // the empty layout instead.
        if(workoutPager.dataChart.size() <= 1) {
            viewEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);

            BarDataSet barDataSet = new BarDataSet(workoutPager.dataChart, null);
            // The data set cycles through the two bar colours by entry index, so consecutive bars
            // alternate.
            barDataSet.setColors(new int[] {ContextCompat.getColor(activity, R.color.barOne), ContextCompat.getColor(activity, R.color.barTwo)});
            final BarData data = new BarData(barDataSet);
            // A width of one x-axis unit makes bars at consecutive integer x values touch with no
            // gap.
            data.setBarWidth(1f); // set custom bar width
            data.setDrawValues(false);

            chart.getAxisLeft().setEnabled(true);
            chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Large values are scaled with a suffix, and all three branches append
                    // strUnit: 2,500,000 becomes "2.50M ", 1,500 becomes "1.50k " and 800 becomes
                    // "800 ", each followed by the unit. String.format uses the default locale, so
                    // the decimal separator can be a comma.
                    if (value >= 1e6f) {
                        return String.format("%.2f", (value / 1e6f))  + "M " + workoutPager.strUnit;
                    } else if (value >= 1e3f) {
                        return String.format("%.2f", (value / 1e3f))  + "k " + workoutPager.strUnit;
                    }
                    return String.format("%.0f", value) + " " + workoutPager.strUnit;
                }
            });
            // The cast requires the activity to be a RootActivity.
            chart.getAxisLeft().setTypeface(((RootActivity) activity).app.getFontLight());
            chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.white));
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getXAxis().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.animateY(1000);
            chart.setDrawValueAboveBar(false);
            chart.setData(data);
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(false);
        }

        // There are three states. A plan hides the button. When a started session exists, this
        // page shows go_to_workout only if its own isStarted is true and otherwise hides the
        // button. In all other cases the button reads start. INVISIBLE keeps the button's space so
        // the layout does not shift, and clearing the listener stops a hidden button from
        // reacting.
        if(workoutPager.isPlan) {
            btnStart.setVisibility(View.INVISIBLE);
            btnStart.setOnClickListener(null);
        } else if(workoutPager.existStarted) {
            if(workoutPager.isStarted) {
                btnStart.setText(R.string.go_to_workout);
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseWorkoutView.show(Workout.getWorkout(workoutPager.idWorkout), activity);
                    }
                });
            } else {
                btnStart.setVisibility(View.INVISIBLE);
                btnStart.setOnClickListener(null);
            }
        } else {
            btnStart.setText(R.string.start);
            btnStart.setVisibility(View.VISIBLE);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UseWorkoutView.show(Workout.getWorkout(workoutPager.idWorkout), activity);
                }
            });
        }

        // Tapping the page opens ViewDetailAll for the workout fetched by id at tap time, passing
        // the title, subtitle and start button views along.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDetailAll.show(Workout.getWorkout(workoutPager.idWorkout), activity, txtTitle, txtSubtitle, btnStart);
            }
        });
    }
}
