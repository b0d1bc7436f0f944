/*
 * Lets the exercise list adapter read the host's muscle and equipment filter ids and activity.
 */
package com.gartanix.Rules.Library.Exercises;

import android.app.Activity;

import java.util.List;

public interface FindExercise {
     interface View {
        List<Integer> getFilterMuscle();
        List<Integer> getFilterEquipment();
        Activity getContext();
    }
}
