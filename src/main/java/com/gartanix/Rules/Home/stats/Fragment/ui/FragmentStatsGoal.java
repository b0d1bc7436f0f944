/*
 * Shows a training-statistics screen with a bar chart, summary numbers and two horizontal lists,
 * all fed by an activity-scoped StatsViewModel. onCreateView inflates the layout once, fills the
 * summary texts, and subscribes to three LiveData streams: one for each list and one for the
 * chart. Tapping a metric tile stores a new option and calls initPlot, which fades in the wait
 * overlay and, once that fade ends, asks the view model for a new plot. The resulting DataPlot
 * comes back through the observer into initData, which fades the overlay out and rebuilds the
 * chart. The nested Marker reads the same view model and unit to label the touched bar.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Fragment.ui.adapterKeyLifts.AdapterKeyLifts;
import com.gartanix.Rules.Home.stats.Fragment.ui.adapterVolume.VolumeAdapter;
import com.gartanix.Rules.Home.stats.Fragment.viewModel.StatsViewModel;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.ViewMuscleStatsByMuscle;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootFragment;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its view tree in rootView across onCreateView calls, so the view fields below are set once
 * and then reused.
 */
public class FragmentStatsGoal extends RootFragment {

    /**
     * rootView is built on the first onCreateView only; while it is non-null, later calls return
     * it unchanged.
     */
    private View rootView, layoutEmpty;
    private View viewWait, viewBestResult;
    private TextView viewMusclePlot;
    private RecyclerView recyclerViewWeight, recyclerViewVolume;

