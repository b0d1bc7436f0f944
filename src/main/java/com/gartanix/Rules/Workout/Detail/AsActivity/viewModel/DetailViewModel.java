/*
 * Gathers one workout's detail data and exposes it as LiveData streams: the workout, the active
 * daily session's workout, the last date, a bar-chart series, the session history, summary totals,
 * the routine layout and per-muscle volume. The constructor picks a display unit and then runs
 * every init method. The plot, history, summary, routine and volume methods query on new threads
 * and publish with postValue, so observers receive their values asynchronously and in no fixed
 * order. History, summary, routine and volume are created once behind a null check, so calling
 * their init methods again does nothing; the workout, daily, date and plot methods post again on
 * every call.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.viewModel;

import android.app.Activity;
import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.Adapter.AdapterDetailAllOptimized;
import com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui.AdapterHistoryDaily;
import com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui.FragmentResumen;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DetailViewModel extends ViewModel {

    private MutableLiveData<Workout> workoutMutableLiveData;
    private MutableLiveData<Workout> dailyMutableLiveData;
    private MutableLiveData<Pair<Workout, List<AdapterHistoryDaily.Item>>> workoutListMutableLiveData;
    /**
     * Holds a two-element array from initPlot: the BarEntry list at index 0 and the matching date
     * labels at index 1.
     */
    private MutableLiveData<ArrayList[]> plotMutableLiveData;
    private MutableLiveData<FragmentResumen.ViewData> dataMutableLiveData;
    private MutableLiveData<List<Object>> itemMutableLiveData;
    private MutableLiveData<List<VolumeAdapter.Item>> volumeMutableLiveData;
    private MutableLiveData<Date> dateMutableLiveData;
    private Activity context;
    public int idWorkout;
    /**
     * "REPS" when the workout's summed weight is zero, otherwise the user's weight unit;
     * initWorkoutList tests for "REPS" to choose reps or weight text.
     */
    public String unit = "REPS";

    public DetailViewModel(Activity context, int idWorkout) {
        this.context = context;
        this.idWorkout = idWorkout;
        // Set before the init calls because the initWorkoutList thread reads unit.
        this.unit = Daily.Data._Workout.getSumWeight(idWorkout) != 0.0F ? User.getCurrent().getUnitWeight() : "REPS";
        // These four streams are created here because initWorkout, initDaily, initDate and
        // initPlot post to them without a null check; the other four are created inside their own
        // init methods.
        workoutMutableLiveData = new MutableLiveData<>();
        dailyMutableLiveData = new MutableLiveData<>();
        dateMutableLiveData = new MutableLiveData<>();
        plotMutableLiveData = new MutableLiveData<>();
        initWorkout();
        initDate();  initPlot(); initWorkoutList();  initWorkoutData();  initRutine(); initVolume();
    }
    /**
     * Posts the workout loaded by id and then refreshes the daily stream, so both update together.
     */
    public void initWorkout(){
        Workout workout = Workout.getWorkout(idWorkout);
        workoutMutableLiveData.postValue(workout);
        initDaily();
    }
    public void initVolume(){
        if (volumeMutableLiveData == null) {
            // MediatorLiveData serves only as a MutableLiveData here; no sources are added.
            volumeMutableLiveData = new MediatorLiveData<List<VolumeAdapter.Item>>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Workout w = Workout.getWorkout(idWorkout);
                    // Muscle names indexed by muscle id, so each id in the loop below is also an
                    // index into this array.
                    String[] arr= Exercise.getMuscle(context);

                    List<VolumeAdapter.Item> list= new ArrayList<>();
                    // Negative muscle ids are skipped. Each remaining muscle gets weight, sets and
                    // reps from the plain queries and from the ...Sec... variants, plus its id and
                    // the workout id.
                    for (Integer i:w.getListMuscleAll()){
                        if(i>=0) list.add(new VolumeAdapter.Item(arr[i],SetComplete.getWeightByWorkoutAndMuscle(idWorkout,i),SetComplete.getSetByWorkoutAndMuscle(idWorkout,i),SetComplete.getRepsByWorkoutAndMuscle(idWorkout,i),SetComplete.getWeightByWorkoutSecAndMuscle(idWorkout,i),SetComplete.getSetByWorkoutSecAndMuscle(idWorkout,i),SetComplete.getRepsByWorkoutSecAndMuscle(idWorkout,i),i,w.getIdWorkout()));
                    }
                    volumeMutableLiveData.postValue(list);
                }
            }).start();
        }
    }

    public void initWorkoutData(){
        if (dataMutableLiveData==null) {
            dataMutableLiveData = new MediatorLiveData<FragmentResumen.ViewData>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Workout w = Workout.getWorkout(idWorkout);
                    FragmentResumen.ViewData data = new FragmentResumen.ViewData();
                    data.reps = SetComplete.getRepsByWorkout(idWorkout) + "";
                    data.sets = SetComplete.getSetByWorkout(idWorkout) + "";
                    // The average time is cast to long before formatting, so any fraction is
                    // dropped.
                    data.time = IString.getHourFormatt((long) Daily.Data._Workout.getAVGTime(idWorkout));
                    data.weight = IString.getWeightFormatt(Daily.Data._Workout.getSumWeight(w.getIdWorkout()));
                    data.exerciseDone = IString.getInteger(Daily.Data._Workout.getCountDone(null, w));
                    dataMutableLiveData.postValue(data);
                }
            }).start();
        }
    }

    /**
     * Builds adapter items from the workout's exercise entries. With gp null every entry is
     * included and isWithCicle is false; otherwise only entries whose block circuit equals gp are
     * kept, all with isWithCicle true. Exercises and sets are copied out of Realm into detached
     * objects, so the items can be used away from the Realm thread.
     */
    private List<Object> getListExercise(Workout w, String gp,Realm realm){
        List<Object> list = new ArrayList<>();
        for (ExerciseWorkout g: w.getExerciseWorkouts()){
            // Reduces to gp != null && !g.getBlockCircuit().equals(gp), so only a non-null gp
            // filters.
            if(gp!=null && (!(gp != null && g.getBlockCircuit().equals(gp)))) continue;
            AdapterDetailAllOptimized.Item item = new AdapterDetailAllOptimized.Item();
            item.exercises=realm.copyFromRealm(g.exercises);
            item.withBreak=g.withBreak;
            item._break=g._break;
            item._breakUnit=g._breakUnit;
            item.sets=realm.copyFromRealm(g.sets);
            item.idExerciseWorkout=g.getIdExerciseWorkout();
            item.withRIR=w.isWithRir();
            item.withRPE=w.isWithRpe();
            // Always true when gp is non-null, because the filter above has already dropped
            // non-matching entries.
            item.isWithCicle= gp != null && (gp != null && g.getBlockCircuit().equals(gp));
            list.add(item);
        }
        return list;
    }
    /**
     * Posts either a flat exercise list or one ItemBlock per circuit block, each holding that
     * block's exercises.
     */
    public void initRutine(){
        if (itemMutableLiveData==null) {
            itemMutableLiveData = new MediatorLiveData<List<Object>>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Workout w = Workout.getWorkout(idWorkout);
                    Realm realm= w.getRealm();
                    // With no circuit string the routine is a single flat list without blocks.
                    if(w.getBlockCircuit()==null || w.getBlockCircuit().isEmpty()){
                        itemMutableLiveData.postValue(getListExercise(w,null,realm));
                    }else{
                        // Blocks are comma-separated and each has three '@' parts. For example
                        // "ROUNDS:3@REPEAT:2@BREAK:30SEG" gives rounds 3, repeat 2, break 30 and
                        // the seconds string.
                        String[] arr=w.getBlockCircuit().split(",");
                        List<Object> list = new ArrayList<>();
                        for(String c:arr){
                            // Every block needs at least three '@' parts, each containing ':';
                            // otherwise indexing throws on this thread and nothing is posted.
                            String[] items=c.split("@");
                            String r = items[0],

                             repeat = items[1],
                             break2 = items[2];

                            int rounds= IInteger.parseInteger(r.split(":")[1]);// convert str in int (ROUNDS:0)
                            int repeat_ = IInteger.parseInteger(repeat.split(":")[1]);// convert str in int (REPEAT:0)
                            String s = break2.split(":")[1];// _breakUnit
                            int break_= IInteger.parseInteger(break2.split(":")[1].replace("SEG","").replace("MIN",""));// convert str in int (BREAK:0)
                            // A "MIN" or "SEG" suffix picks minutes or seconds, and anything else
                            // gives "-". A break of one takes minute/second, any other value
                            // takes the minutes/seconds string.
                            String _breakUnit=(s.contains("MIN"))?((break_!=1)?context.getString(R.string.minutes):context.getString(R.string.minute)):((s.contains("SEG"))?((break_!=1)?context.getString(R.string.seconds):context.getString(R.string.second)):"-");
                            // The whole rounds segment, such as "ROUNDS:3", is the key that
                            // getListExercise matches against each exercise's block circuit.
                            list.add(new AdapterDetailAllOptimized.ItemBlock(rounds,repeat_,break_,_breakUnit,getListExercise(w,r,realm)));
                        }

                        itemMutableLiveData.postValue(list);
                    }

                }
            }).start();
        }
    }
    public void initWorkoutList(){
        if (workoutListMutableLiveData==null) {
            workoutListMutableLiveData = new MutableLiveData<Pair<Workout, List<AdapterHistoryDaily.Item>>>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String type= User.getCurrent().getUnitWeight();
                    List<AdapterHistoryDaily.Item> list=new ArrayList<>();
                    // Builds one history row per session of this workout, with no limit on the
                    // number of rows.
                    for(Daily d: Daily.Data.getList(idWorkout,Daily.WITHOUT_LIMIT,null)){
                        AdapterHistoryDaily.Item item=new AdapterHistoryDaily.Item();
                        item.idDaily=d.getIdDaily();
                        item.date= IDate.getStringFull(d.getDateBegin()).toUpperCase();
                        // True when the session's workout id differs from idWorkout.
                        item.isCurrent=idWorkout!=d.getWorkout().getIdWorkout();
                        item.name=d.getWorkout().getName();
                        item.exerciseDone= d.getExerciseDone();

                        // Shows the session's total reps from SetComplete, such as "120 REPS",
                        // when unit is "REPS"; otherwise the session weight followed by the user's
                        // unit.
                        item.weight= (unit.equals("REPS"))?(SetComplete.getRepsByDaily(d.getIdDaily())+ " REPS"):(d.getWeight()+ " "+type);
                        item.time= d.getTime();
                        item.percent=IString.getInteger(d.getPercentComplete())+"% ";
                        list.add(item);
                    }
                    // The workout is loaded again on this thread and paired with the rows.
                    workoutListMutableLiveData.postValue(new Pair<Workout, List<AdapterHistoryDaily.Item>>(Workout.getWorkout(idWorkout),list));
                }
            }).start();
        }
    }
    /**
     * Builds chart data from the sessions returned for a limit argument of 5. Each bar is that
     * session's total weight, or its total reps when the workout's summed weight is not positive.
     */
    public void initPlot(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Workout.getWorkout(idWorkout);
                List<Daily> list = Daily.Data.getList(idWorkout,5,null);
                float weight= Daily.Data._Workout.getSumWeight(idWorkout);

                // Reversed before positions are assigned, so bar 0 is the last session in fetched
                // order.
                Collections.reverse(list);
                ArrayList<BarEntry> barList=new ArrayList<>();
                ArrayList<String> notesList=new ArrayList<>();

                Integer pos = 0;
                for (Daily d:list){
                    // Example: a session with sets of 10 and 12 reps on a weightless workout gives
                    // a bar of 22 at its position.
                    if(weight>0){
                        float kg=0;
                        for (SetComplete s:d.getDoneList())kg=s.getWeightAll()+kg;
                        barList.add(new BarEntry(pos,kg));
                        // One label per bar, with the same index, built from the month text and
                        // the day number.
                        notesList.add(IDate.getStringLetterMonth(d.getDateBegin())+" "+IDate.getStringNumerDay(d.getDateBegin()));
                    }else{
                        int re=0;
                        for (SetComplete s:d.getDoneList())re=s.getReps()+re;
                        barList.add(new BarEntry(pos,re));
                        notesList.add(IDate.getStringLetterMonth(d.getDateBegin())+" "+IDate.getStringNumerDay(d.getDateBegin()));
                    }
                    pos++;
                }
                plotMutableLiveData.postValue(new ArrayList[]{barList,notesList});
            }
        }).start();
    }
    /**
     * Posts the active daily session's workout, or null when there is none.
     */
    public void initDaily(){
        Daily daily = Daily.get();
        dailyMutableLiveData.postValue((daily==null)?null:daily.getWorkout());
    }
    public MutableLiveData<ArrayList[]> getPlotMutableLiveData() {
        return plotMutableLiveData;
    }

    public MutableLiveData<Workout> getWorkoutMutableLiveData() {
        return workoutMutableLiveData;
    }

    public MutableLiveData<Workout> getDailyMutableLiveData() {
        return dailyMutableLiveData;
    }

    /**
     * Runs on the calling thread, unlike the plot and list loaders.
     */
    public void initDate(){
        dateMutableLiveData.postValue(Daily.Data.getLastDate(Workout.getWorkout(idWorkout)));
    }
    public MutableLiveData<Date> getDateMutableLiveData() {
        return dateMutableLiveData;
    }

    public MutableLiveData<Pair<Workout, List<AdapterHistoryDaily.Item>>> getWorkoutListMutableLiveData() {
        return workoutListMutableLiveData;
    }

    public MutableLiveData<FragmentResumen.ViewData> getDataMutableLiveData() {
        return dataMutableLiveData;
    }

    public MutableLiveData<List<Object>> getItemMutableLiveData() {
        return itemMutableLiveData;
    }

    public MutableLiveData<List<VolumeAdapter.Item>> getVolumeMutableLiveData() {
        return volumeMutableLiveData;
    }

    public int getIdWorkout() {
        return idWorkout;
    }
}
