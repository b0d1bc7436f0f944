/*
 * Builds a PlotViewModel for a ViewModelProvider, passing on the Context given at construction,
 * and returns it for whatever class is requested.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.viewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PlotViewModelFactory implements ViewModelProvider.Factory {
    private Context context;

    public PlotViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PlotViewModel(context);
    }
}
