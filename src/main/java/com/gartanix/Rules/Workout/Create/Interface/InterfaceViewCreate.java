/*
 * Declares the Main callback contract that the workout-creation screens call on their host. It
 * covers the equipment and muscle filters, the chosen exercises, the workout's ExerciseWorkout
 * entries with their sets, and replace operations. It also exposes the Context and the Workout,
 * and offers a way back to the first screen.
 */
package com.gartanix.Rules.Workout.Create.Interface;

import android.content.Context;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.Workout;

import io.realm.RealmList;

import java.util.List;

public interface InterfaceViewCreate {

    /*MAIN*/
    interface Main{
        public void setFilterEquipment(List<Integer> listcEquipment);
        public List<Integer> getFilterEquipment();
        public void setFilterMuscle(List<Integer> listMuscle);
        public List<Integer> getFilterMuscle();
        public void setExerciseSelected(Exercise e);
        public Exercise getExerciseSelected();
        /**
         * Returns the whole selection, while getExerciseSelected returns a single current
         * exercise; FragmentAddSets hands this list straight to its adapter.
         */
        public List<Exercise> getExerciseListSelected();

        public void addExerciseSelected(Exercise e);
        public boolean existExerciseSelected(Exercise e);
        public void removeExerciseSelected(Exercise e);
        public void removeExercises(List<Exercise> rm);
        public void setReplace(List<Exercise> replaceList);

        public void addSet(int position, Set set);
        public void removeSet(int position, int numberset);

        public void addExerciseWorkout(ExerciseWorkout ew);
        public void addExerciseWorkout(ExerciseWorkout ew, int position);
        public void removeExerciseWorkout(ExerciseWorkout ew);
        public void removeExerciseWorkout(int position);
        public void setExerciseWorkoutReplace(ExerciseWorkout ew);

        public void goToFirstActivity();

        public Context getContext();


        public Workout getWorkout();
        public RealmList<ExerciseWorkout> getExerciseWorkout();

    }

}
