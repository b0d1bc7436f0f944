/*
 * Gives ViewModelProvider a DetailViewModel built from the stored Activity and workout id; the
 * requested class is ignored and the result is cast unchecked to it.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.viewModel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DetailViewModelFactory implements ViewModelProvider.Factory{
    private int idWorkout;
    private Activity context;
    public DetailViewModelFactory(Activity context, int w){
        this.context=context;
        this.idWorkout=w;
    }
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new DetailViewModel(context, idWorkout);
    }
}