    private BarChart chart;
    private StatsViewModel statsViewModel;
    private TextView txtDate, txtTitle, txtSets, txtReps, txtWeight, txtDuration, txtDoneWorkouts, txtWeightUnit, txtSubtitleWeight;
    private ProgressBar progressVolume;
    private TickerView txtTitleWeight;
    /**
     * Unit text copied from the view model in onCreateView and used by the volume adapter and the
     * marker, while the axis formatter uses the unit carried by each DataPlot.
     */
    private String strUnit;
    /**
     * Current chart metric. It starts at 0 and is replaced by the FragmentPlot constant of the
     * tapped tile. The x-axis formatter reads it each time labels are drawn, so a new value also
     * changes the label style.
     */
    private int option = 0;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static FragmentStatsGoal newInstance() {
        FragmentStatsGoal fragment = new FragmentStatsGoal();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies one DataPlot from the view model to the chart, taking the Context for strings,
     * colors and fonts from view. It expects onCreateView to have set the view fields.
     */
    public void initData(final StatsViewModel.DataPlot dataPlot, final View view) {
        // Restarts the overlay at full opacity, fades it to 0 over 300 ms and then removes it from
        // layout. This runs before the empty check, so the overlay goes away in both branches.
        viewWait.setVisibility(View.VISIBLE);
        viewWait.setAlpha(1f);
        viewWait.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewWait.setVisibility(View.GONE);
            }
        }).alpha(0f).start();
        // With zero or one bar, the empty layout replaces the chart and nothing else is updated,
        // so the title and labels keep their earlier values.
        if (dataPlot.dataChart.size() <= 1) {
            layoutEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            return;
        }
        layoutEmpty.setVisibility(View.GONE);
        chart.setVisibility(View.VISIBLE);
        // Hides the date line when the plot has no date, rather than showing empty text.
        txtDate.setVisibility(dataPlot.date != null ? View.VISIBLE : View.GONE);
        if (dataPlot.date != null)
            txtDate.setText(dataPlot.date);

        txtTitle.setText(dataPlot.title.toUpperCase());
        txtTitleWeight.setText(dataPlot.titleWeight);
        txtSubtitleWeight.setText(dataPlot.strUnit);
        chart.setNoDataText(dataPlot.dataChart.isEmpty() ? view.getContext().getString(R.string.data_insuficient) : view.getContext().getString(R.string.loading));
        chart.setNoDataTextColor(ContextCompat.getColor(view.getContext(), R.color.colorBlue1));
        chart.setNoDataTextTypeface(getFontLight(view.getContext()));
        // Left-axis labels scale by thousands: 2500 gives "2.50k" plus a space and the unit,
        // 1,250,000 gives "1.25M", and 950 gives "950". String.format uses the default locale, so
        // the decimal mark may be a comma.
        chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value >= 1000000)
                    return String.format("%.2f", (value / 1000000)) + "M" + " " + dataPlot.strUnit;
                else if (value >= 1000)
                    return String.format("%.2f", (value / 1000)) + "k" + " " + dataPlot.strUnit;
                else
                    return String.format("%.0f", (value)) + " " + dataPlot.strUnit;
            }
        });
        final BarDataSet set1 = new BarDataSet(dataPlot.dataChart, null);
        // Two colors are given to the data set, and the chart library cycles through them by entry
        // index, so neighboring bars alternate.
        set1.setColors(new int[]{ContextCompat.getColor(view.getContext(), R.color.barOne), ContextCompat.getColor(view.getContext(), R.color.barTwo)});
        final com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(set1);
        // A bar width of 1 in x units makes neighboring bars touch when entries sit one unit
        // apart.
        data.setBarWidth(1f);
        data.setDrawValues(false);

        chart.getXAxis().setLabelCount(dataPlot.labelChart.size());
        // Pads the axis by half a bar on each side so the first and last bars of width 1 are not
        // cut. For example, x values from 0 to 6 give an axis from -0.5 to 6.5.
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.5f);
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.5f);
        // The x value is used as an index into labelChart, and values at or past its size get no
        // label. When option is 4, the label is passed through IString.getLettersInitial and
        // upper-cased; otherwise its plain string form is shown.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value < dataPlot.labelChart.size() ? option == 4 ? IString.getLettersInitial("" + dataPlot.labelChart.get((int) value)).toUpperCase() : "" + dataPlot.labelChart.get((int) value) : "";
            }
        });
        // A detached fragment has no activity to post to, so the chart keeps its old data.
        if (getActivity() == null)
            return;
        // Posts the data swap, the entry animation and the redraw together to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                set1.notifyDataSetChanged();
                data.notifyDataChanged();
                chart.animateY(500);
                chart.animate();
                chart.setData(data);
                chart.invalidate();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside builds the view once. On later calls, such as a return from the back
        // stack, the same rootView is returned with its listeners and observers in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_stats_goal, container, false);
            // The view model is scoped to the activity, so other components of the same activity
            // share this StatsViewModel instance.
            statsViewModel = ViewModelProviders.of(getActivity()).get(StatsViewModel.class);
            // Requests the first plot, with option 0, and the volume list; their results arrive
            // through the observers registered below.
            statsViewModel.initPlot(option, rootView.getContext());
            statsViewModel.initVolume(getContext());
            strUnit = statsViewModel.strUnit;
            viewMusclePlot = rootView.findViewById(R.id.viewMusclePlot);
            viewWait = rootView.findViewById(R.id.viewWait);
            layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
            viewBestResult = rootView.findViewById(R.id.viewBestResult);
            progressVolume = rootView.findViewById(R.id.progressVolume);

            txtDate = rootView.findViewById(R.id.txtDate);
            txtSets = rootView.findViewById(R.id.txtSets);
            txtReps = rootView.findViewById(R.id.txtReps);
            txtDoneWorkouts = rootView.findViewById(R.id.txtDoneWorkouts);
            txtWeight = rootView.findViewById(R.id.txtWeight);
            txtWeightUnit = rootView.findViewById(R.id.txtWeightUnit);
            txtDuration = rootView.findViewById(R.id.txtDuration);
            txtTitle = rootView.findViewById(R.id.txtTitle);
            txtTitleWeight = rootView.findViewById(R.id.txtTitleWeight);
            // The ticker animates digit changes over 600 ms with an overshoot, scrolling either
            // way, using the numeric character list.
            txtTitleWeight.setTypeface(getFontRegular(getContext()));
            txtTitleWeight.setAnimationInterpolator(new OvershootInterpolator());
            txtTitleWeight.setCharacterLists(TickerUtils.provideNumberList());
            txtTitleWeight.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
            txtTitleWeight.setAnimationDuration(600);
            txtSubtitleWeight = rootView.findViewById(R.id.txtSubtitleWeight);

            recyclerViewVolume = rootView.findViewById(R.id.recyclerViewVolume);
            recyclerViewVolume.setHasFixedSize(true);
            recyclerViewVolume.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // The volume list stays hidden, with progressVolume shown, until the volume observer
            // sets its adapter.
            recyclerViewVolume.setVisibility(View.GONE);
            recyclerViewWeight = rootView.findViewById(R.id.recyclerViewWeight);
            recyclerViewWeight.setHasFixedSize(true);
            recyclerViewWeight.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            // The summary values are read from the view model only here and are not observed, so
            // later changes to them are not shown.
            txtDoneWorkouts.setText(statsViewModel.countDone);

            txtWeight.setText(statsViewModel.sumWeight);
            txtTitleWeight.setText(statsViewModel.sumWeight);
            txtWeightUnit.setText(statsViewModel.strUnit);
            txtSubtitleWeight.setText(statsViewModel.strUnit);
            txtReps.setText(statsViewModel.reps);
            txtSets.setText(statsViewModel.sets);
            txtDuration.setText(statsViewModel.timeAVG);

            /**
             *  CODE FOR CHART
             */

            chart = rootView.findViewById(R.id.chart);
            // Chart styling is delegated to IPlot.initPlot with the unit read above.
            IPlot.initPlot(getActivity(), chart, strUnit);

            // The marker is created in a posted runnable, so it is built on the chart's context
            // after the current UI work finishes.
            chart.post(new Runnable() {
                public void run() {
                    Marker mv = new Marker(chart.getContext(), R.layout.view_marker);
                    chart.setMarker(mv);
                }
            });

            // Installs an empty data set so the chart already holds a BarData before the first
            // DataPlot reaches initData.
            BarDataSet set1 = new BarDataSet(new ArrayList<BarEntry>(), null);
            final com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(set1);
            data.setBarWidth(1f);
            data.setDrawValues(false);
            chart.setData(data);

            // The observers are bound to this fragment's lifecycle, so they are removed when the
            // fragment is destroyed.
            statsViewModel.getCompleteListMutableLiveData().observe(this, new Observer<List<StatsViewModel.Data>>() {
                @Override
                public void onChanged(final List<StatsViewModel.Data> list) {
                    if (getActivity() == null)
                        return;
                    // An empty list hides the best-result section. A non-empty list shows it
                    // again.
                    if (list.isEmpty()) {
                        viewBestResult.setVisibility(View.GONE);
                    } else {
                        // A new AdapterKeyLifts is built for every list emitted, replacing the
                        // previous one.
                        viewBestResult.setVisibility(View.VISIBLE);
                        final AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(list, recyclerViewWeight);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewWeight.setAdapter(adapterKeyLifts);
                            }
                        });
                    }
                }
            });
            // Every DataPlot, the first one requested in onCreateView and each later one from
            // initPlot, goes through initData.
            statsViewModel.getDataPlotMutableLiveData().observe(this, new Observer<StatsViewModel.DataPlot>() {
                @Override
                public void onChanged(StatsViewModel.DataPlot dataPlot) {
                    initData(dataPlot, rootView);
                }
            });
            statsViewModel.getVolumenMutableLiveData().observe(this, new Observer<List<VolumeAdapter.Item>>() {
                @Override
                public void onChanged(List<VolumeAdapter.Item> items) {
                    if (getActivity() == null)
                        return;
                    // Builds a fresh adapter for each emission. On the UI thread, the progress bar
                    // is then removed and the list shown.
                    final VolumeAdapter volumeAdapter = new VolumeAdapter(items, strUnit, recyclerViewVolume, getActivity());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressVolume.setVisibility(View.GONE);
                            recyclerViewVolume.setAdapter(volumeAdapter);
                            recyclerViewVolume.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });


            // Opens the per-muscle statistics; the next handler opens the global view for the
            // current option.
            viewMusclePlot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewMuscleStatsByMuscle.show(getActivity());
                }
            });
            rootView.findViewById(R.id.viewPlot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewMuscleStats.showGlobal(getActivity(), option);
                }
            });
            rootView.findViewById(R.id.viewReps).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each metric tile stores its FragmentPlot constant and reloads the chart
                    // through initPlot.
                    option = FragmentPlot.REPS;
                    initPlot();
                }
            });
            rootView.findViewById(R.id.viewWeight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option = FragmentPlot.WEIGHT;
                    initPlot();
                }
            });
            rootView.findViewById(R.id.viewSets).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option = FragmentPlot.SETS;
                    initPlot();
                }
            });
            rootView.findViewById(R.id.viewTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option = FragmentPlot.TIME;
                    initPlot();
                }
            });
            rootView.findViewById(R.id.viewRoutines).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option = FragmentPlot.ROUTINES;
                    initPlot();
                }
            });
        }
        return rootView;
    }

    /**
     * Reloads the chart for the current option. It scrolls the page back to the top so the chart
     * is in view, then fades the wait overlay from 0 to 1 over 300 ms. Only when that fade ends is
     * statsViewModel.initPlot called; its result returns through the DataPlot observer to
     * initData, which fades the overlay out again. viewWait is used without a check, so this must
     * be called after onCreateView.
     */
    public void initPlot() {
        if (rootView != null) {
            final ScrollView scrollView = rootView.findViewById(R.id.scrollView);
            if (scrollView != null) {
                // fullScroll is called only when the page is scrolled down.
                if (scrollView.getScrollY() > 0)
                    scrollView.fullScroll(View.FOCUS_UP);
            }
        }
        viewWait.setAlpha(0f);
        viewWait.setVisibility(View.VISIBLE);
        viewWait.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                statsViewModel.initPlot(option, viewWait.getContext());
            }
        }).alpha(1f).start();
    }

    /**
     * MARKER  COMPONENT  VIEW
     */
    public class Marker extends MarkerView {
        /**
         * Views inside the marker layout, looked up once in the constructor.
         */
        private TextView txtNumber, tvContent;

        /**
         * Shows the bar height as a weight with the unit, followed by ", " and the label at the
         * bar's x index in statsViewModel.labelChart. Calling super afterwards lets MarkerView
         * measure and lay out the refreshed text.
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            BarEntry barEntry = (BarEntry) e;
            txtNumber.setText(IString.getWeightFormatt(barEntry.getY()) + " " + strUnit);
            tvContent.setText(", " + statsViewModel.labelChart.get((int) e.getX()).toString());


            super.refreshContent(e, highlight);
        }

        /**
         * Places the marker near the touched point while keeping it inside the chart.
         * Horizontally, it is centered on posX if that fits; if its left edge would be negative it
         * starts at posX, and otherwise it ends at posX. With a marker width of 100 and a chart
         * width of 500, posX 30 gives a left edge of -20, so it spans 30 to 130; posX 480 gives a
         * right edge of 530, so it spans 380 to 480. Vertical placement follows the same rule, and
         * halves use integer division.
         */
        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            float w = getWidth() / 2 + posX;
            float e = posX - getWidth() / 2;
            float p = getHeight() / 2 + posY;
            float o = posY - getHeight() / 2;
            if (w < chart.getWidth() && e > 0)
               posX -= getWidth() / 2;
            else if (e < 0)
                posX -= 0;
            else
                posX -= getWidth();
            if (p < chart.getHeight() && o > 0)
                posY -= getHeight() / 2;
            else if (o < 0)
                posY -= 0;
            else
                posY -= getHeight();
            // translate to the correct position and draw
            int saveCount = canvas.save();
            canvas.translate(posX, posY);
            // The one-argument draw is the View method that paints the marker's own layout at the
            // translated origin.
            draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        /**
         * Looks up the two text views in the inflated marker layout once, for refreshContent to
         * fill.
         */
        public Marker(Context context, int layoutResource) {
            super(context, layoutResource);
            this.txtNumber = (TextView) findViewById(R.id.txtNumber);
            this.tvContent = (TextView) findViewById(R.id.txtData);
        }


    }

}
