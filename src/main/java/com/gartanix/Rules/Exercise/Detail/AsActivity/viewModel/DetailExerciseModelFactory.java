/*
 * Builds DetailExerciseModel through its four-argument constructor from the stored activity, id,
 * user flag and withInit. The withInit value reaches the constructor's savedInstanceState
 * parameter, where true skips building the LiveData holders.
 */
package com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DetailExerciseModelFactory implements ViewModelProvider.Factory {

  private Activity context;
  private int idExercise;
  private boolean isUser;
  private boolean withInit;

  public DetailExerciseModelFactory(Activity context, int idExercise, boolean isUser, boolean withInit) {
    this.context = context;
    this.idExercise = idExercise;
    this.isUser = isUser;
    this.withInit = withInit;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new DetailExerciseModel(context, idExercise, isUser, withInit);
  }
}
