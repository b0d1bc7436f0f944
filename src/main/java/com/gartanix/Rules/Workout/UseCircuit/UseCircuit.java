/*
 * Declares, in the nested interface view, what a circuit workout screen must provide. It covers
 * switching scrolling off and on while an exercise timer runs, and starting, showing and hiding
 * the exercise and break timers. It also covers moving to the next step, skipping a break, and
 * returning the blocks, circuit data, settings, daily record and workout the screen holds.
 */
package com.gartanix.Rules.Workout.UseCircuit;

import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Workout;

import java.util.List;
import java.util.Map;

public interface UseCircuit {
    interface view{
        void disablesScrollWhenExerciseTimeIsWorking();
        void enabledScrollWhenExerciseTimeIsWorking();
        String[] getBlocks();
        Map<String, List<ExerciseWorkout>> getDataCircuit();
        boolean isTimerActive();
        Settings getCircuitExerciseTimeInPrograssPos();
        Daily getDaily();
        /**
         * Receives the timer length together with the circuit and exercise positions that timer
         * belongs to.
         */
        public void iniTimerExercise(final long tmr, final int circuit, int exercise, int life);
        public void setTimeExe(String circuitSt, String ExerciseSt);
        public void showTimerExe(final int seg, final int fps);
        void showRegisterExe();
        void hideTimerExe();
        boolean isBreakByExerciseRunning();
        Settings getTimeBreakEx();
        void hideControlsBackAndNext(boolean action);
        void hideInfoFooter(boolean hide);
        void next();
        void skypBreak();
        void initExerciseWithBreak(boolean backPressed);
        void initTimerBreak();
        Settings getTimeBreak();
        Workout getWorkout();
        void refresProgressWorkout();
        Settings getLastDone();
    }
}
