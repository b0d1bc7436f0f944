/*
 * Shows statistics for one exercise. onCreateView inflates the layout, restores the exercise from
 * the arguments when it was not set directly, and fills text views with counts, a reps sum,
 * average duration and the best set. initData builds a bar chart from every completed set of the
 * exercise, grouping sets by day through IDate.equalsC. Depending on option, each day holds summed
 * volume (weight × reps), a set count or summed reps, and the grand total is written into the
 * title view. When there are fewer than two days it shows an empty layout instead of the chart.
 * initData depends on the views and strUnit that onCreateView sets, so it must run after
 * onCreateView.
 */
package com.gartanix.Rules.Workout.Stats.exercise.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Adapter.AdapterData;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentExerciseStats extends Fragment {
    private TextView txtTitle;
    private TextView txtTitleWeight;
    private TextView txtSubtitleWeight;
    private View layoutEmpty;
    private TextView txtDoneWorkouts;
    private TextView txtReps;
    private TextView txtDoneWorkoutsLabel;
    private TextView txtRepsLabel;
    private TextView txtDuration;
    private TextView txtRestTime;
    private TextView txtDurationLabel;
    private TextView txtRestTimeLabel;
    private TextView txtDurationUnit;
    private TextView txtRestTimeUnit;

    /**
     * Replaced on every initData call with all sets done for the exercise.
     */
    private List<SetComplete> setCompleteList;

    private TextView txtBest;
    private TextView txtBestReps;
    private TextView txtBestRepsLabel;
    private TextView txtBestLabel;
    private TextView txtBestUnit;

    /**
     * Set by newInstance, or looked up from the arguments in onCreateView when it is still null.
     */
    private Exercise exercise;

    /**
     * The arguments bundle set in newInstance also carries the exercise's id and kind, so a
     * fragment the system recreates finds it again in onCreateView.
     */
    public void setExercise(Exercise e){
        exercise = e;
    }

    /**
     * The saved id is the user-exercise id when isUser is true and the app-exercise id otherwise;
     * the flag tells onCreateView which lookup to use.
     */
    public static FragmentExerciseStats newInstance(Exercise e) {
        FragmentExerciseStats fragment = new FragmentExerciseStats();
        fragment.setExercise(e);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUser", e.isUser());
        bundle.putInt(Exercise.class.getName(), e.isUser() ? e.getIdExerciseUser() : e.getIdExercise());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned at the end of onCreateView and passed into weight items by initData, so it stays
     * null if initData runs first.
     */
    private String strUnit;
    private int option;
    /**
     * Picks the label format in initData: 1 gives the letter month, and 0 or any other value gives
     * the medium date format.
     */
    private int type;

    /**
     * option 0 groups by day and sums weight × reps, option 1 counts sets, and any other value
     * sums reps; v must be the inflated layout that contains R.id.chart.
     */
    public void initData(int option, View v) {
        List<AdapterData.Item> list = new ArrayList<>();
        ArrayList<BarEntry> predictions = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();

        // The id argument follows the same user/app rule as newInstance.
        setCompleteList = SetComplete.DataPlot.getAllSetsDoneByExercise(exercise.isUser(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), true);

        for (SetComplete sc: setCompleteList) {
            if(option == 0){
                // Fields that do not apply are filled with -1. For example, a 20 × 8 set starts a
                // day at 160, and a later 20 × 5 set on the same day adds 100, for 260.
                AdapterData.Item item = new AdapterData.Item(sc.getDateBegined(), sc.getWeight()*sc.getReps(), -1, -1, strUnit, type);

                if(list.isEmpty()){
                    list.add(item);
                }else{
                    // Linear search for an item on the same day; only the first match is updated.
                    // The list order is the order in which each day first appears among the sets.
                    boolean flag = false;
                    for (AdapterData.Item i: list) {
                        if(IDate.equalsC(i._dDate, item._dDate)){
                            i._fWeight += item._fWeight;
                            flag = true;
                            break;
                        }
                    }

                    if(!flag){
                        list.add(item);
                    }
                }
            }else if(option == 1){
                // Each new day starts at one set, and every further set that day adds one, so
                // three sets on one day give 3.
                AdapterData.Item item = new AdapterData.Item(sc.getDateBegined(), -1f, 1, -1, "SETS", type);

                if(list.isEmpty()){
                    list.add(item);
                }else{
                    boolean flag = false;
                    for (AdapterData.Item i: list) {
                        if(IDate.equalsC(i._dDate, item._dDate)){
                            i.sets ++;
                            flag = true;
                            break;
                        }
                    }

                    if(!flag){
                        list.add(item);
                    }
                }
            }else{
                // Reps add up per day, for example 10 and 8 on the same day give 18.
                AdapterData.Item item = new AdapterData.Item(sc.getDateBegined(), -1f, -1, sc.getReps(), "REPS", type);

                if(list.isEmpty()){
                    list.add(item);
                }else{
                    boolean flag = false;
                    for (AdapterData.Item i: list) {
                        if(IDate.equalsC(i._dDate, item._dDate)){
                            i.reps += item.reps;
                            flag = true;
                            break;
                        }
                    }

                    if(!flag){
                        list.add(item);
                    }
                }
            }
        }

        // Days get x positions 0..n-1 in list order, and sum collects the total over all days for
        // the title.
        int i = 0;
        float sum = 0;
        for (AdapterData.Item ii: list) {
            if(option == 0){
                sum += ii._fWeight;
                predictions.add(new BarEntry(i++, ii._fWeight));
            }else if(option == 1){
                sum += ii.sets;
                predictions.add(new BarEntry(i++, ii.sets));
            }else{
                sum += ii.reps;
                predictions.add(new BarEntry(i++, ii.reps));
            }

            // Each day adds exactly one label, so the size of strings equals the number of days.
            if(type == 0){
                strings.add(IDate.getStringMediumTwo(ii._dDate));
            }else if(type == 1){
                strings.add(IDate.getStringLetterMonth(ii._dDate));
            }else{
                strings.add(IDate.getStringMediumTwo(ii._dDate));
            }
        }

        // Only volume goes through the weight formatter; set and rep totals are both shown as
        // integers.
        if(option == 0){
            txtTitleWeight.setText(IString.getWeightFormatt(sum));
        }else if(option == 1){
            txtTitleWeight.setText(IString.getInteger(sum));
        }else{
            txtTitleWeight.setText(IString.getInteger(sum));
        }

        final BarChart chart = (BarChart) v.findViewById(R.id.chart);
        // Zero or one day of data shows layoutEmpty, so at least two distinct days are needed
        // before a chart is drawn.
        if(strings.size() <= 1){
            layoutEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }else {
            layoutEmpty.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            chart.getAxisLeft().setEnabled(true);
            // Axis values are shown as raw float text, so 260 appears as "260.0".
            chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.valueOf(value);
                }
            });
            chart.getAxisLeft().setYOffset(-7);
            chart.getAxisLeft().setTypeface(((RootActivity) getActivity()).app.getFontLight());
            chart.getAxisLeft().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            chart.getAxisLeft().setTextSize(IString.getDP(getActivity(), R.dimen.text_3xs));
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            // With the x-axis disabled, the labels in strings are never attached to the chart;
            // they only drive the empty check above.
            chart.getXAxis().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getLegend().setEnabled(false);
            chart.animateY(1000);
            chart.setDrawValueAboveBar(true);
            chart.setTouchEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.setMinOffset(0);
            chart.setExtraOffsets(0, 8, 0, 0);

            BarDataSet set1 = new BarDataSet(predictions, null);
            // The two colors alternate from bar to bar.
            set1.setColors(new int[]{ContextCompat.getColor(getActivity(), R.color.barOne), ContextCompat.getColor(getActivity(), R.color.barTwo)});

            final BarData data = new BarData(set1);
            // The x positions are 1 apart, so a width of 1 makes adjacent bars touch.
            data.setBarWidth(1f);

            data.setDrawValues(true);
            data.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            data.setValueTypeface(((RootActivity) getActivity()).app.getFontLight());
            data.setValueTextSize(IString.getDP(getActivity(), R.dimen.text_4xs));
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf(value);
                }
            });

            // setData is posted through the activity's UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.setData(data);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exercise_stats, container, false);
        // The exercise is null when the fragment was created by the system rather than by
        // newInstance, and it is rebuilt from the arguments saved there.
        if (exercise == null) {
            int idExercise = getArguments().getInt(Exercise.class.getName());
            exercise = getArguments().getBoolean("isUser") ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        }
        layoutEmpty = v.findViewById(R.id.layoutEmpty);

        txtDoneWorkouts = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtDoneWorkouts, v);
        txtDoneWorkoutsLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtDoneWorkoutsLabel, v);
        txtReps = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtReps, v);
        txtRepsLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtRepsLabel, v);

        txtDuration = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtDuration, v);
        txtDurationUnit = ((RootActivity) getActivity()).initTextViewLight(R.id.txtDurationUnit, v);
        txtDurationLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtDurationLabel, v);

        txtRestTime = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtRestTime, v);
        txtRestTimeUnit = ((RootActivity) getActivity()).initTextViewLight(R.id.txtRestTimeUnit, v);
        txtRestTimeLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtRestTimeLabel, v);

        txtTitle = ((RootActivity) getActivity()).initTextViewLight(R.id.txtTitle, v);
        txtTitleWeight = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtTitleWeight, v);
        txtSubtitleWeight = ((RootActivity) getActivity()).initTextViewLight(R.id.txtSubtitleWeight, v);

        txtBest = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtBest, v);
        txtBestUnit = ((RootActivity) getActivity()).initTextViewLight(R.id.txtBestUnit, v);
        txtBestLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtBestLabel, v);

        txtBestReps = ((RootActivity) getActivity()).initTextViewRegular(R.id.txtBestReps, v);
        txtBestRepsLabel = ((RootActivity) getActivity()).initTextViewLight(R.id.txtBestRepsLabel, v);

        // The done count, weight sum and average time come from Daily.Data calls that take no
        // exercise; the reps sum and best set are read for this exercise. txtTitleWeight is later
        // overwritten by initData's total.
        txtDoneWorkouts.setText(Daily.Data.getCountDone()+"");
        txtReps.setText(IString.getWeightFormatt(SetComplete.getSumRepetitions(exercise)));
        txtTitleWeight.setText(Daily.Data.getSumWeigth()+"");
        txtDuration.setText(IString.getHourFormatt(Daily.Data.getAVGTime()));
        txtRestTime.setText("HEY QUE PASO");

        // The best set fills two views: its formatted weight, and the raw weight and reps joined
        // by " * ".
        SetComplete sc = SetComplete.getBest(exercise);
        txtBest.setText(IString.getWeightFormatt(sc.getWeight()));
        txtBestReps.setText(sc.getWeight()+" * "+sc.getReps());

        // Read only after all views are bound, and used by initData for weight items.
        strUnit = User.getCurrent().getUnitWeight();

        return v;
    }
}
