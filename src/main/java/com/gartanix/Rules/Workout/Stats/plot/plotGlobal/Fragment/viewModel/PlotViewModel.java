/*
 * Builds the data for a workout statistics bar chart. For a chosen grouping (type) and measure
 * (option), it reads completed sets, key lifts or daily sessions and merges them into one Item per
 * day, month, week or routine. It then turns those Items into bar entries, a colour per bar and
 * axis labels. initData runs all of this on a background thread and sends results through the
 * LiveData fields: the date range text, the empty-or-chart visibility pair, the labels, the
 * BarData and the Item list for the adapter. The public fields data, bardataset, labelChart,
 * strValue and strUnit are rewritten on each run and hold the latest results for callers that read
 * them directly.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.viewModel;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Adapter.AdapterData.Item;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the Context so the worker thread can read colour and string resources, and exposes both
 * LiveData outputs and plain result fields. No work happens until initData is called.
 */
public class PlotViewModel extends ViewModel {
    /**
     * Visibility pair for the empty-state layout and the chart. Both start as View.GONE, and
     * initData posts a new instance on each run with exactly one of the two set to View.VISIBLE.
     */
    public static class InitView {
        public int showLayoutEmpty = View.GONE;
        public int showChart = View.GONE;
    }

    /**
     * Log tag for the parameter dump at the start of each run.
     */
    private static String TAG = "PlotViewModel";
    /**
     * Defaults to false, so the Log.e dump of the parameters in initData runs only when this is
     * true.
     */
    private static boolean DEBUG;
    /**
     * Last BarData built by initData. It is replaced only on runs that reach the chart branch (at
     * least two labels), so after an empty run it still holds the previous chart.
     */
    public BarData data;
    /**
     * Data set behind data. It is rebuilt together with data and gets either one colour per bar or
     * the two default alternating colours.
     */
    public BarDataSet bardataset;
    /**
     * Raw list of label strings, one per bar in bar order. Each run replaces it with a new list
     * rather than clearing it, and the list object itself is what goes out through initLabelsPlot.
     */
    public ArrayList labelChart = new ArrayList<>();
    /**
     * Used on the worker thread for ContextCompat.getColor and getString, so it must stay valid
     * for as long as a run can be in progress.
     */
    private Context context;
    /**
     * Date range text shown above the chart. Only the GLOBAL, MONTHLY and WEEKED paths post to it.
     */
    public MutableLiveData<String>  initDate;
    /**
     * Receives a new InitView on every run, so observers can switch between the empty layout and
     * the chart.
     */
    public MutableLiveData<InitView>  initView;
    /**
     * Posted only when there are at least two bars, carrying the same list held in labelChart.
     */
    public MutableLiveData<ArrayList>  initLabelsPlot;
    /**
     * Posted only when there are at least two bars. It carries the new data object.
     */
    public MutableLiveData<BarData>  initBarData;
    /**
     * Item list for the adapter. It is posted on every run; in the chart case it is reversed first
     * for every option except TIME.
     */
    public MutableLiveData<List<Item>> initDataBar;
    /**
     * strValue is the formatted headline figure for the chosen measure and range. strUnit is the
     * current user's weight unit, read at the start of each run and used as the unit text on
     * weight and RM Items.
     */
    public String strValue, strUnit;

