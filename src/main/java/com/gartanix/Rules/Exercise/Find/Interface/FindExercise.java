/*
 * Defines the contracts of a view, presenter, interactor and repository chain that loads
 * exercises, lets the user select them and filter them. The view exposes its list fragments, the
 * found and selected exercises, and the muscle and equipment filters as lists of integer
 * positions. The shown implementations pass initData down from presenter to interactor to
 * repository, and results come back up through showData, showError, showWait and hideWait.
 */
package com.gartanix.Rules.Exercise.Find.Interface;

import android.app.Activity;

import com.gartanix.Models.Exercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListSelectedExercise;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;

import java.util.List;

public interface FindExercise {

    interface View {

        Activity getContext();

        FragmentListExercise getListExercise();

        FragmentListSelectedExercise getListSelectedExercise();

        InterfaceViewCreate.Main getMain();

        List<Exercise> getExercisesFinds();

        List<Exercise> getExercisesSelecteds();

        /**
         * Filters are stored as integer positions, matching how the filter screen records the chip
         * indexes.
         */
        List<Integer> getFilterMuscle();

        void setFilterMuscle(List<Integer> muscleFilter);

        List<Integer> getFilterEquipment();

        void setFilterEquipment(List<Integer> equipmentFilter);

        boolean existExerciseSelected(Exercise exercise);

        void addExerciseSelected(Exercise exercise);

        void removeExerciseSelected(Exercise exercise);

        void initExercisesSelecteds();

        void showData(List<Exercise> exerciseList);

        void showError(String error);

        void showWait();

        void hideWait();

        void goToDetails(Exercise exercise);
    }

    /**
     * Repeats the view's display methods, so the repository reports through the presenter and
     * never calls the view itself.
     */
    interface Presenter {

        Activity getContext();

        void initData();

        void showData(List<Exercise> exerciseList);

        void showError(String error);

        void showWait();

        void hideWait();

    }

    interface Interactor {
        void initData();
    }

    interface Repository {

        void initData();
    }
}
