/*
 * Lets the lifecycle framework build a UseWorkoutViewModel, which needs an activity and a workout
 * id that default creation cannot pass; create ignores the requested class and always returns that
 * model type.
 */
package com.gartanix.Rules.Workout.Use.viewModel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UseWorkoutViewModelFactory implements ViewModelProvider.Factory {

    private Activity context;
    private int idWorkout;


    public UseWorkoutViewModelFactory(Activity context, int idWorkout) {
        this.context = context;
        this.idWorkout = idWorkout;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UseWorkoutViewModel(context, idWorkout);
    }
}