    /**
     * Each LiveData is created with no value, so observers receive nothing until the first
     * initData run posts.
     */
    public PlotViewModel(Context context) {
        this.context = context;
        // MediatorLiveData extends MutableLiveData, so these fields can be typed as
        // MutableLiveData and fed with postValue from the worker. No sources are added to them
        // here.
        this.initDate = new MediatorLiveData<>();
        this.initView = new MediatorLiveData<>();
        this.initLabelsPlot = new MediatorLiveData<>();
        this.initBarData = new MediatorLiveData<>();
        this.initDataBar = new MediatorLiveData<>();
    }
    /**
     * Starts a background build and returns at once. calendarStart is the end of every queried
     * range. type picks the grouping and option picks the measure. muscle, typeMuscle and the ids
     * are looked up and passed as filters to the queries. isUser chooses the user or app exercise
     * lookup. idDaily marks the daily whose bar gets the highlight colour, with -1 meaning none.
     * idHistory is resolved through ProgramHistory.getCurrentById.
     */
    public void initData(final Calendar calendarStart,
                         final int type,
                         final int option,
                         final int muscle,
                         final int typeMuscle,
                         final int idWorkout,
                         final int idExercise,
                         final boolean isUser,
                         final int idDaily,
                         final int idProgram,
                         final int idHistory
    ){
        // Each call starts its own thread so the database reads stay off the main thread, and
        // results go out through postValue. Each thread holds the view model's lock for its whole
        // run, so calls that write the same fields (labelChart, strValue, strUnit, bardataset and
        // data) run one after the other.
        Thread h = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PlotViewModel.this) {
                // The parameter dump lists every argument except idHistory and calendarStart.
                if (DEBUG) {
                    Log.e(TAG, "type = " + type);
                    Log.e(TAG, "option = " + option);
                    Log.e(TAG, "muscle = " + muscle);
                    Log.e(TAG, "typeMuscle = " + typeMuscle);
                    Log.e(TAG, "idWorkout = " + idWorkout);
                    Log.e(TAG, "idExercise = " + idExercise);
                    Log.e(TAG, "isUser = " + isUser);
                    Log.e(TAG, "idDaily = " + idDaily);
                    Log.e(TAG, "idProgram = " + idProgram);
                }
                // If no option branch below matches, these stay empty, and the run ends in the
                // empty-state path with an empty Item list.
                List<SetComplete> sets = new ArrayList<>();
                List<Item> listData  = new ArrayList<>();
                ArrayList<BarEntry> values = new ArrayList<>();
                // A new list, so a list already posted through initLabelsPlot on an earlier run is
                // not changed by this run.
                labelChart = new ArrayList();
                // Read once per run and copied into each weight and RM Item as its unit text.
                strUnit = User.getCurrent().getUnitWeight();
                // Starts at the current time but is overwritten at once with the first set date,
                // which becomes the start of the queried range.
                Calendar calendar = Calendar.getInstance();
                // The workout, exercise, program and history found here are passed as they are to
                // every query below.
                Workout workout = Workout.getWorkout(idWorkout);
                Exercise exercise;
                // The same idExercise is looked up in the user's own exercises or in the app's
                // exercises, depending on isUser.
                if (isUser)
                    exercise = Exercise.getExerciseUser(idExercise);
                else
                    exercise = Exercise.getExerciseApp(idExercise);

                // Program and history are passed only to the SetComplete.DataPlot queries, not to
                // the Daily queries used by TIME, ROUTINES and MUSCLE.
                Program program = Program.getId(idProgram);
                ProgramHistory programHistory = ProgramHistory.getCurrentById(idHistory);
                // The range starts at the date of the first set matching the muscle, workout and
                // exercise filters, passed through IDate.initOnlyDate. Each branch queries from
                // here to calendarStart, except the RM branches, which read every key lift of the
                // exercise.
                calendar.setTime(IDate.initOnlyDate(SetComplete.getFisrtDate(muscle, typeMuscle, workout, exercise)));
                // GLOBAL path: one bucket per calendar day, matched with IDate.equalsC, with the
                // headline figure taken over all recorded data.
                if (type == FragmentPlot.GLOBAL){
                    // The range text runs from the first set date to calendarStart.
                    initDate.postValue(
                            IDate.getStringMedium(calendar.getTime()) +
                                    " - " +
                                    IDate.getStringMedium(calendarStart.getTime()));
                    // WEIGHT sums getWeightAll per day. For example, sets of 100 and 50 on one day
                    // and 80 on the next give two Items: 150 and 80.
                    if (option == FragmentPlot.WEIGHT){
                        // Every matching set from the first set date through calendarStart,
                        // filtered by muscle, workout, exercise, program and history.
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, false);
                        // This sum gets no dates, so the headline is the all-time total weight for
                        // the filters rather than the total of the plotted range.
                        Float valueGlobal = SetComplete.DataPlot.getSumWeight(muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getWeightFormatt(valueGlobal);
                        // Each set either opens a new day bucket or adds to the bucket whose date
                        // matches. Buckets stay in the order in which their first set was seen.
                        for (SetComplete set : sets){
                            // Sets and reps are -1 because this Item carries only weight. The type
                            // is stored so the Item knows which grouping built it.
                            Item item = new Item(set.getDateBegined(), set.getWeightAll(), -1, -1, strUnit, type);
                            if (listData.isEmpty()){
                                // idDaily is stamped only on the Item that opens a day's bucket.
                                // Later sets on that day add weight but keep the first set's daily
                                // id, which the highlight test compares against idDaily.
                                item.idDaily = set.getIdDaily();
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    // Linear scan over the buckets made so far. The first match
                                    // takes the weight, and the break stops a second match.
                                    if (IDate.equalsC(item1._dDate, item._dDate)){
                                        find = true;
                                        item1._fWeight 	+= item._fWeight ;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    item.idDaily = set.getIdDaily();
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.SETS){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, true);
                        // The headline is the all-time set count for the filters, with no date
                        // range.
                        long value = SetComplete.DataPlot.getSetAll(muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getInteger(value);
                        for (SetComplete set : sets){
                            // sets starts at 1, so merging with item.sets adds exactly one for
                            // each further set on the same day.
                            Item item = new Item(set.getDateBegined(), -1f, 1, -1, "SETS", type);
                            if (listData.isEmpty()){
                                item.idDaily = set.getIdDaily();
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    if (IDate.equalsC(item1._dDate, item._dDate)){
                                        find = true;
                                        item1.sets 	+= item.sets;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    item.idDaily = set.getIdDaily();
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.REPS){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, true);
                        // Like the other GLOBAL headlines, this total has no date range.
                        long value = SetComplete.DataPlot.getRepsAll(muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getInteger(value);
                        for (SetComplete set : sets){
                            Item item = new Item(set.getDateBegined(), -1f, -1, set.getReps(), "REPS", type);
                            if (listData.isEmpty()){
                                item.idDaily = set.getIdDaily();
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    if (IDate.equalsC(item1._dDate, item._dDate)){
                                        find = true;
                                        item1.reps 	+= item.reps;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    item.idDaily = set.getIdDaily();
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.TIME){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // getTimeSumAll already returns display text, so strValue is used as is.
                        strValue = Daily.getTimeSumAll(workout);
                        // Sessions of the chosen workout from the first set date through
                        // calendarStart. The first argument is passed as null.
                        List<Daily> dailies = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime(), workout);
                        for (Daily daily : dailies){
                            // This constructor takes the session's duration and the translated
                            // minutes label. Summing dateLong on a merge is what adds the
                            // durations of sessions on the same day.
                            Item item = new Item(daily.getDateBegin(), daily.getDuration(), context.getString(R.string.minutes).toUpperCase(), type);
                            if (listData.isEmpty()){
                                item.idDaily = daily.getIdDaily();
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    if (IDate.equalsC(item1._dDate, item._dDate)){
                                        find = true;
                                        item1.dateLong 	+= item.dateLong;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    item.idDaily = daily.getIdDaily();
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.ROUTINES){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // getCountDone takes no range or workout, so the headline count does not
                        // follow the plotted range.
                        Long value = Daily.Data.getCountDone();
                        strValue = IString.getInteger(value);
                        List<Daily> dailies = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime(), workout);
                        for (Daily daily : dailies){
                            // The title is the uppercased workout name. It is later shortened to
                            // its initials for the axis label.
                            Item item = new Item(daily.getWorkout().getName().toUpperCase(), context.getString(R.string.routines));
                            if (listData.isEmpty()){
                                // The count starts at 1 for a routine's first session and goes up
                                // by one for each further session. Sessions A, B, A give A = 2 and
                                // B = 1.
                                item.sets = 1;
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    // Names are compared after uppercasing both sides, so names
                                    // that differ only in case share a bucket.
                                    if (item1.title.toUpperCase().equals(item.title.toUpperCase())){
                                        find = true;
                                        item1.sets 	 += 1;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    item.sets = 1;
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.MUSCLE){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // The workout's id is read directly from the looked-up workout, and the
                        // average is turned into text by string concatenation.
                        strValue = "" + Daily.Data._Workout.getAVGTime(workout.getIdWorkout());
                        List<Daily> dailies = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime(), workout);
                        for (Daily daily : dailies){
                            // The same minutes-labelled Item as the TIME branch. Merging adds the
                            // durations of sessions on the same day.
                            Item item = new Item(daily.getDateBegin(), daily.getDuration(), context.getString(R.string.minutes).toUpperCase(), type);
                            if (listData.isEmpty()){
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    if (IDate.equalsC(item1._dDate, item._dDate)){
                                        find = true;
                                        item1.dateLong 	+= item.dateLong;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.RM){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // The exercise id is the user id or the app id, matching the exercise's
                        // own isUser flag, so the key lift query reads the right table.
                        sets  =  SetComplete.DataPlot.KeyLifts.getByExercise(false, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());
                        // Reverses the list in place, so bars follow the opposite of the order
                        // returned by getByExercise.
                        Collections.reverse(sets);
                        float weightRm = 0;
                        // The headline is the rm weight of the single key lift returned here. When
                        // there is none it falls back to 0, which is formatted as weight.
                        SetComplete setComplete = SetComplete.getKeyLiftsByExercise(exercise.isUser(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
                        weightRm = setComplete == null ? 0 : setComplete.getWeightRm();
                        strValue = IString.getWeightFormatt(weightRm);
                        for (SetComplete set : sets){
                            // The bar height is getWeightRm. Sets and reps are -1 because this
                            // Item carries only a weight.
                            Item item = new Item(set.getDateBegined(), set.getWeightRm(), -1, -1, strUnit, type);
                            if (listData.isEmpty()){
                                listData.add(item);
                            }else {
                                listData.add(item);
                            }
                        }
                    }
                }else if (type == FragmentPlot.MONTHLY) {
                    // The range text covers only the current month up to calendarStart, even
                    // though the bars span the full range.
                    initDate.postValue(
                            IDate.getStringMedium(IDate.beginDateMonth(calendarStart.getTime())) +
                            " - " +
                            IDate.getStringMedium(calendarStart.getTime()));
                    if (option == FragmentPlot.WEIGHT) {
                        listData = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // Bars still use every set from the first set date through calendarStart,
                        // grouped into one bucket per month.
                        sets = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, false);
                        // The headline weight covers only the month that calendarStart falls in.
                        Float value = SetComplete.DataPlot.getSumWeight(IDate.beginDateMonth(calendarStart.getTime()), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getWeightFormatt(value);
                        for (SetComplete set : sets) {
                            if (option == 0) {
                                Item item = new Item(set.getDateBegined(), set.getWeightAll(), -1, -1, strUnit, type);
                                if (listData.isEmpty()) {
                                    listData.add(item);
                                } else {
                                    boolean find = false;
                                    for (Item item1 : listData) {
                                        // Sets from different days of the same month merge into
                                        // the first Item seen for that month, which keeps that
                                        // first set's date.
                                        if (IDate.equalsCMonth(item1._dDate, item._dDate)) {
                                            find = true;
                                            item1._fWeight += item._fWeight;
                                            break;
                                        }
                                    }
                                    if (!find)
                                        listData.add(item);
                                }
                            }
                        }
                    } else if (option == FragmentPlot.SETS) {
                        listData = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, true);
                        // The headline set count covers the start of the current month through
                        // calendarStart.
                        long value = SetComplete.DataPlot.getSetAll(IDate.beginDateMonth(calendarStart.getTime()), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getInteger(value);
                        for (SetComplete set : sets) {
                            Item item = new Item(set.getDateBegined(), -1f, 1, -1, "SETS", type);
                            if (listData.isEmpty()) {
                                listData.add(item);
                            } else {
                                boolean find = false;
                                for (Item item1 : listData) {
                                    if (IDate.equalsCMonth(item1._dDate, item._dDate)) {
                                        find = true;
                                        item1.sets += item.sets;
                                        break;
                                    }
                                }
                                if (!find)
                                    listData.add(item);
                            }
                        }
                    } else if (option == FragmentPlot.TIME) {
                        listData = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // The headline time covers the start of the current month through
                        // calendarStart, for the chosen workout.
                        strValue = Daily.getTimeSumAll(IDate.beginDateMonth(calendarStart.getTime()), calendarStart.getTime(), workout);
                        List<Daily> dailies = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime(), workout);
                        for (Daily daily : dailies) {
                            Item item = new Item(daily.getDateBegin(), daily.getDuration(), context.getString(R.string.minutes).toUpperCase(), type);
                            if (listData.isEmpty()) {
                                listData.add(item);
                            } else {
                                boolean find = false;
                                for (Item item1 : listData) {
                                    if (IDate.equalsCMonth(item1._dDate, item._dDate)) {
                                        find = true;
                                        item1.dateLong += item.dateLong;
                                        break;
                                    }
                                }
                                if (!find)
                                    listData.add(item);
                            }
                        }
                    } else if (option == FragmentPlot.RM) {
                        listData = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // Every key lift of the exercise is read, with no date filter. Reversing
                        // them fixes which lift opens each month's bucket.
                        sets = SetComplete.DataPlot.KeyLifts.getByExercise(false, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());
                        Collections.reverse(sets);
                        float weightRm = 0;
                        SetComplete setComplete = SetComplete.getKeyLiftsByExercise(exercise.isUser(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
                        weightRm = setComplete == null ? 0 : setComplete.getWeightRm();
                        strValue = IString.getWeightFormatt(weightRm);
                        // Keyed by object identity, so each month's bucket Item keeps its own
                        // count whatever Item.equals does. It is new on each run, so counts never
                        // carry over.
                        Map<Item, Integer> counts = new IdentityHashMap<>();
                        for (SetComplete set : sets) {
                            Item item = new Item(set.getDateBegined(), set.getWeightRm(), -1, -1, strUnit, type);
                            if (listData.isEmpty()) {
                                listData.add(item);
                            } else {
                                boolean find = false;
                                for (Item item1 : listData) {
                                    if (IDate.equalsCMonth(item1._dDate, item._dDate)) {
                                        find = true;
                                        // This is a running mean, so every key lift in the month
                                        // counts the same. Key lifts of 100, 80 and 60 in one
                                        // month give 90, then 90 + (60 - 90) / 3 = 80.
                                        int n = counts.containsKey(item1) ? counts.get(item1) + 1 : 2;
                                        counts.put(item1, n);
                                        // Each merge moves the bucket toward the new lift by one
                                        // n-th of the gap. This keeps the bucket equal to the
                                        // plain mean of all lifts merged so far.
                                        item1._fWeight = item1._fWeight + (item._fWeight - item1._fWeight) / n;
                                        break;
                                    }

                                }
                                if (!find)
                                    listData.add(item);
                            }

                        }
                    } else {
                        // Any option not matched above lands here and is built as a per-month reps
                        // series.
                        listData = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, true);
                        // The headline reps cover the start of the current month through
                        // calendarStart.
                        long value = SetComplete.DataPlot.getRepsAll(IDate.beginDateMonth(calendarStart.getTime()), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getInteger(value);
                        for (SetComplete set : sets) {
                            Item item = new Item(set.getDateBegined(), -1f, -1, set.getReps(), "REPS", type);
                            if (listData.isEmpty()) {
                                listData.add(item);
                            } else {
                                boolean find = false;
                                for (Item item1 : listData) {
                                    // Reps from every set in the same month add into one bucket.
                                    // Sets of 10 and 12 in one month give 22.
                                    if (IDate.equalsCMonth(item1._dDate, item._dDate)) {
                                        find = true;
                                        item1.reps += item.reps;
                                        break;
                                    }
                                }
                                if (!find)
                                    listData.add(item);
                            }
                        }
                    }
                }else if (type == FragmentPlot.WEEKED){
                    // The last set date for these filters fixes which week the headline totals and
                    // range text describe.
                    Date date = SetComplete.getLastDate(muscle, typeMuscle, workout, exercise);
                    // With no recorded set, the current date picks the week instead.
                    date = date == null ? new Date() : date;
                    // Start and end of that week, as given by IDate.beginWeek and
                    // IDate.endingWeek. They bound every weekly headline query below.
                    Date fistDayWeek = IDate.beginWeek(date);
                    Date lastDayWeek = IDate.endingWeek(date);

                    // The range text shows the week of the last set, not the whole plotted range.
                    initDate.postValue(
                            IDate.getStringMedium(fistDayWeek) +
                                    " - " +
                                    IDate.getStringMedium(lastDayWeek));

                    if (option == FragmentPlot.WEIGHT){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory,false);
                        // The weekly total covers only that week, while the bars are built from
                        // every set in the full range, grouped by week.
                        Float value = SetComplete.DataPlot.getSumWeight(fistDayWeek, lastDayWeek, muscle, typeMuscle, workout, exercise, program, programHistory);
                        // The weekly weight total is formatted with getFloatFormatt rather than
                        // getWeightFormatt.
                        strValue = IString.getFloatFormatt(value);
                        for (SetComplete set : sets){
                            if (option == 0){
                                Item item = new Item(set.getDateBegined(), set.getWeightAll(), -1,-1, strUnit, type);
                                if (listData.isEmpty()){
                                    listData.add(item);
                                }else {
                                    boolean find = false;
                                    for (Item item1:listData){
                                        Calendar calendar2 = Calendar.getInstance();
                                        calendar2.setTime(item1._dDate);
                                        Calendar calendar3 = Calendar.getInstance();
                                        calendar3.setTime(item._dDate);
                                        // The week is matched on its first day from
                                        // IDate.beginWeek, the same date the labels use. Each
                                        // comparison builds two new Calendar objects.
                                        if (IDate.equalsC(IDate.beginWeek(item1._dDate), IDate.beginWeek(item._dDate))){
                                            find = true;
                                            item1._fWeight += item._fWeight;
                                            break;
                                        }
                                    }
                                    if (find == false) {
                                        listData.add(item);
                                    }
                                }
                            }
                        }
                    }else if (option == FragmentPlot.SETS){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory,true);
                        // The set count covers only the week of the last recorded set.
                        long  result = SetComplete.DataPlot.getSetAll(fistDayWeek, lastDayWeek, muscle, typeMuscle,   workout, exercise, program, programHistory);
                        strValue = IString.getInteger(result);
                        for (SetComplete set : sets){
                            Item item = new Item(set.getDateBegined(), -1f, 1,-1, "SETS", type);
                            if (listData.isEmpty()){

                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    Calendar calendar2 = Calendar.getInstance();
                                    calendar2.setTime(item1._dDate);
                                    Calendar calendar3 = Calendar.getInstance();
                                    calendar3.setTime(item._dDate);
                                    if (IDate.equalsC(IDate.beginWeek(item1._dDate), IDate.beginWeek(item._dDate))){
                                        find = true;
                                        // Adds 1, which matches item.sets because every new Item
                                        // starts with sets = 1.
                                        item1.sets 	+= 1;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.TIME){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // The headline time covers only the week of the last recorded set, for the
                        // chosen workout.
                        strValue = Daily.getTimeSumAll(fistDayWeek, lastDayWeek, workout);
                        List<Daily> dailies = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime(), workout);
                        for (Daily daily : dailies){
                            // Weekly TIME labels its unit as minutes, like the global and monthly
                            // TIME branches. Durations are summed the same way in all
                            // three.
                            Item item = new Item(daily.getDateBegin(), daily.getDuration(), context.getString(R.string.minutes).toUpperCase(), type);
                            if (listData.isEmpty()){
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    Calendar calendar2 = Calendar.getInstance();
                                    // Weeks are matched on their Monday from IDate.beginWeek,
                                    // whatever the locale, as in the other weekly branches.
                                    calendar2.setFirstDayOfWeek(Calendar.MONDAY);
                                    calendar2.setTime(item1._dDate);
                                    Calendar calendar3 = Calendar.getInstance();
                                    calendar3.setFirstDayOfWeek(Calendar.MONDAY);
                                    calendar3.setTime(item._dDate);
                                    if (IDate.equalsC(IDate.beginWeek(item1._dDate), IDate.beginWeek(item._dDate))){
                                        find = true;
                                        item1.dateLong 	+= item.dateLong;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    listData.add(item);
                                }
                            }
                        }
                    }else if (option == FragmentPlot.RM){
                        listData  = new ArrayList<>();
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        // As in the other RM branches, every key lift of the exercise is read and
                        // reversed before grouping.
                        sets  =  SetComplete.DataPlot.KeyLifts.getByExercise(false, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());
                        Collections.reverse(sets);
                        float weightRm = 0;
                        SetComplete setComplete = SetComplete.getKeyLiftsByExercise(exercise.isUser(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
                        weightRm = setComplete == null ? 0 : setComplete.getWeightRm();
                        strValue = IString.getWeightFormatt(weightRm);
                        // A new map on each run, keyed by bucket identity, counting the lifts
                        // merged into each week.
                        Map<Item, Integer> counts = new IdentityHashMap<>();
                        for (SetComplete set : sets){
                            Item item = new Item(set.getDateBegined(), set.getWeightRm(), -1,-1, strUnit, type);
                            if (listData.isEmpty()){
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    Calendar calendar2 = Calendar.getInstance();
                                    calendar2.setTime(item1._dDate);
                                    Calendar calendar3 = Calendar.getInstance();
                                    calendar3.setTime(item._dDate);
                                    if (IDate.equalsC(IDate.beginWeek(item1._dDate), IDate.beginWeek(item._dDate))){
                                        find = true;
                                        // The same running mean as the monthly RM branch.
                                        int n = counts.containsKey(item1) ? counts.get(item1) + 1 : 2;
                                        counts.put(item1, n);
                                        // With two lifts of 100 and 80 in one week, n is 2 and the
                                        // bucket becomes 100 + (80 - 100) / 2 = 90.
                                        item1._fWeight = item1._fWeight + (item._fWeight - item1._fWeight) / n;
                                        break;
                                    }
                                }
                                if (find == false)
                                    listData.add(item);
                            }
                        }
                    }else {
                        //REPS
                        listData  = new ArrayList<>();
                        // Any option not matched above falls into this branch and is built as
                        // weekly reps.
                        values = new ArrayList<>();
                        labelChart = new ArrayList();
                        sets  = SetComplete.DataPlot.getAllSetsDone(calendar.getTime(), calendarStart.getTime(), muscle, typeMuscle, workout, exercise, program, programHistory, true);
                        // The reps headline covers only the week of the last recorded set.
                        long value = SetComplete.DataPlot.getRepsAll(fistDayWeek, lastDayWeek, muscle, typeMuscle, workout, exercise, program, programHistory);
                        strValue = IString.getInteger(value);
                        for (SetComplete set : sets){
                            Item item = new Item(set.getDateBegined(), -1f, -1,set.getReps(), "REPS", type);
                            if (listData.isEmpty()){
                                listData.add(item);
                            }else {
                                boolean find = false;
                                for (Item item1:listData){
                                    Calendar calendar2 = Calendar.getInstance();
                                    calendar2.setTime(item1._dDate);
                                    Calendar calendar3 = Calendar.getInstance();
                                    calendar3.setTime(item._dDate);
                                    if (IDate.equalsC(IDate.beginWeek(item1._dDate), IDate.beginWeek(item._dDate))){
                                        find = true;
                                        // Reps from every set in the same week add into that
                                        // week's bucket.
                                        item1.reps 	+= item.reps;
                                        break;
                                    }
                                }
                                if (find == false) {
                                    listData.add(item);
                                }
                            }
                        }
                    }
                }
                // Second phase: turns buckets into bars in listData order. Each handled Item adds
                // one BarEntry and one label, so labels stay aligned with bar x positions.
                List<Integer> colors = new ArrayList<>();
                // i is both the bar's x position and the parity that picks between the two
                // alternating colours.
                int i = 0;
                for (Item item: listData){
                    // WEIGHT, SETS, REPS and TIME add one colour per bar. ROUTINES and RM add
                    // none, which leaves colors empty so the two default colours apply later.
                    if (option == FragmentPlot.WEIGHT){
                        // A bar gets colorCheck when a daily was requested and it matches the id
                        // stamped on the bucket. Otherwise bars alternate between barOne and
                        // barTwo.
                        if (idDaily != -1 && idDaily == item.idDaily){
                            colors.add(ContextCompat.getColor(context, R.color.colorCheck));
                        }else {
                            // i is read before the BarEntry line increments it, so bar 0 gets
                            // barOne, bar 1 gets barTwo, and so on.
                            colors.add(i % 2 == 0 ? ContextCompat.getColor(context, R.color.barOne) :
                                    ContextCompat.getColor(context, R.color.barTwo));
                        }
                        // The bar height is the bucket's summed weight, at x = i.
                        values.add(new BarEntry(i++, item._fWeight));
                        // type 1 labels a bar with its month string, type 2 with its day and
                        // month, and any other type with the span of its week.
                        if (type == 1) {
                            labelChart.add(IDate.getStringLetterMonth(item._dDate));
                        }else if (type == 2){
                            labelChart.add(IDate.getStringNumerDay(item._dDate) + " " +IDate.getStringLetterMonth(item._dDate));
                        }else {
                            // The month strings at both ends of the bucket's week decide how the
                            // week label is written.
                            String lastMonth = IDate.getStringLetterMonth(IDate.beginWeek(item._dDate));
                            String actualMonth = IDate.getStringLetterMonth(IDate.endingWeek(item._dDate));
                            // A week inside one month gives a label such as "3 - 9" plus the
                            // month. A week that crosses months names both, such as "28" plus one
                            // month, then "- 3" plus the next.
                            if (lastMonth.equals(actualMonth))
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + lastMonth);
                            else
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.endingWeek(item._dDate)));

                        }
                    }else if (option == FragmentPlot.SETS){
                        // Same highlight and alternating colour rule as WEIGHT, applied to
                        // set-count bars.
                        if (idDaily != -1 && idDaily == item.idDaily){
                            colors.add(ContextCompat.getColor(context, R.color.colorCheck));
                        }else {
                            colors.add(i % 2 == 0 ? ContextCompat.getColor(context, R.color.barOne) :
                                    ContextCompat.getColor(context, R.color.barTwo));
                        }
                        // The bar height is the number of sets merged into the bucket.
                        values.add(new BarEntry(i++, item.sets));
                        if (type == 1) {
                            labelChart.add(IDate.getStringLetterMonth(item._dDate));
                        }else if (type == 2){
                            labelChart.add(IDate.getStringNumerDay(item._dDate) + " " +IDate.getStringLetterMonth(item._dDate));
                        }else {
                            String lastMonth = IDate.getStringLetterMonth(IDate.beginWeek(item._dDate));
                            String actualMonth = IDate.getStringLetterMonth(IDate.endingWeek(item._dDate));
                            if (lastMonth.equals(actualMonth))
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + lastMonth);
                            else
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.endingWeek(item._dDate)));

                        }
                    }else if (option == FragmentPlot.REPS){
                        // Reps bars use the same colour rule and the same three label formats.
                        if (idDaily != -1 && idDaily == item.idDaily)
                            colors.add(ContextCompat.getColor(context, R.color.colorCheck));
                        else
                            colors.add(i % 2 == 0 ? ContextCompat.getColor(context, R.color.barOne) :
                                    ContextCompat.getColor(context, R.color.barTwo));
                        // The bar height is the summed reps of the bucket.
                        values.add(new BarEntry(i++, item.reps));
                        if (type == 1) {
                            labelChart.add(IDate.getStringLetterMonth(item._dDate));
                        }else if (type == 2){
                            labelChart.add(IDate.getStringNumerDay(item._dDate) + " " +IDate.getStringLetterMonth(item._dDate));
                        }else {
                            String lastMonth = IDate.getStringLetterMonth(IDate.beginWeek(item._dDate));
                            String actualMonth = IDate.getStringLetterMonth(IDate.endingWeek(item._dDate));
                            if (lastMonth.equals(actualMonth))
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + lastMonth);
                            else
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.endingWeek(item._dDate)));

                        }
                    }else if (option == FragmentPlot.TIME){
                        // Duration bars use the same colour rule and labels.
                        if (idDaily != -1 && idDaily == item.idDaily)
                            colors.add(ContextCompat.getColor(context, R.color.colorCheck));
                        else
                        colors.add(i % 2 == 0 ? ContextCompat.getColor(context, R.color.barOne) :
                                ContextCompat.getColor(context, R.color.barTwo));
                        // The bar height is the summed dateLong of the bucket, widened to the
                        // float that BarEntry stores.
                        values.add(new BarEntry(i++, item.dateLong));
                        if (type == 1) {
                            labelChart.add(IDate.getStringLetterMonth(item._dDate));
                        }else if (type == 2){
                            labelChart.add(IDate.getStringNumerDay(item._dDate) + " " +IDate.getStringLetterMonth(item._dDate));
                        }else {
                            String lastMonth = IDate.getStringLetterMonth(IDate.beginWeek(item._dDate));
                            String actualMonth = IDate.getStringLetterMonth(IDate.endingWeek(item._dDate));
                            if (lastMonth.equals(actualMonth))
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + lastMonth);
                            else
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.endingWeek(item._dDate)));

                        }
                    }else if (option == FragmentPlot.ROUTINES){
                        // The bar height is the number of sessions of this routine. No colour is
                        // added, so the defaults alternate.
                        values.add(new BarEntry(i++, item.sets));
                        // The axis shows only the initials of the uppercased routine name, to keep
                        // labels short.
                        labelChart.add(IString.getLettersInitial(item.title));
                    }else if (option == FragmentPlot.RM){
                        // The RM bar height is the single lift or the month or week average. No
                        // colour is added here.
                        values.add(new BarEntry(i++, item._fWeight));
                        if (type == 1) {
                            labelChart.add(IDate.getStringLetterMonth(item._dDate));
                        }else if (type == 2){
                            labelChart.add(IDate.getStringNumerDay(item._dDate) + " " +IDate.getStringLetterMonth(item._dDate));
                        }else {
                            String lastMonth = IDate.getStringLetterMonth(IDate.beginWeek(item._dDate));
                            String actualMonth = IDate.getStringLetterMonth(IDate.endingWeek(item._dDate));
                            if (lastMonth.equals(actualMonth))
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + lastMonth);
                            else
                                labelChart.add(IDate.getStringNumerDay(IDate.beginWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.beginWeek(item._dDate)) + " - " + IDate.getStringNumerDay(IDate.endingWeek(item._dDate)) + " " + IDate.getStringLetterMonth(IDate.endingWeek(item._dDate)));
                        }
                    }

                }

                // Zero or one label shows the empty layout instead of the chart, so a single bar
                // is never drawn.
                if (labelChart.size() <= 1){
                    InitView initView1 = new InitView();
                    initView1.showLayoutEmpty = View.VISIBLE;
                    initView1.showChart = View.GONE;
                    initView.postValue(initView1);
                    // The Item list is still posted, not reversed, so the adapter can show what
                    // little was found. labels and BarData are not posted on this path.
                    initDataBar.postValue(listData);
                }else {
                    InitView initView1 = new InitView();
                    initView1.showLayoutEmpty = View.GONE;
                    initView1.showChart = View.VISIBLE;
                    initView.postValue(initView1);

                    // The data set is built from the entries collected above, with no label.
                    bardataset = new BarDataSet(values, null);
                    // An empty colour list means ROUTINES or RM, or an option handled by no branch
                    // of the loop. Those bars alternate between the two defaults.
                    if (colors.isEmpty()) {
                        bardataset.setColors(
                                new int[]{
                                        ContextCompat.getColor(context, R.color.barOne),
                                        ContextCompat.getColor(context, R.color.barTwo)
                                });
                    }else {
                        // One colour per entry, in the same order as values, so the highlight
                        // lands on the matching bar.
                        bardataset.setColors(colors);
                    }
                    // The new data replaces the previous chart object held in the field.
                    data = new BarData(bardataset);
                    // Bar width is in x-axis units, and bars sit at consecutive integers, so a
                    // width of 1 makes adjacent bars touch.
                    data.setBarWidth(1f);
                    // Hides the number drawn above each bar, leaving heights to the axis.
                    data.setDrawValues(false);

                    // Labels go out before BarData, so the axis formatter can have the new labels
                    // when the bars arrive.
                    initLabelsPlot.postValue(labelChart);

                    // TIME keeps its list in bucket order. Every other option reverses the Item
                    // list here, after the bars and labels are built, so only the adapter's list
                    // order changes.
                    if (option == FragmentPlot.TIME){

                    }else {
                        // Reverses in place after the chart entries have been created, so values
                        // and labelChart keep their original order.
                        Collections.reverse(listData);
                    }

                    // The chart data and then the adapter list are posted last.
                    initBarData.postValue(data);
                    // The same list object that was reversed above goes to the adapter.
                    initDataBar.postValue(listData);
                }
                }

            }
        }); h.start();

    }
}
