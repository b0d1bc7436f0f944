/*
 * Forwards initData from the presenter to a repository it builds in its constructor with the same
 * presenter, so the repository reports results straight back to the presenter.
 */
package com.gartanix.Rules.Exercise.Find.MVP;

import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;

public class FindExerciseInteractor implements FindExercise.Interactor {

    private FindExercisePresenter presenter;
    private FindExerciseRepository repository;

    public FindExerciseInteractor(FindExercisePresenter presenter) {
        this.presenter = presenter;
        // The repository reads presenter.getContext while it is being built, so the presenter's
        // view has to be set by then.
        repository = new FindExerciseRepository(presenter);
    }

    @Override
    public void initData() {
        repository.initData();
    }

}
