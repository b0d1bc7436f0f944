/*
 * Contracts linking the workout screen's view and adapter; both expose skypBreak.
 */
package com.gartanix.Rules.Workout.Use;

public interface UseWorkout {
    interface view {
        void initTimerBreak();

        boolean isTimerActive();

        void skypBreak();
    }

    interface adapter {
        void skypBreak();
    }
}
