/*
 * Callback contract for a host that lists an exercise's sets: it receives the current exercise
 * list to refresh its bottom bar, and exposes its activity and parent editor interface.
 */
package com.gartanix.Rules.Workout.Create.Sets.Interface;

import android.app.Activity;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;

import java.util.List;

public interface InterfaceAddSets {
    public interface Main {
        void statusBarBottom(List<ExerciseWorkout> list);
        Activity getActivity();
        InterfaceViewCreate.Main getParentInterface();
    }
}
