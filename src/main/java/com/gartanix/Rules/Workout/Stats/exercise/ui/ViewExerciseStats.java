/*
 * Shows statistics for one exercise. onCreate reads the exercise id and user flag from the intent,
 * builds an ExerciseViewModel and fills the summary numbers. It then registers observers whose
 * LiveData feed the bar chart, the volume list and the best-results list. Tapping the RM, reps,
 * weight or sets section stores a new option and calls initPlotWithAnimation, which fades in a
 * wait overlay and then asks the view model for that plot; the resulting DataPlot reaches
 * initData, which fades the overlay out and redraws the chart. A static reference, set on process
 * start events and cleared on destroy, lets show() finish a recorded instance before launching
 * another.
 */
package com.gartanix.Rules.Workout.Stats.exercise.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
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
import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.History.Adapter.AdapterKeyLifts;
import com.gartanix.Rules.Workout.Stats.exercise.viewModel.ExerciseViewModel;
import com.gartanix.Rules.Workout.Stats.exercise.viewModel.ExerciseViewModelFactory;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class ViewExerciseStats extends RootActivity {
    private BarChart chart;
    /**
     * Plot selection shared by the section taps, initPlotWithAnimation and the viewPlot tap. It
     * starts from the view model's option and becomes 4 for the RM section, or a FragmentPlot
     * constant for reps, weight or sets.
     */
    private int option = 0;
    private ExerciseViewModel exerciseViewModel;
    private TextView txtRM, txtUnitRM, txtNameExercise,
            txtSets, txtReps, txtWeight, txtWeightUnit, txtTitle, txtTitleWeight, txtSubtitleWeight;
    private View viewBestResult, viewWait;
    private RecyclerView recyclerView, recyclerViewWeight;
    /**
     * Holds the last instance recorded by isShowed so that show() can finish it. onDestroy clears
     * it.
     */
    public static Activity ACTIVITY_SHOWED = null;

    /**
     * Registered on the process lifecycle in onCreate, so this runs on process start events rather
     * than on this activity's own. Adding the observer while the process is already started
     * delivers ON_START at once, which records the new instance right away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void isShowed() {
        ACTIVITY_SHOWED = this;
    }


    /**
     * Reached only through the process lifecycle. onDestroy also clears the reference itself, but
     * only when the reference still points to this instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void isClosed() {
        ACTIVITY_SHOWED = null;
    }

    /**
     * Finishes the last recorded instance before starting a new one. The extras keys must match
     * those read in onCreate, where the int id stored under the Exercise class name and the isUser
     * flag go to the view model factory.
     */
    public static void show(boolean isUser, int idexercise, Context context) {
        if (ACTIVITY_SHOWED != null)
            ACTIVITY_SHOWED.finish();
        Intent intent = new Intent(context, ViewExerciseStats.class);
        intent.putExtra(Exercise.class.getName(), idexercise);
        intent.putExtra("isUser", isUser);
        context.startActivity(intent);
    }

    /**
     * Called with every DataPlot the view model emits. It fades the wait overlay from opaque to
     * transparent over 300 ms and hides the overlay when the fade ends, while the titles, axis
     * formatting and bar data are set underneath.
     */
    public void initData(ExerciseViewModel.DataPlot dataPlot) {
        /*
         * Pequeña animación al desaparecer el marco transparente
         * */
        viewWait.setVisibility(View.VISIBLE);
        viewWait.setAlpha(1);
        viewWait.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewWait.setVisibility(View.GONE);
            }
        }).alpha(0).start();

        /*
         * Llenar información y añadir datos al gráfico
         * */
        txtTitle.setText(dataPlot.title);
        txtTitleWeight.setText(dataPlot.titleWeight);
        txtSubtitleWeight.setText(dataPlot.subtitle);
        // Sets the text shown while the chart has no data: an empty dataChart gives the
        // insufficient-data message, otherwise the loading message.
        chart.setNoDataText(getString(dataPlot.dataChart.isEmpty() ? R.string.data_insuficient : R.string.loading));
        chart.setNoDataTextColor(ContextCompat.getColor(this, R.color.colorBlue1));
        chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Compacts left-axis labels with the plot's unit: 2500000 gives "2.50M " plus the
                // unit, 1500 gives "1.50k " plus the unit, and 999 gives "999 " plus the unit.
                // String.format uses the default locale, so the decimal separator may be a comma.
                if (value >= 1000000) {
                    return String.format("%.2f", (value / 1000000)) + "M " + dataPlot.strUnit;
                } else if (value >= 1000) {
                    return String.format("%.2f", (value / 1000)) + "k " + dataPlot.strUnit;
                } else {
                    return String.format("%.0f", value) + " " + dataPlot.strUnit;
                }

            }
        });
        // With zero or one label, the chart is hidden and the empty layout is shown instead, so a
        // single bar is never drawn.
        if (dataPlot.labelChart.size() <= 1) {
            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutEmpty).setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);

            // A null label leaves the data set unnamed, and the two colours alternate from bar to
            // bar.
            final BarDataSet barDataSet = new BarDataSet(dataPlot.dataChart, null);

            barDataSet.setColors(new int[]{ContextCompat.getColor(activity, R.color.barOne),
                    ContextCompat.getColor(activity, R.color.barTwo)});

            final BarData data = new BarData(barDataSet);

            // A width of 1 makes adjacent bars touch when entries sit on consecutive x values.
            data.setBarWidth(1f);
            data.setDrawValues(false);
            chart.getXAxis().setLabelCount(dataPlot.labelChart.size());
            // Half a unit of padding on each side keeps the outer bars whole: x values 0 to 5 give
            // an axis from -0.5 to 5.5.
            chart.getXAxis().setAxisMaximum(data.getXMax() + 0.5f);
            chart.getXAxis().setAxisMinimum(data.getXMin() - 0.5f);

            // runOnUiThread runs the block immediately when already on the UI thread, as inside a
            // LiveData observer. The Y animation is set before the data, and invalidate triggers
            // the redraw.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    barDataSet.notifyDataSetChanged();
                    data.notifyDataChanged();
                    chart.animateY(600);
                    chart.setData(data);
                    chart.invalidate();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_exercise_stats);
        // Lets the process lifecycle call isShowed and isClosed; onDestroy removes this observer
        // again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // getExtras() must be non-null, which holds when the activity is started through show().
        // The factory receives the user flag, the exercise id, 0 and this activity.
        exerciseViewModel = ViewModelProviders.of(this, new ExerciseViewModelFactory(
                getIntent().getExtras().getBoolean("isUser", false),
                getIntent().getExtras().getInt(Exercise.class.getName()),
                0, this
        )).get(ExerciseViewModel.class);
        // Starts the selection from the view model instead of from the field's initial 0.
        option = exerciseViewModel.option;
        init();
        initTitle("");
        viewWait = findViewById(R.id.viewWait);
        viewBestResult = findViewById(R.id.viewBestResult);
        txtRM = findViewById(R.id.txtRM);
        txtUnitRM = findViewById(R.id.txtUnitRM);
        recyclerViewWeight = findViewById(R.id.recyclerViewWeight);
        recyclerViewWeight.setHasFixedSize(true);
        recyclerViewWeight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        txtNameExercise = findViewById(R.id.txtNameExercise);
        txtNameExercise.setText(exerciseViewModel.exercise.getTitle());
        txtSets = findViewById(R.id.txtSets);
        txtReps = findViewById(R.id.txtReps);
        txtWeight = findViewById(R.id.txtWeight);
        txtWeightUnit = findViewById(R.id.txtWeightUnit);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitleWeight = findViewById(R.id.txtTitleWeight);
        txtSubtitleWeight = findViewById(R.id.txtSubtitleWeight);
        recyclerView = findViewById(R.id.recyclerViewVolume);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The summary numbers are filled once here from the view model's fields; later, initData
        // only replaces the chart titles.
        txtWeight.setText(IString.getWeightFormatt(exerciseViewModel.weight));
        txtTitleWeight.setText(IString.getNumber(exerciseViewModel.weight) + " ");
        txtWeightUnit.setText(exerciseViewModel.strUnit);
        txtSubtitleWeight.setText(exerciseViewModel.strUnit);
        txtReps.setText(exerciseViewModel.reps + "");
        txtSets.setText(exerciseViewModel.sets + "");
        txtRM.setText("" + IString.getWeightFormatt(exerciseViewModel.weightRM));
        txtUnitRM.setText(exerciseViewModel.strUnit);

        chart = findViewById(R.id.chart);

        // Configures the chart before any data arrives; the observers below supply the data.
        IPlot.initPlot(this, chart, exerciseViewModel.strUnit);

        // Posted so that the marker is built on the UI thread after onCreate returns.
        chart.post(new Runnable() {
            @Override
            public void run() {
                // Create a new marker object and set it to the chart
                ViewExerciseStats.Marker mv = new ViewExerciseStats.Marker(chart.getContext(), R.layout.view_marker);
                chart.setMarker(mv);
            }
        });

        /*
         * Recibir y cargar datos del gráfico
         * */
        exerciseViewModel.getDataPlotMutableLiveData().observe(this, new Observer<ExerciseViewModel.DataPlot>() {
            @Override
            public void onChanged(ExerciseViewModel.DataPlot plot) {
                initData(plot);
            }
        });

        /*
         * Recibir y cargar volumen
         * */
        exerciseViewModel.getListVolumeMutableLiveData().observe(this, new Observer<List<VolumeAdapter.Item>>() {
            @Override
            public void onChanged(List<VolumeAdapter.Item> items) {
                // A new adapter is built for each emitted list. Tapping an item opens
                // ViewMuscleStats for that position, passing the user exercise id for a user
                // exercise and the regular id otherwise.
                final VolumeAdapter workSetsAdapter = new VolumeAdapter(items, "", recyclerView, activity);
                workSetsAdapter.SetOnItemClickListener(new VolumeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ViewMuscleStats.showDataByExercise(activity, 0, position, exerciseViewModel.exercise.isUser() ? exerciseViewModel.exercise.getIdExerciseUser()
                                : exerciseViewModel.exercise.getIdExercise(), exerciseViewModel.exercise.isUser());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(workSetsAdapter);
                    }
                });
            }
        });

        /*
         * Recibir y cargar mejores resultados
         * */
        exerciseViewModel.getListMutableLiveData().observe(this, new Observer<List<SetComplete>>() {
            @Override
            public void onChanged(List<SetComplete> sets) {
                // An empty list hides the best-results section; otherwise the lifts are shown in
                // the current user's weight unit.
                if (sets.isEmpty())
                    viewBestResult.setVisibility(View.GONE);
                else {
                    AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(sets, recyclerViewWeight, User.getCurrent().getUnitWeight(),
                            exerciseViewModel.exercise);

                    recyclerViewWeight.setAdapter(adapterKeyLifts);
                }
            }
        });

        /*
         * Seccion de 1RM
         * */
        findViewById(R.id.viewRM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 4 selects the RM plot; the view model is asked for data only after the
                // overlay finishes fading in.
                option = 4;
                initPlotWithAnimation();
            }
        });

        findViewById(R.id.viewPlot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For option 3, a toast replaces opening ViewMuscleStats; any other option opens
                // it with the current selection.
                if (option == 3)
                    DialogCustom.Toast(activity, R.string.without_global_plot, Toast.LENGTH_SHORT);
                else
                    ViewMuscleStats.show(activity, exerciseViewModel.exercise, option);
            }
        });

        /*
         * Seccion de Reps
         * */
        findViewById(R.id.viewReps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option = FragmentPlot.REPS;
                initPlotWithAnimation();
            }
        });

        /*
         * Seccion de Weight
         * */
        findViewById(R.id.viewWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option = FragmentPlot.WEIGHT;
                initPlotWithAnimation();

            }
        });

        /*
         * Seccion de Sets
         * */
        findViewById(R.id.viewSets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option = FragmentPlot.SETS;
                initPlotWithAnimation();
            }
        });


        // Posted so that the scroll to the top happens after layout, which leaves the page opened
        // at its start.
        final NestedScrollView scrollView = findViewById(R.id.nestedScrollView);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Clears the static reference only when it still points to this instance, so a newer
        // instance recorded in the meantime stays reachable for show().
        if (ACTIVITY_SHOWED == this)
            ACTIVITY_SHOWED = null;
        super.onDestroy();
    }

    /**
     * Muestra una pequeña animación de espera mientras se cargan los datos del plot
     */
    private void initPlotWithAnimation() {
        /*
         * Pequeña animación al aparecer el marco transparente
         * */
        viewWait.setAlpha(0);
        // Starting from alpha 0, the overlay fades in over 300 ms. Only at the end does the view
        // model rebuild the plot for option, and the new DataPlot then reaches initData, which
        // fades the overlay out again.
        viewWait.setVisibility(View.VISIBLE);
        viewWait.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                exerciseViewModel.initDataPlot(option);
            }
        }).alpha(1).start();
    }

    /**
     * Chart marker that captions the highlighted bar with its value and label, and shifts itself
     * to stay on the chart when drawn near an edge.
     */
    public class Marker extends MarkerView {

        private TextView txtNumber, tvContent;

        public Marker(Context context, int layoutResource) {
            super(context, layoutResource);
            txtNumber = findViewById(R.id.txtNumber);
            tvContent = findViewById(R.id.txtData);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            BarEntry mEntry = (BarEntry) e;
            txtNumber.setText(IString.getWeightFormatt(mEntry.getY()) + " " + exerciseViewModel.strUnit);// set the entry-value as the display text
            // The entry's x value is used as an index into the view model's current labelChart, so
            // entries must sit on x values from 0 to the label count minus one.
            tvContent.setText(", " + exerciseViewModel.dataPlot.labelChart.get((int) e.getX()).toString());// set the entry label as the display text
            super.refreshContent(e, highlight);
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // getWidth()/2 and getHeight()/2 use integer division.
            float offsetRight = posX + getWidth() / 2;
            float offsetUnderLeft = posX - (getWidth() / 2);
            float offsetBottom = posY + getHeight() / 2;
            float offsetTopRight = posY - (getHeight() / 2);

            // Horizontal placement with a 100-pixel marker on a 500-pixel chart: posX 250 fits on
            // both sides and becomes 200, centred; posX 480 overflows the right edge and becomes
            // 380; posX 30 has a negative left offset and stays 30, drawing to the right.
            if (offsetRight < chart.getWidth() && offsetUnderLeft > 0) {
                // this applies if the current marker coordinates are within
                // the chart
                posX -= getWidth() / 2;
            } else if (!(offsetUnderLeft < 0)) {
                // the markerview is on the right edge of the chart
                posX -= getWidth();
            }

            // The same rule applies vertically: the marker is centred when both halves fit, lifted
            // by its full height past the bottom edge, and left unchanged when the top half would
            // go above 0.
            if (offsetBottom < chart.getHeight() && offsetTopRight > 0) {
                // this applies if the current marker coordinates are within
                // the chart
                posY -= getHeight() / 2;
            } else if (!(offsetTopRight < 0)) {
                // the markerview is at the bottom edge of the chart
                posY -= getHeight();
            }

            // The canvas is translated to the computed corner and restored afterwards, so the
            // chart's later drawing is not offset.
            int saveCount = canvas.save();
            canvas.translate(posX, posY);
            draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
