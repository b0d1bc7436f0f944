/*
 * Builds HistoryViewModel instances from the Activity, ids and user flag given to this factory,
 * since the view model has no no-argument constructor.
 */
package com.gartanix.Rules.Workout.History.viewModel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class HistoryViewModelFactory implements ViewModelProvider.Factory {

    private Activity context;
    private int idWorkout, idExerciseWorkout;
    private boolean isUser;
    private int idExercise;

    public HistoryViewModelFactory(Activity context, int idWorkout, int idExerciseWorkout, int idExercise, boolean isUser) {
        this.context = context;
        this.idWorkout = idWorkout;
        this.idExerciseWorkout = idExerciseWorkout;
        this.isUser = isUser;
        this.idExercise = idExercise;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked: a HistoryViewModel is built every time and cast to T, which
        // is why the unchecked warning is suppressed.
        return (T) new HistoryViewModel(this.context, this.idWorkout, this.idExerciseWorkout, this.idExercise, this.isUser);
    }

}
