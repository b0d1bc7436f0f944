/*
 * Keeps one lazily created shared instance that holds app-wide state. That state includes the
 * selected workout, program and exercises, many boolean flags that all start false, lists of
 * filter ids, and references to activities. getInstance is synchronized, so concurrent first calls
 * still create a single instance. The fields themselves are public and unsynchronized, so any
 * caller can read or change them directly. The three static int limits belong to the class, not to
 * the instance.
 */
package com.gartanix;

import android.app.Activity;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Globals {
    private static Globals instance;
    public static int alloWeight = 2;
    public static int allowDaysWorkout = 3;
    public static int allowRoutines = 3;
    public boolean initGetData = false;
    public boolean isWorkoutEditedWhenUsed = false;
    public boolean workoutEdited = false;
    public int idWorkoutEdited = -1;
    public Exercise exerciseLibraryRefresh = null;
    public Program programSelected = null;
    public TypeProgram typeProgram = null;
    public List<Exercise> exerciseListSelected = new ArrayList<>();

    public List<ExerciseWorkout> workout = new ArrayList<>();
    public Workout workoutSelected = null;
    public Daily workoutCurrentSelected = null;
    public boolean refreshMainRoutineCurrent = false;
    public boolean refreshMainListDaily = false;
    public boolean refreshMainWorkout = false;
    public boolean refreshMainLibrary = false;
    public boolean refreshMainLibraryExercise = false;
    public boolean programWasSelected = false;
    public boolean refreshStantsExercise = false;
    public boolean refreshWorkout = false;
    public boolean login = false;
    public boolean isLogout = false;
    public boolean scheduled = false;
    public boolean refreshDataPlan = false;
    public boolean refreshDataWeight = false;
    public boolean refreshDataCardio = false;

    private Calendar dateCurrent = null;
    public List<Integer> filterMuscle = new ArrayList<>();
    public List<Integer> filterEqupment = new ArrayList<>();
    public List<Integer> filterMuscleRoutine = new ArrayList<>();
    public List<Integer> filterEqupmentRoutine = new ArrayList<>();
    public List<Integer> filterTypeRoutine = new ArrayList<>();
    /**
     * A fixed array of two ints, all zero at start; indexes beyond 1 throw.
     */
    public int[] statusSet = new int[2];

    public Activity activityUsed = null;
    public Activity activityNotify = null;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private Globals() {}

    /**
     * The class-level lock makes the null check and the creation one atomic step, so two threads
     * never create separate instances.
     */
    public static synchronized Globals getInstance() {
        if (instance == null) {
            instance = new Globals();
        }
        return instance;
    }

    /**
     * Created on the first call with the current time. Later calls return that same Calendar
     * object, so a change one caller makes is seen by all callers, and the stored date does not
     * advance by itself.
     */
    public Calendar getDateCurrent() {
        if (dateCurrent == null) {
            dateCurrent = Calendar.getInstance();
        }
        return dateCurrent;
    }

}
