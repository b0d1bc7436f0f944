/*
 * Shows a bar chart and a list of per-period totals, plus a headline value and a date label, for a
 * filter built from a muscle, workout, exercise, program or daily entry. A factory sets the filter
 * fields. onCreateView then overwrites them from viewRoot when one is given, runs initComponents,
 * and passes everything to PlotViewModel.initData, using -99 for any missing id. The view model's
 * LiveData streams then fill the chart data, axis labels, list adapter and date text. Its InitView
 * signal hides the loading layout and shows either the chart or the empty layout. initComponents
 * must finish before the observers fire, because they use the views it looks up.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Adapter.AdapterData;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.viewModel.PlotViewModel;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.viewModel.PlotViewModelFactory;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.InterfaceMuscleStats;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootFragment;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentPlot extends RootFragment {

    /**
     * Set in initComponents from option, then read by IPlot.initPlot and the Marker. It stays null
     * for option codes not listed there.
     */
    private String strUnit;
    private Integer muscle;
    private Calendar calendar;
    private Calendar calendarStart;

    private ProgramHistory programHistory;

    private TextView txtLabelData;
    private TextView txtUnitWeight;
    private TickerView txtValueWeight;

    private BarChart chart;

    /**
     * Defaults to 0. The two-argument factory sets it to -1.
     */
    private int typeMuscle = 0;

    /**
     * Option codes. initComponents uses them to pick the unit and label, and they are passed to
     * the view model.
     */
    public static int WEIGHT = 0;
    public static int SETS = 1;
    public static int REPS = 2;
    public static int TIME = 3;
    public static int ROUTINES = 4;

    public static int RM = 6;

    /**
     * Period codes passed to the view model as type.
     */
    public static int MONTHLY = 1;
    public static int WEEKED = 0;
    public static int GLOBAL = 2;

    public static int MUSCLE = 5;
    private PlotViewModel viewModel;

    private int option;
    private Workout workout;
    private Exercise exercise;
    private int type;

    private TextView txtDate;

    private Program program;

    /**
     * Only set from viewRoot. Otherwise it keeps its default of 0 when passed to initData.
     */
    private int idDaily;
    private InterfaceMuscleStats.View viewRoot;
    private View layoutCreating;
    private View layoutEmpty;
    private View viewEmptyTwo;

    private RecyclerView recyclerView;
    private View rootView;


    /**
     * Sets only the title and type. The filters are read from viewRoot in onCreateView.
     */
    public static FragmentPlot newInstance(String title, int type, InterfaceMuscleStats.View viewRoot) {
        FragmentPlot fragment = new FragmentPlot();
        fragment.strTitle = title.toUpperCase();
        fragment.type = type;
        fragment.viewRoot = viewRoot;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * No specific muscle (-1 for both muscle and typeMuscle), and no workout or exercise.
     */
    public static FragmentPlot newInstance(int type, int option) {
        FragmentPlot fragment = new FragmentPlot();
        fragment.strTitle = "";
        fragment.muscle = -1;
        fragment.typeMuscle = -1;
        fragment.type = type;
        fragment.option = option;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static FragmentPlot newInstance(String title, String strTitle, Integer muscle, int typeMuscle, int type, int option, Workout workout, Exercise exercise) {
        FragmentPlot fragment = new FragmentPlot();
        fragment.strTitle = title.toUpperCase();
        fragment.muscle = muscle;
        fragment.typeMuscle = typeMuscle;
        fragment.type = type;
        fragment.option = option;
        fragment.workout = workout;
        fragment.exercise = exercise;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void initComponents(View root)
    {
        // The last recorded date for the current filters, moved to its month end. It becomes the
        // start passed to initData.
        calendarStart = Calendar.getInstance();
        calendarStart.setTime(IDate.endDateMonth(SetComplete.getLastDate(muscle, typeMuscle, workout, exercise)));

        txtDate = root.findViewById(R.id.txtDate);
        txtLabelData = root.findViewById(R.id.txtLabelData);

        layoutCreating = root.findViewById(R.id.layoutCreating);
        // Only the loading layout is visible at first. The chart and empty views wait for
        // InitView.
        layoutCreating.setVisibility(View.VISIBLE);

        layoutEmpty = root.findViewById(R.id.layoutEmpty);
        layoutEmpty.setVisibility(View.GONE);

        viewEmptyTwo = root.findViewById(R.id.viewEmptyTwo);
        viewEmptyTwo.setVisibility(View.GONE);

        chart = root.findViewById(R.id.chart);
        chart.setVisibility(View.GONE);

        txtValueWeight = root.findViewById(R.id.txtValueWeight);
        txtValueWeight.setTypeface(getFontRegular(getContext()));

        // The headline number scrolls through digits over one second when its text changes.
        txtValueWeight.setCharacterLists(TickerUtils.provideNumberList());
        txtValueWeight.setAnimationDuration(1000);
        txtValueWeight.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);


        txtLabelData.setText(getString(R.string.period_total));

        txtUnitWeight = root.findViewById(R.id.txtUnitWeight);
        // WEIGHT and RM use the user's weight unit. The others use fixed or localized labels.
        if (option == WEIGHT || option == RM)
            strUnit = User.getCurrent().getUnitWeight();
        else if (option == SETS) strUnit = "SETS";
        else if (option == REPS) strUnit = "REPS";
        else if (option == TIME) strUnit = getString(R.string.hours).toUpperCase();
        else if (option == ROUTINES) strUnit = getString(R.string.routines).toUpperCase();

        // For RM the headline shows the current one-rep max, so the period date is hidden.
        if (option == RM)
        {
            txtLabelData.setText(getString(R.string.one_rm_actual).toUpperCase());
            txtDate.setVisibility(View.GONE);
        }

        txtUnitWeight.setText(strUnit);

        recyclerView = initRecyclerView(R.id.recyclerView, root);
        recyclerView.setNestedScrollingEnabled(false);
        calendar = Calendar.getInstance();
        calendar.setTime(Globals.getInstance().getDateCurrent().getTime());

        // Runs after strUnit is chosen, because the plot setup receives the unit.
        IPlot.initPlot(getActivity(), chart, strUnit);

        // Tapping a bar shows this marker with the value and its period label.
        Marker mv = new Marker(getContext(), R.layout.view_marker);
        chart.setMarker(mv);
    }

    /**
     * Chart marker that shows the bar value with the unit. It is drawn clamped so it does not
     * leave the screen sideways.
     */
    public class Marker extends MarkerView {

        private TextView tvContent = findViewById(R.id.txtData);
        private TextView txtNumber = findViewById(R.id.txtNumber);
        private int uiScreenWidth = getResources().getDisplayMetrics().widthPixels;

        public Marker(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            BarEntry data = (BarEntry)e;
            txtNumber.setText(IString.getWeightFormatt(data.getY())+ " " + strUnit);
            // The bar's x value indexes the view model's label list, so labels must line up with
            // bar positions.
            tvContent.setText(", " + viewModel.labelChart.get((int) e.getX()));
            super.refreshContent(e, highlight);
        }

        /**
         * With a width of 200 on a 1080-pixel screen: posX 500 centers the marker at 400. posX 50
         * gives a left edge of -50, so the marker starts at posX. posX 1000 puts the right edge at
         * 1100, so the marker ends at posX by shifting to 800.
         */
        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            float backX = getWidth()/2 + posX;

            float x1 = posX - getWidth()/2;

            // Keep the marker inside the screen horizontally
            int saveCount = canvas.save();
            if (backX < uiScreenWidth && x1 > 0)
                canvas.translate(posX - getWidth() / 2, posY);
            else if (x1 < 0)
                canvas.translate(posX, posY);
            else canvas.translate(posX - getWidth(), posY);
            // Draws the marker view on the translated canvas. restoreToCount then undoes the
            // translation for the rest of the chart.
            draw(canvas);
            canvas.restoreToCount(saveCount);
        }


    }


    /**
     * Reuses the existing view if there is one, otherwise inflates fragment_plot_all. The view
     * model is scoped to this fragment.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (getView() != null) ? (getView()) : (inflater.inflate(R.layout.fragment_plot_all, container, false));
        viewModel  = ViewModelProviders.of(this, new PlotViewModelFactory(getContext())).get(PlotViewModel.class);

        // When viewRoot is given, its filters replace whatever the factory stored.
        if (viewRoot != null) {
            muscle = viewRoot.getMuscle();
            typeMuscle = viewRoot.getTypeMuscle();
            option = viewRoot.getOptionSelect();
            workout = viewRoot.getWorkout();
            exercise = viewRoot.getExercise();
            program = viewRoot.getProgram();
            idDaily = viewRoot.getIdDaily();
            programHistory = viewRoot.getProgramHistory();
        }
        // Must run before initData and the observers, because it sets calendarStart and the views
        // they use.
        initComponents(rootView);
        // Missing workout, exercise, program or history ids are sent as -99. A user exercise sends
        // its user id instead of the regular exercise id.
        viewModel.initData(calendarStart, type, option, muscle, typeMuscle, ((workout == null) ? -99 : workout.getIdWorkout()), ((exercise == null) ? -99 : ((exercise.isUser()) ? exercise.getIdExerciseUser() : exercise.getIdExercise())), ((exercise != null) ? exercise.isUser() : false), idDaily, (program == null) ? -99 : IInteger.parseInteger(program.getIdProgram()), programHistory == null ? -99 : programHistory.getIdProgramHistory());

        viewModel.initBarData.observe(getViewLifecycleOwner(), new Observer<BarData>() {
            @Override
            public void onChanged(final BarData barData) {
                // Skips the update when the fragment is no longer attached to an activity.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chart.setData(barData);
                        }
                    });
            }
        });

        viewModel.initDataBar.observe(getViewLifecycleOwner(), new Observer<List<AdapterData.Item>>() {
            @Override
            public void onChanged(final List<AdapterData.Item> items) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each emitted list gets a fresh adapter, replacing the previous one.
                            AdapterData adapterData = new AdapterData(viewModel.strUnit, items,getActivity(), recyclerView);
                            recyclerView.setAdapter(adapterData);
                        }
                    });
            }
        });

        viewModel.initLabelsPlot.observe(getViewLifecycleOwner(), new Observer<ArrayList>() {
            @Override
            public void onChanged(final ArrayList arrayList) {
                chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Axis positions outside the label list, such as 5 with five labels, show
                        // an empty string.
                        if ((int) value < arrayList.size() && ((int) value) >= 0)
                            return arrayList.get((int) value).toString();
                        return "";
                    }
                });

            }
        });

        viewModel.initView.observe(getViewLifecycleOwner(), new Observer<PlotViewModel.InitView>() {
            @Override
            public void onChanged(final PlotViewModel.InitView initView) {
                // The headline number is set first. The loading layout's fade runs from alpha 1 to
                // 1, so it only waits 300 ms before being hidden.
                txtValueWeight.setText(viewModel.strValue);
                layoutCreating.setAlpha(1.0f);
                layoutCreating.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        (layoutCreating).setVisibility(View.GONE);
                        // Called only after the loading layout is gone, so the chart or empty view
                        // never overlaps it.
                        initDataPlot(initView.showChart);
                    }
                }).alpha(1.0f).start();

            }
        });

        //Cuando cambiamos la fecha
        viewModel.initDate.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String str) {
                txtDate.setText(str);
            }
        });

        return rootView;
    }

    private void initDataPlot(int showChart) {

        // 0 shows the chart. Any other value shows the empty layout.
        if (showChart == 0) {
            chart.animateY(1000);
            chart.setAlpha(0.0f);
            chart.setVisibility(View.VISIBLE);
            // At most 23 bars fit on screen. Moving to the highest x then brings the latest period
            // into view.
            chart.setVisibleXRangeMaximum(23);
            if(chart.getBarData() != null)
                chart.moveViewToX(chart.getBarData().getXMax());
            chart.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the fade-in, the data set and chart data are told that their contents
                    // changed.
                    viewModel.bardataset.notifyDataSetChanged();
                    viewModel.data.notifyDataChanged();
                }
            }).alpha(1.0f).start();

        } else {
            // Starts transparent so the empty layout fades in over 300 ms.
            layoutEmpty.setAlpha(0.0f);
            layoutEmpty.setVisibility(View.VISIBLE);

            layoutEmpty.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).alpha(1.0f).start();
        }
    }
}
