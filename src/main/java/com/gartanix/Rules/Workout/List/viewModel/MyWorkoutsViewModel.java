/*
 * Builds the workout list on a worker thread and publishes it through LiveData. Each stored
 * workout becomes one item holding its upper-cased name, done count, last date and a small bar
 * series taken from Daily.Data.getList with a limit of 5. Each bar sums the weight of that
 * session's completed sets when the workout's weight total is above zero, and sums reps otherwise;
 * the unit label follows the same choice. An empty result is posted as a one-element list holding
 * null. refresh reruns the same build.
 */
package com.gartanix.Rules.Workout.List.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.Rules.Workout.List.ui.Adapter.AdapterWorkout;
import com.gartanix.Utils.IDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyWorkoutsViewModel extends ViewModel {
    /**
     * Observers get each rebuilt list, and postValue is needed because the list is built off the
     * main thread.
     */
    private MutableLiveData<List<AdapterWorkout.ItemWorkout>> lisWorkout;
    /**
     * Read from the current user once, when the view model is constructed; every weight-based item
     * gets this label.
     */
    public String strUnit = User.getCurrent().getUnitWeight();

    public MyWorkoutsViewModel() {
        lisWorkout = new MutableLiveData<>();

        initData();
    }

    /**
     * Each call starts its own thread, so overlapping calls (for example repeated refresh) can
     * post in either order, and the last postValue wins.
     */
    public void initData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AdapterWorkout.ItemWorkout> aux = new ArrayList<>();

                for (Workout w: Workout.getAll()) {
                    AdapterWorkout.ItemWorkout item = new AdapterWorkout.ItemWorkout();
                    item.title = w.getName().toUpperCase();
                    // Any program id other than -1 sets the flag.
                    item.isGartanix = w.getIdRutineProgram() != -1;
                    item.countDone = (int) Daily.Data._Workout.getCountDone(null, w);
                    item.idWorkout = w.getIdWorkout();
                    item.lastWorkout = Daily.Data.getLastDate(w);

                    List<Daily> list = Daily.Data.getList(w.getIdWorkout(), 5, null);
                    // The reversal means bar x=0 holds the last element returned by getList.
                    Collections.reverse(list);

                    item.weightSumForWorkout = Daily.Data._Workout.getSumWeight(w.getIdWorkout());
                    // For example, a weight sum of 0 gives the label "REPS" and bars of summed
                    // reps, while 120.5 gives strUnit and bars of summed set weight.
                    item.strUnitAux = item.weightSumForWorkout <=0f?"REPS": strUnit;

                    // One x position per session, so four sessions give bars at x 0, 1, 2 and 3.
                    int i = 0;
                    for (Daily d: list) {
                        if(item.weightSumForWorkout > 0f){
                            float sum = 0f;

                            for (SetComplete sc: d.getDoneList()) {
                                sum += sc.getWeightAll();
                            }

                            item.dataChart.add(new BarEntry(i++, sum));
                            item.labelChart.add(IDate.getStringLetterMonth(d.getDateEnd())+" "+IDate.getStringNumerDay(d.getDateEnd()));
                        }else{
                            int sum = 0;

                            for (SetComplete sc: d.getDoneList()) {
                                sum += sc.getReps();
                            }

                            item.dataChart.add(new BarEntry(i++, sum));
                            item.labelChart.add(IDate.getStringLetterMonth(d.getDateEnd())+" "+IDate.getStringNumerDay(d.getDateEnd()));
                        }
                    }

                    aux.add(item);
                }

                // Observers receive [null] rather than an empty list, so the adapter must handle a
                // null item.
                if(aux.isEmpty()){
                    aux.add(null);
                }

                lisWorkout.postValue(aux);
            }
        }).start();
    }

    public void refresh(){
        initData();
    }

    public MutableLiveData<List<AdapterWorkout.ItemWorkout>> getLisWorkout() {
        return lisWorkout;
    }
}
