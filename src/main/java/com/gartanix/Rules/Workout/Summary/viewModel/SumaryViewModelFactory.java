/*
 * Passes the activity and daily id to SumaryViewModel's constructor when a ViewModelProvider asks
 * for an instance.
 */
package com.gartanix.Rules.Workout.Summary.viewModel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SumaryViewModelFactory implements ViewModelProvider.Factory {
    private Activity context;
    private int idDaily;

    public SumaryViewModelFactory(Activity context, int idDaily) {
        this.context = context;
        this.idDaily = idDaily;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a SumaryViewModel; the cast is unchecked.
        return (T) new SumaryViewModel(context, idDaily);
    }
}
