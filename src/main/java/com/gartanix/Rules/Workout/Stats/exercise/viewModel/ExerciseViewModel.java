/*
 * Builds the chart, muscle-volume and best-set data for one exercise's stats screen and publishes
 * each through its own LiveData. The constructor resolves the exercise from the user or app
 * catalogue, loads its lifetime totals from Daily.Data._Exercise, then calls initDataPlot,
 * initVolume and initBest in that order, each posting one value. initDataPlot can be called again
 * later with another metric; it builds a new dataPlot and posts it again. Every query keys the
 * exercise by getIdExerciseUser for user exercises and getIdExercise otherwise, paired with
 * isUser().
 */
package com.gartanix.Rules.Workout.Stats.exercise.viewModel;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ExerciseViewModel extends ViewModel {

    /**
     * Last plot built by initDataPlot; the same object is the one posted to
     * dataPlotMutableLiveData.
     */
    public  DataPlot  dataPlot;
    /**
     * option is the metric currently plotted; sets and reps are lifetime totals used only as the
     * header figure for those metrics.
     */
    public int option , sets,reps;
    public Exercise exercise ;
    private Context context;
    public String strUnit;
    /**
     * weight is the summed lifted weight and weightRM the one-rep-max figure, both shown as header
     * text; weight also decides the starting metric.
     */
    public float weight, weightRM;
    /**
     * Sets behind the current plot, fetched again on each initDataPlot call.
     */
    private List<SetComplete> setCompleteList;
    /**
     * Best sets fetched and posted by initBest.
     */
    private List<SetComplete> listSetComplete;
    private User user ;

    /**
     * Built as MediatorLiveData but only written with postValue, so each value reaches observers
     * on the main thread whichever thread posts it.
     */
    private MutableLiveData<DataPlot> dataPlotMutableLiveData;
    private MutableLiveData<List<VolumeAdapter.Item>> listVolumeMutableLiveData;
    private MutableLiveData<List<SetComplete>> listMutableLiveData;

    /**
     * Loads everything eagerly, so all data queries run while the ViewModel is created;
     * User.getCurrent() must return a user because it is dereferenced at once.
     */
    public ExerciseViewModel(boolean bIsUser, int idExercise, int option, Context context) {
        this.option=option;
        this.context = context;
        user= User.getCurrent();
        strUnit=user.getUnitWeight();
        dataPlotMutableLiveData= new MediatorLiveData();
        listVolumeMutableLiveData= new MediatorLiveData();
        listMutableLiveData= new MediatorLiveData();
        if(bIsUser){
            exercise = Exercise.getExerciseUser(idExercise);
        }else{
            exercise = Exercise.getExerciseApp(idExercise);
        }
        // The id and the isUser flag must agree: user exercises pass their user id, app exercises
        // their app id.
        weight= Daily.Data._Exercise.getSumWeigth(exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());

        // no lifted weight: fall back to option 2
        if(weight<=0)
            this.option=2;
        weightRM= Daily.Data._Exercise.getRM(exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());

        reps= Daily.Data._Exercise.getRepsAll(exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());
        sets= Daily.Data._Exercise.getSetAll(exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());
        // Passes this.option rather than the parameter, so the fallback to 2 takes effect;
        // otherwise the option given is used unchanged.
        initDataPlot(this.option);
        initVolume();
        initBest();

    }
    /**
     * Builds one volume row per muscle group the exercise targets, primary groups first and then
     * secondary ones, each holding weight, sets and reps queried twice from Daily.Data._Exercise,
     * once with selector 0 and once with selector 1.
     */
    public void initVolume() {

        List<Integer> objects = exercise.getIntegerGroupMusclePrimary();
        String[] strMuscle=Exercise.getMuscle(context);
        List<VolumeAdapter.Item> listIVolume =new ArrayList<>();
        // Secondary groups are appended to the primary list, so a group present in both yields two
        // rows.
        objects.addAll((exercise.getIntegerGroupMuscleSecundary()));

        for (Integer integer : objects) {
            // A group id of -1 is labelled with the all-body string; every other id indexes the
            // muscle name array and must be within its bounds.
            VolumeAdapter.Item itemIVolume = new VolumeAdapter.Item(integer == -1 ? context.getString(R.string.all_body) : strMuscle[integer],
                    Daily.Data._Exercise.getWeightByMuscle(integer, 0, exercise),
                    Daily.Data._Exercise.getSetsByMuscle(integer, 0, exercise),
                    Daily.Data._Exercise.getRepsByMuscle(integer, 0, exercise),
                    Daily.Data._Exercise.getWeightByMuscle(integer, 1, exercise),
                    Daily.Data._Exercise.getSetsByMuscle(integer, 1, exercise),
                    Daily.Data._Exercise.getRepsByMuscle(integer, 1, exercise),
                    integer,  -1);
            listIVolume.add(itemIVolume);
        }
        listVolumeMutableLiveData.postValue(listIVolume);
    }
    /**
     * Fetches the sets for the chosen metric, folds them into one Item per calendar day (or one
     * per set for 1RM), then turns the Items into parallel bar entries and labels and posts the
     * result.
     */
    public void initDataPlot(int option){// 0:weight  1:sets  4:1RM

        if(option==4){// 1RM
            // For 1RM the key lifts are fetched and reversed, so the bars run opposite to the
            // query's order.
            setCompleteList= SetComplete.DataPlot.KeyLifts.getByExercise(true,exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());

            Collections.reverse(setCompleteList);
        }else if(option==0){//WEIGHT
            // Weight and every option other than 4 use the same query and differ only in its last
            // flag.
            setCompleteList= SetComplete.DataPlot.getAllSetsDoneByExercise(true,exercise.isUser(),exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),false);
        }else{
            setCompleteList= SetComplete.DataPlot.getAllSetsDoneByExercise(true,exercise.isUser(),exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),true);
        }

        // Stored after the fetch so option matches what the new dataPlot holds.
        this.option=option;
        dataPlot = new DataPlot();
        dataPlot.strUnit=strUnit;
        List<Item> itemList = new ArrayList<>();

        for (SetComplete data: setCompleteList) {

            // This pass compares against FragmentPlot constants, while the chart pass below picks
            // the field by literal number, 0 for weight and 1 for sets.
            if(option==FragmentPlot.WEIGHT){

                // Title and subtitle are set inside the loop, so with no sets they stay null.
                dataPlot.title=context.getString(R.string.lifted_weight).toUpperCase();
                dataPlot.subtitle=strUnit;

                // Each set contributes weight times reps; unused fields are -1 and the workout
                // label is null.
                Item item = new Item(data.getDaily().getDateBegin(),( data.getWeight()*data.getReps()),-1,-1,-1,null,strUnit);

                if(itemList.isEmpty()) {
                    itemList.add(item);
                    continue;
                }
                boolean exist =false;
                // Linear search for an Item on the same day per IDate.equalsC; sets of 50×10 and
                // 60×8 on one day give 500 and then 980, a single bar.
                for (Item _item: itemList) {
                    if(IDate.equalsC(_item._dDate,item._dDate)){
                        _item._fWeight+=item._fWeight;
                        exist=true;
                        break;
                    }
                }
                if(!exist) {
                    itemList.add(item);
                }

            }else if(option==FragmentPlot.SETS){

                dataPlot.title=context.getString(R.string.sets_performed).toUpperCase();
                dataPlot.subtitle="SET";

                // Each set counts as 1, so a day with four sets yields a bar of 4.
                Item item = new Item(data.getDaily().getDateBegin(),-1,1,-1,-1,null,"SETS");

                if(itemList.isEmpty()) {
                    itemList.add(item);
                    continue;
                }
                boolean exist =false;

                for (Item _item: itemList) {

                    if(IDate.equalsC(_item._dDate,item._dDate)){
                        _item.sets+=1;
                        exist=true;
                        break;
                    }
                }

                if(!exist) {
                    itemList.add(item);
                }
            }else if(option==FragmentPlot.REPS){
                dataPlot.title= context.getString(R.string.repetitions_performed).toUpperCase();
                dataPlot.subtitle="REPS";

                Item item = new Item(data.getDaily().getDateBegin(),-1,-1, data.getReps(),-1,null,"REPS");

                if(itemList.isEmpty()) {
                    itemList.add(item);
                    continue;
                }
                boolean exist =false;

                for (Item _item: itemList) {
                    if(IDate.equalsC(_item._dDate,item._dDate)){
                        // Reps are summed per day: sets of 10, 8 and 6 on one day give 24.
                        _item.reps+=item.reps;
                        exist=true;
                        break;
                    }
                }

                if(!exist) {
                    itemList.add(item);
                }
            }else{
                // Any other option plots each set's getWeightRm without merging, so two sets on
                // one day give two bars with the same label.
                dataPlot.title="1RM";
                dataPlot.subtitle=strUnit;
                Item item = new Item(data.getDaily().getDateBegin(),data.getWeightRm(),-1,-1,-1,null,strUnit);
                itemList.add(item);
            }


        }
        // index numbers the bars 0, 1, 2 in itemList order, which is the order days were first met
        // in setCompleteList.
        int index=0;
        for (Item data: itemList) {

            // Chooses the Item field for the bar height; options 3 and 4 read _fWeight like option
            // 0, and any value not listed reads reps.
            if(option==0) {
                dataPlot.dataChart.add(new BarEntry(index++, data._fWeight));
            }else if(option==1) {
                dataPlot.dataChart.add(new BarEntry(index++, data.sets));
            }else if(option==3){
                dataPlot.dataChart.add(new BarEntry(index++, data._fWeight));
            }else if(option==4){
                dataPlot.dataChart.add(new BarEntry(index++, data._fWeight));
            } else
                dataPlot.dataChart.add(new BarEntry(index++, data.reps));

            // Labels are the day number plus the month letters, except option 3, which uses the
            // Item's workout string.
            if(option==0) {
                dataPlot.labelChart.add(IDate.getStringNumerDay(data._dDate)+" "+IDate.getStringLetterMonth(data._dDate));
            }else if(option==1){
                dataPlot.labelChart.add(IDate.getStringNumerDay(data._dDate)+" "+IDate.getStringLetterMonth(data._dDate));
            }else if(option==3){
                dataPlot.labelChart.add(data.workout);
            }else if(option==4){
                dataPlot.labelChart.add(IDate.getStringNumerDay(data._dDate)+" "+IDate.getStringLetterMonth(data._dDate));
            }else {
                dataPlot.labelChart.add(IDate.getStringNumerDay(data._dDate)+" "+IDate.getStringLetterMonth(data._dDate));
            }
        }
    // The header figure comes from the lifetime totals loaded in the constructor, not from the
    // plotted bars; an option matching none of these branches leaves titleWeight null.
    if(option==FragmentPlot.WEIGHT){
        dataPlot.titleWeight=IString.getWeightFormatt(weight);
    }else if(option==FragmentPlot.SETS) {

        dataPlot.titleWeight = IString.getInteger(sets);
    }else if(option==FragmentPlot.REPS) {

        dataPlot.titleWeight = IString.getInteger(reps);
    }else if(option==4) {
        dataPlot.titleWeight = IString.getWeightFormatt(weightRM);
    }
        // Posted rather than set, so observers receive the new plot asynchronously.
        dataPlotMutableLiveData.postValue(dataPlot);
    }

    /**
     * Runs once, from the constructor, and posts the key-lift sets unchanged.
     */
    private void initBest(){//obtenemos las mejores series
        listSetComplete=SetComplete.getKeyLiftsByExercise(exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise(),exercise.isUser());
        listMutableLiveData.postValue(listSetComplete);
    }
    public MutableLiveData<DataPlot> getDataPlotMutableLiveData() {
        return dataPlotMutableLiveData;
    }
    public MutableLiveData<List<VolumeAdapter.Item>> getListVolumeMutableLiveData() {
        return listVolumeMutableLiveData;
    }
    public MutableLiveData<List<SetComplete>> getListMutableLiveData() {
        return listMutableLiveData;
    }
    /**
     * Everything the chart needs: dataChart holds BarEntry values and labelChart the x-axis string
     * at the same index; both are raw lists.
     */
    public static class DataPlot {
        public ArrayList dataChart;
        public ArrayList labelChart;
        public String titleWeight;
        public String subtitle;
        public String title;
        public String strUnit;

        public DataPlot() {
            dataChart = new ArrayList();
            labelChart = new ArrayList();
        }
    }

    /**
     * One aggregated chart point; fields that do not apply to the metric hold -1, and every Item
     * built in this class gets -1 for dateLong.
     */
    public static class Item {

        public String workout;
        public Date _dDate;
        public float _fWeight ;
        public int sets, reps;
        public long dateLong;
        public String _unit;

        public Item(Date _dDate, float _fWeight, int sets, int reps, long dateLong,String workout, String unit) {
            this._dDate = _dDate;
            this._fWeight = _fWeight;
            this.workout = workout;
            this.dateLong = dateLong;
            this.sets = sets;
            this.reps = reps;
            this._unit = unit;
        }
    }

}
