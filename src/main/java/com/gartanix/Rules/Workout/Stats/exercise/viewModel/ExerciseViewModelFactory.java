/*
 * Lets ViewModelProvider build an ExerciseViewModel that needs constructor arguments: the factory
 * stores them and create passes them through unchanged.
 */
package com.gartanix.Rules.Workout.Stats.exercise.viewModel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ExerciseViewModelFactory implements ViewModelProvider.Factory {

    private Context context;
    private boolean isUser;
    private int idExercise,option;

    public ExerciseViewModelFactory(boolean bIsUser, int idExercise, int option, Context context) {
        this.context = context;
        this.isUser = bIsUser;
        this.idExercise = idExercise;
        this.option = option;
    }
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and returns a new ExerciseViewModel on every call, so it must only be
        // asked for that class.
        return (T) new ExerciseViewModel(isUser,idExercise,option,context);
    }
}
