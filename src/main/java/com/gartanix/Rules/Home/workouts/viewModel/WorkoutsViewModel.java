/*
 * Loads the data for the workouts home screen on background threads and hands it to observers
 * through LiveData. The constructor calls initData, which starts five independent threads; no
 * order among them is enforced. Each thread opens its own default Realm, runs one query, posts the
 * result with postValue and closes the Realm. The workout thread builds one WorkoutPager per app
 * workout, with bar-chart data from recent Daily sessions, and posts the finished list once. The
 * plain fields countWorkout, workoutDone, weightLift and dailyLast are written from those threads
 * as well.
 */
package com.gartanix.Rules.Home.workouts.viewModel;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.BarEntry;
import com.gartanix.Models.Daily;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WorkoutsViewModel extends ViewModel {
    private List<WorkoutPager> listWorkout;
    /**
     * Read once, when the view model is built, so User.getCurrent() must already return a user at
     * that point. It is the unit label for workouts whose summed weight is not zero.
     */
    public String strUnit = User.getCurrent().getUnitWeight();
    public Daily dailyLast;

    /**
     * Display data for one workout page. dataChart holds BarEntry values, and labelChart gets one
     * empty label per entry, so the two lists always have the same length.
     */
    public static class WorkoutPager {
        public String name, countDone, strUnit;
        public boolean haveDaily, isStarted, existStarted, isWithRpe, isWithRir, isPlan, isBrand;
        public ColorStateList color;
        public Date lastDate;
        public ArrayList dataChart = new ArrayList();
        public ArrayList labelChart = new ArrayList();
        public int idWorkout;
    }

    public WorkoutsViewModel() {
        initData();
    }

    /**
     * Declared as MediatorLiveData, but no sources are added, so each one works as a plain
     * MutableLiveData filled by postValue from the worker threads.
     */
    private MutableLiveData<String> strWorkoutDone = new MediatorLiveData<>();
    private MutableLiveData<String> strWeightLift = new MediatorLiveData<>();
    private MutableLiveData<Integer> intCountWorkout = new MediatorLiveData<>();
    private MutableLiveData<Daily> dailyMutableLiveData = new MediatorLiveData<>();
    private MutableLiveData<List<WorkoutPager>> workoutMutableLiveData = new MediatorLiveData<>();


    private Integer countWorkout;
    private String workoutDone, weightLift;

    /**
     * Meteodo para obtener todos los datos
     */
    public void initData() {
        // A fresh list on every call, so a second initData posts a new list rather than growing
        // one that observers already hold; the final alias lets the Runnable capture it.
        listWorkout = new ArrayList<>();
        final List<WorkoutPager> pagers = listWorkout;

        //Hilo para obtener todos los entreamietos de los usuarios
        Thread threadWorkout = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realmThread = Realm.getDefaultInstance();
                Daily daily = Daily.get(realmThread);
                for (Workout workout : Workout.getAllOnlyApp(realmThread)) {
                    WorkoutPager pager = new WorkoutPager();
                    // This total picks the chart metric. Nonzero means each bar is the sum of
                    // getWeightAll over that session's sets; zero means the sum of reps, with the
                    // unit label "REPS".
                    float weight = Daily.Data._Workout.getSumWeight(workout.getIdWorkout());

                    pager.existStarted = daily != null;
                    pager.idWorkout = workout.getIdWorkout();
                    pager.isBrand = workout.getIdRutineProgram() != -1;
                    pager.color = ColorStateList.valueOf(Color.parseColor(workout.getColor()));
                    pager.isWithRir = workout.isWithRir();
                    pager.isWithRpe = workout.isWithRpe();
                    pager.name = workout.getName();
                    pager.strUnit = weight == 0 ? "REPS" : strUnit;
                    pager.countDone = "" + Daily.Data._Workout.getCountDone(realmThread, workout);
                    pager.haveDaily = false;
                    pager.isPlan = workout.getType() == 1;
                    pager.lastDate = Daily.Data.getLastDate(workout, realmThread);

                    // Up to the limit of 5 sessions are requested; an empty result leaves
                    // haveDaily false and the chart lists empty.
                    List<Daily> list = Daily.Data.getList(workout.getIdWorkout(), 5, realmThread);
                    // Reversed, so the bars at x = 0, 1, 2… run in the opposite order from the one
                    // getList returns.
                    Collections.reverse(list);
                    // The bar's x position. For example, three sessions give bars at x = 0, 1 and
                    // 2.
                    int count = 0;
                    if (!list.isEmpty()) {
                        pager.haveDaily = true;
                        for (Daily data : list) {
                            if (weight > 0) {
                                float all = 0;
                                for (SetComplete x : data.getDoneList()) {
                                    all += x.getWeightAll();
                                }
                                pager.dataChart.add(new BarEntry(count++, all));
                                pager.labelChart.add("");
                            } else {
                                int all = 0;
                                for (SetComplete x : data.getDoneList()) {
                                    all += x.getReps();
                                }
                                pager.dataChart.add(new BarEntry(count++, all));
                                pager.labelChart.add("");
                            }
                        }
                    }
                    // && binds tighter than ||. The page counts as started when the open daily's
                    // workout is this workout, or has this workout as its parent, or shares a
                    // nonzero parent with it. For example, a daily workout with parent 7 marks the
                    // workout with id 7. A parent id of 0 never matches, and with no daily
                    // isStarted stays false.
                    if (daily != null)
                        pager.isStarted = daily.getWorkout().getIdWorkout() == workout.getIdWorkout() ||
                                daily.getWorkout().getIdParent() == workout.getIdWorkout() && daily.getWorkout().getIdParent() != 0 ||
                                daily.getWorkout().getIdParent() == workout.getIdParent() && daily.getWorkout().getIdParent() != 0;
                    pagers.add(pager);
                }
                // Posted only after every workout has been added, so observers get the complete
                // list in one update.
                workoutMutableLiveData.postValue(pagers);
                realmThread.close();
            }
        });
        threadWorkout.start();


        //hilo para obtener el numero de rutinas
        Thread threadCountWorkout = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realmThread = Realm.getDefaultInstance();
                countWorkout = Workout.getAllCount(realmThread);
                intCountWorkout.postValue(countWorkout);
                realmThread.close();
            }
        });
        threadCountWorkout.start();


        //Hilo para obtenr el ya los entrenamientos realizados
        Thread threadStrWorkoutDone = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realmThread = Realm.getDefaultInstance();
                workoutDone = Daily.getCountDone(realmThread) + "";
                strWorkoutDone.postValue(workoutDone);
                realmThread.close();
            }
        });
        threadStrWorkoutDone.start();


        //hilo para obtenr el peso literado en general
        Thread threadWeigt = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realmThread = Realm.getDefaultInstance();
                weightLift = IString.getWeightFormatt(Daily.Data.getSumWeigth(realmThread));
                strWeightLift.postValue(weightLift);
                realmThread.close();
            }
        });
        threadWeigt.start();

        //hilo para obtenr el ultimo entrentamiento
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realmThread = Realm.getDefaultInstance();
                Daily daily = Daily.getLast(realmThread);
                // copyFromRealm detaches the Daily so it stays readable after realmThread is
                // closed below; with no last daily, null is posted.
                dailyLast = daily == null ? null : Daily.getLast(realmThread).copyFromRealm();
                dailyMutableLiveData.postValue(dailyLast);
                realmThread.close();
            }
        });
        thread.start();

    }

    //Getter
    public MutableLiveData<String> getStrWorkoutDone() {
        return strWorkoutDone;
    }

    public MutableLiveData<String> getStrWeightLift() {
        return strWeightLift;
    }

    public MutableLiveData<Integer> getIntCountWorkout() {
        return intCountWorkout;
    }

    public MutableLiveData<Daily> getDailyMutableLiveData() {
        return dailyMutableLiveData;
    }

    public MutableLiveData<List<WorkoutPager>> getWorkoutMutableLiveData() {
        return workoutMutableLiveData;
    }
}
