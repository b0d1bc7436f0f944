/*
 * Links a FindExercise.View to the interactor: initData goes down the chain, and the display calls
 * made by the repository are passed to the view unchanged. Building the presenter also builds the
 * interactor and the repository right away.
 */
package com.gartanix.Rules.Exercise.Find.MVP;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Exercise;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class FindExercisePresenter implements FindExercise.Presenter {

    private FindExercise.View view;
    private FindExercise.Interactor interactor;

    public FindExercisePresenter(FindExercise.View view) {
        // Has to be assigned before the interactor is created, because the repository constructor
        // calls getContext, which reads this field.
        this.view = view;
        interactor = new FindExerciseInteractor(this);
    }


    @Override
    public Activity getContext() {
        // A Fragment view gives its host activity, which is null while it is not attached; any
        // other view is cast to RootActivity, which throws if it is neither.
        if (view instanceof Fragment) return ((Fragment) view).getActivity();
        else return (RootActivity) view;
    }

    @Override
    public void initData() {
        interactor.initData();
    }

    @Override
    public void showData(List<Exercise> exerciseList) {
        view.showData(exerciseList);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }

    @Override
    public void showWait() {
        view.showWait();
    }

    @Override
    public void hideWait() {
        view.hideWait();
    }


}
