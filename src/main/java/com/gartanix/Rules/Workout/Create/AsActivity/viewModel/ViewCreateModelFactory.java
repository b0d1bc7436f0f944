/*
 * Builds the shared workout-editing ViewModel for ViewModelProvider, handing it the Main callback,
 * the workout id and the circuit flag kept from construction, because the provider's default path
 * cannot pass constructor arguments.
 */
package com.gartanix.Rules.Workout.Create.AsActivity.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;

public class ViewCreateModelFactory implements ViewModelProvider.Factory {

    private InterfaceViewCreate.Main main;
    private int idWorkout;
    private boolean isCircuit;


    public ViewCreateModelFactory(InterfaceViewCreate.Main main, int idWorkout, boolean isCircuit) {
        this.main = main;
        this.idWorkout = idWorkout;
        this.isCircuit = isCircuit;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and returns a new ViewCreateModel; the unchecked cast holds only when
        // the provider asks for that class.
        return (T) new ViewCreateModel(main,idWorkout,isCircuit);
    }
}
