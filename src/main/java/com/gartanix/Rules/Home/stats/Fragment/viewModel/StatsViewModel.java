/*
 * Computes workout statistics for a stats screen and hands them to observers through three
 * LiveData holders. The constructor formats summary strings once from Daily.Data, SetComplete and
 * User, creates the holders and schedules initData. initPlot builds bar-chart entries and labels
 * on a worker thread for the month ending at calendarStart, and nextDate and backDate shift that
 * month before rebuilding. initVolume and initData each wait briefly on a Handler, then build
 * per-muscle volume rows and key-lift rows on a worker thread. Every result is delivered with
 * postValue, so observers receive it on the main thread.
 */
package com.gartanix.Rules.Home.stats.Fragment.viewModel;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Fragment.ui.adapterVolume.VolumeAdapter;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class StatsViewModel extends ViewModel {
    /**
     * The summary strings below are computed once in the constructor and are not recomputed when
     * the plot window moves.
     */
    public String sumWeight;
    public String strUnit;
    public String timeAVG;
    public String countDone;
    public String reps;
    public String sets;


    /**
     * Raw lists that initPlot replaces from its worker thread with the lists of the most recently
     * built plot.
     */
    public ArrayList dataChart = new ArrayList();
    public ArrayList labelChart = new ArrayList();

    /**
     * End of the plot window; each window runs from one month before this instant up to it, and it
     * starts at the moment of construction.
     */
    private Calendar calendarStart = Calendar.getInstance();

    /**
     * Because initData creates a Handler with no explicit Looper, the view model has to be
     * constructed on a thread that has a Looper, normally the main thread.
     */
    public StatsViewModel() {
        super();
        calendarStart.setTime(new Date());

        strUnit = User.getCurrent().getUnitWeight();
        countDone = "" + Daily.Data.getCountDone();
        sumWeight = IString.getWeightFormatt(Daily.Data.getSumWeigth());
        reps = IString.getFloatFormatt(SetComplete.getRepsAll());
        timeAVG = IString.getHourFormatt(Daily.Data.getAVGTime());
        sets = "" + SetComplete.getSetALL();

        // The holder fields have no initializers, so these assignments must come before initData
        // and before any getter is used, or the delayed work would post to null.
        completeListMutableLiveData = new MediatorLiveData<>();
        dataPlotMutableLiveData = new MediatorLiveData<>();
        volumenMutableLiveData = new MediatorLiveData<>();

        initData();
    }

    /**
     * Declared as MutableLiveData but holds a MediatorLiveData instance; it is package-private,
     * unlike the plot holder.
     */
    MutableLiveData<List<Data>> completeListMutableLiveData;
    private MutableLiveData<DataPlot> dataPlotMutableLiveData;
    MediatorLiveData<List<VolumeAdapter.Item>> volumenMutableLiveData;
    /**
     * Replaced with a new list on every initData run, from the worker thread, and that same
     * instance is what gets posted.
     */
    List<Data> setCompleteList;

    /**
     * calendarStart is moved on the caller's thread before initPlot copies its time inside the
     * worker thread.
     */
    public void nextDate(final int option, final Context context) {
        calendarStart.add(Calendar.MONTH, 1);
        initPlot(option, context);
    }

    public void backDate(final int option, final Context context) {
        calendarStart.add(Calendar.MONTH, -1);
        initPlot(option, context);
    }


    /**
     * Each call starts its own thread, which groups records into Item accumulators according to
     * option, turns them into BarEntry values with consecutive x positions, and posts one
     * DataPlot. The context is used on the worker thread only to read string resources.
     */
    public void initPlot(final int option, Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataPlot dataPlot = new DataPlot();
                List<Item> itemList = new ArrayList<>();
                ArrayList dataChart = new ArrayList();
                ArrayList labelChart = new ArrayList();

                // For the weight, sets and reps options, getAllBetweenWeek is passed calendarStart
                // first and the date one month earlier second.
                if (option == FragmentPlot.WEIGHT) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(calendarStart.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    List<SetComplete> setCompleteList = SetComplete.getAllBetweenWeek(calendarStart.getTime(), calendar.getTime());
                    dataPlot.title = context.getString(R.string.lifted_weight);
                    dataPlot.strUnit = strUnit;

                    for (SetComplete setComplete : setCompleteList) {
                        // Unused Item fields are filled with -1 or null; in this option only
                        // _fWeight and _dDate are read later.
                        Item item = new Item(setComplete.getDateBegined(), setComplete.getWeightAll(), -1, -1, -1, null, strUnit);

                        // The first set is added directly; later sets are merged into an existing
                        // item whose date IDate.equalsC matches, or appended. For example, sets of
                        // 100, 80 and 60 on one day become a single item with weight 240.
                        if (itemList.isEmpty()) {
                            itemList.add(item);
                        } else {
                            boolean exist = false;
                            for (Item myItem : itemList) {
                                if (IDate.equalsC(myItem._dDate, item._dDate)) {
                                    myItem._fWeight += item._fWeight;
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                itemList.add(item);
                            }
                        }
                    }
                } else if (option == FragmentPlot.SETS) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(calendarStart.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    List<SetComplete> setCompleteList = SetComplete.getAllBetweenWeek(calendarStart.getTime(), calendar.getTime());
                    dataPlot.title = context.getString(R.string.sets_performed);
                    dataPlot.strUnit = "SET";

                    for (SetComplete setComplete : setCompleteList) {
                        // Each set starts with a count of 1, so four sets on matching dates end as
                        // one item with sets equal to 4.
                        Item item = new Item(setComplete.getDateBegined(), -1, 1, -1, -1, null, "SETS");

                        if (itemList.isEmpty()) {
                            itemList.add(item);
                        } else {
                            boolean exist = false;
                            for (Item myItem : itemList) {
                                if (IDate.equalsC(myItem._dDate, item._dDate)) {
                                    myItem.sets = myItem.sets + 1;
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                itemList.add(item);
                            }
                        }
                    }
                } else if (option == FragmentPlot.REPS) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(calendarStart.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    List<SetComplete> setCompleteList = SetComplete.getAllBetweenWeek(calendarStart.getTime(), calendar.getTime());
                    dataPlot.title = context.getString(R.string.repetitions_performed);
                    dataPlot.strUnit = "REPS";

                    for (SetComplete setComplete : setCompleteList) {
                        // Reps are summed per matching date, so sets of 10 and 8 on one day give a
                        // single item with 18 reps.
                        Item item = new Item(setComplete.getDateBegined(), -1, -1, setComplete.getReps(), -1, null, "REPS");

                        if (itemList.isEmpty()) {
                            itemList.add(item);
                        } else {
                            boolean exist = false;
                            for (Item myItem : itemList) {
                                if (IDate.equalsC(myItem._dDate, item._dDate)) {
                                    myItem.reps = myItem.reps + item.reps;
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                itemList.add(item);
                            }
                        }
                    }
                } else if (option == FragmentPlot.TIME) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(calendarStart.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    dataPlot.title = context.getString(R.string.time_in_minutes);
                    dataPlot.strUnit = context.getString(R.string.minutes).toUpperCase();

                    // Unlike the set-based options, Daily.Data.getAll receives the earlier date
                    // before the later one, with null as its first argument.
                    List<Daily> all = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime());
                    for (Daily daily : all) {
                        // The daily duration is stored in dateLong, which this option uses as a
                        // running total of time per matching date.
                        Item item = new Item(daily.getDateBegin(), -1, 1, -1, daily.getDuration(), null, dataPlot.strUnit);

                        if (itemList.isEmpty()) {
                            itemList.add(item);
                        } else {
                            boolean exist = false;
                            for (Item myItem : itemList) {
                                if (IDate.equalsC(myItem._dDate, item._dDate)) {
                                    myItem.dateLong = myItem.dateLong + item.dateLong;
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                itemList.add(item);
                            }
                        }
                    }
                } else if (option == FragmentPlot.ROUTINES) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(calendarStart.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    dataPlot.title = context.getString(R.string.complete_routines);
                    dataPlot.strUnit = context.getString(R.string.routines);

                    List<Daily> all = Daily.Data.getAll(null, calendar.getTime(), calendarStart.getTime());
                    for (Daily daily : all) {
                        // Routines are grouped by workout name rather than by date, and sets
                        // counts how many times each name was completed. Two sessions named A and
                        // one named B give bars of 2 and 1.
                        Item item = new Item(daily.getDateBegin(), -1, 1, -1, -1, daily.getWorkout().getName(), context.getString(R.string.routines));
                        if (itemList.isEmpty()) {
                            itemList.add(item);
                        } else {
                            boolean exist = false;
                            for (Item itemMap : itemList) {
                                // Relies on each Daily's workout name being non-null, since equals
                                // is called on the stored name.
                                if (itemMap.workout.equals(item.workout)) {
                                    itemMap.sets = itemMap.sets + 1;
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                itemList.add(item);
                            }
                        }
                    }
                }
                // Bars appear in the order items were first added to itemList, which follows the
                // order of the query results; i is the x position of each bar.
                int i = 0;

                for (Item item : itemList) {
                    if (option == FragmentPlot.WEIGHT) {
                        dataChart.add(new BarEntry(i++, item._fWeight));
                        labelChart.add(IDate.getStringNumerDay(item._dDate) + " " + IDate.getStringLetterMonth(item._dDate));
                    } else if (option == FragmentPlot.SETS) {
                        dataChart.add(new BarEntry(i++, item.sets));
                        labelChart.add(IDate.getStringNumerDay(item._dDate) + " " + IDate.getStringLetterMonth(item._dDate));
                    } else if (option == FragmentPlot.ROUTINES) {
                        dataChart.add(new BarEntry(i++, item.sets));
                        labelChart.add(item.workout);
                    } else if (option == FragmentPlot.TIME) {
                        dataChart.add(new BarEntry(i++, item.dateLong));
                        labelChart.add(IDate.getStringNumerDay(item._dDate) + " " + IDate.getStringLetterMonth(item._dDate));
                    } else {
                        dataChart.add(new BarEntry(i++, item.reps));
                        labelChart.add(IDate.getStringNumerDay(item._dDate) + " " + IDate.getStringLetterMonth(item._dDate));
                    }
                }

                // The headline value comes from Daily.Data summary methods that take no date
                // arguments, so it does not change as calendarStart moves.
                if (option == FragmentPlot.WEIGHT) {
                    dataPlot.titleWeight = IString.getWeightFormatt(Daily.Data.getSumWeigth());
                } else if (option == FragmentPlot.SETS) {
                    dataPlot.titleWeight = IString.getInteger(Daily.Data.getSumSets());
                } else if (option == FragmentPlot.REPS) {
                    dataPlot.titleWeight = IString.getInteger(Daily.Data.getSumReps());
                } else if (option == FragmentPlot.TIME) {
                    dataPlot.titleWeight = IString.getHourFormatt(Daily.Data.getAVGTime());
                } else if (option == FragmentPlot.ROUTINES) {
                    dataPlot.titleWeight = "" + Daily.Data.getCountDone();
                }

                // The range label is rebuilt from calendarStart, for example one month earlier
                // through the current end date, in IDate's medium format.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendarStart.getTime());
                calendar.add(Calendar.MONTH, -1);
                dataPlot.date = IDate.getStringMedium(calendar.getTime()) + " - " + IDate.getStringMedium(calendarStart.getTime());
                dataPlot.dataChart = dataChart;
                dataPlot.labelChart = labelChart;
                // These view model fields are written from the worker thread in addition to being
                // carried inside the posted DataPlot.
                StatsViewModel.this.dataChart = dataChart;
                StatsViewModel.this.labelChart = labelChart;

                // postValue is required here because setValue may only be called on the main
                // thread.
                dataPlotMutableLiveData.postValue(dataPlot);
            }
        }).start();
    }

    /**
     * Waits 300 ms on a Handler bound to the calling thread's Looper, then starts a worker thread.
     * Each id from getGroupMuscle is used as an index into the getMuscle name array, and weight,
     * sets and reps are fetched twice, with 0 and with 1 as the second argument.
     */
    public void initVolume(final Context context) {
        new Handler().postDelayed(() -> new Thread(new Runnable() {
            @Override
            public void run() {
                String[] groupMuscle = Exercise.getMuscle(context);
                List<VolumeAdapter.Item> items = new ArrayList<>();
                for (Integer myIdMuscle : Exercise.getGroupMuscle(context)) {
                    items.add(new VolumeAdapter.Item(
                            groupMuscle[myIdMuscle],
                            Daily.Data.getWeightByMuscle(myIdMuscle, 0),
                            Daily.Data.getSetsByMuscle(myIdMuscle, 0),
                            Daily.Data.getRepsByMuscle(myIdMuscle, 0),
                            Daily.Data.getWeightByMuscle(myIdMuscle, 1),
                            Daily.Data.getSetsByMuscle(myIdMuscle, 1),
                            Daily.Data.getRepsByMuscle(myIdMuscle, 1),
                            myIdMuscle,
                            -1
                    ));
                }

                // Passing item2 first makes the order descending by combined weight, so totals of
                // 500 and 300 put the 500 row first.
                Collections.sort(items, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        VolumeAdapter.Item item1 = (VolumeAdapter.Item) object1;
                        VolumeAdapter.Item item2 = (VolumeAdapter.Item) object2;

                        // Totals are compared directly, so even small differences keep their
                        // order.
                        return Double.compare(item2.weight + item2.weightSec, item1.weight + item1.weightSec);
                    }
                });

                // Posted once, after sorting, so observers never see the unsorted list.
                volumenMutableLiveData.postValue(items);

            }
        }).start(), 300);
    }

    public void initData() {
        // Runs 600 ms after the call, on a worker thread started from a Handler bound to the
        // calling thread's Looper; the constructor calls this, so key-lift rows arrive after that
        // delay.
        new Handler().postDelayed(() -> new Thread(new Runnable() {
            @Override
            public void run() {
                List<SetComplete> keyLifts = SetComplete.getKeyLiftsAll();

                setCompleteList = new ArrayList<>();

                for (SetComplete setComplete : keyLifts) {
                    Data data = new Data();
                    // Each key-lift set is joined to its Daily by id to get the workout name, so a
                    // set whose Daily lookup returns null would throw here.
                    Daily dailySave = Daily.getById(setComplete.getIdDaily());
                    data.name = dailySave.getWorkout().getName();
                    data.date = IDate.getStringFull(setComplete.getCreated());
                    // Only the first exercise of the set's exercise workout is read, so that list
                    // must contain at least one entry.
                    data.title = setComplete.getExerciseWorkout().realmGet$exercises().get(0).getTitle().toUpperCase();
                    // weightValue and repsValue hold display strings, while reps below keeps the
                    // raw integer beside rir, rpe and rmRPE.
                    data.weightValue = IString.getNumber(setComplete.getWeight());
                    data.repsValue = IString.getInteger(setComplete.getReps());
                    data.strUnit = strUnit;
                    // isUser selects the id source: the user exercise id when true and the
                    // built-in exercise id otherwise, and the flag is copied into Data so the two
                    // id spaces can be told apart.
                    data.idExercise = setComplete.getExerciseWorkout().realmGet$exercises().get(0).isUser() ?
                            setComplete.getExerciseWorkout().realmGet$exercises().get(0).getIdExerciseUser() :
                            setComplete.getExerciseWorkout().realmGet$exercises().get(0).getIdExercise();
                    data.isUser = setComplete.getExerciseWorkout().realmGet$exercises().get(0).isUser();
                    // The RIR and RPE flags come from the set's own workout, not from the Daily
                    // looked up above.
                    data.isWithRir = setComplete.getWorkout().isWithRir();
                    data.isWithRpe = setComplete.getWorkout().isWithRpe();
                    data.rir = setComplete.getRir();
                    data.rpe = setComplete.getRpe();
                    data.reps = setComplete.getReps();
                    data.rmRPE = setComplete.getRmRPE();
                    setCompleteList.add(data);
                }
                // The posted list is the same instance stored in setCompleteList.
                completeListMutableLiveData.postValue(setCompleteList);
            }
        }).start(), 600);
    }

    //Public methods
    public MutableLiveData<List<Data>> getCompleteListMutableLiveData() {
        return completeListMutableLiveData;
    }

    public MutableLiveData<DataPlot> getDataPlotMutableLiveData() {
        return dataPlotMutableLiveData;
    }

    public MediatorLiveData<List<VolumeAdapter.Item>> getVolumenMutableLiveData() {
        return volumenMutableLiveData;
    }

    /**
     * One display row for a key-lift set, combining formatted strings with the raw numbers and
     * flags needed to open the matching exercise.
     */
    public static class Data {
        public String weightValue;
        public String strUnit;
        public String name;
        public String repsValue;
        public String date;
        public String title;
        public int idExercise;
        public boolean isUser;
        public boolean isWithRir;
        public boolean isWithRpe;
        public float rmRPE;
        public int rir;
        public int rpe;
        public int reps;
    }

    /**
     * Mutable accumulator for one bar: initPlot merges matching records into it and reads only the
     * field that belongs to the chosen option.
     */
    public static class Item {
        public float _fWeight;
        /**
         * In the time option this field carries the summed Daily durations.
         */
        public long dateLong;
        public Date _dDate;
        public int reps;
        public int sets;
        public String _unit;
        public String workout;

        public Item(Date dDate, float fWeight, int sets, int reps, long dateLong, String workout, String unit) {
            this._dDate = dDate;
            this._fWeight = fWeight;
            this.workout = workout;
            this.dateLong = dateLong;
            this.sets = sets;
            this.reps = reps;
            this._unit = unit;
        }
    }

    /**
     * Result posted by initPlot: chart entries, labels, title, unit, headline value and the
     * date-range label.
     */
    public static class DataPlot {
        public String titleWeight;
        public String title;
        /**
         * Remains null until initPlot fills it in just before posting.
         */
        public String date = null;
        public String strUnit;
        public ArrayList dataChart;
        public ArrayList labelChart;
    }
}
