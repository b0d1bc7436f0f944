/*
 * Supplies the exercise list from local Realm data through Exercise.getAll, and requests it from
 * the server only when nothing is stored locally. When local data exists, it goes to the presenter
 * at once. Otherwise a wait indicator is shown, Server.getExercise is called, and the result is
 * delivered to the presenter on the UI thread. The activity used for the request and for
 * runOnUiThread is taken from the presenter when the repository is built.
 */
package com.gartanix.Rules.Exercise.Find.MVP;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.gartanix.Models.Exercise;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Server.Server;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class FindExerciseRepository implements FindExercise.Repository {

    private FindExercisePresenter presenter;
    private Realm mRealm;
    private Activity activity;
    private List<Exercise> exerciseList;

    public FindExerciseRepository(FindExercisePresenter presenter) {
        this.presenter = presenter;
        // Taken once at construction; a Fragment view that is not attached yet would leave this
        // null.
        this.activity = presenter.getContext();
        // Opens the default Realm only to remove its change listeners, then closes it at once, so
        // no instance stays open here.
        mRealm = Realm.getDefaultInstance();
        mRealm.removeAllChangeListeners();
        mRealm.close();
    }

    @Override
    public void initData() {
        //Leemos el realm y lo almacenamos en la lista
        exerciseList = Exercise.getAll();
        // A null result is treated like an empty one, so it also leads to the server request
        // below.
        if (exerciseList == null) exerciseList = new ArrayList<>();

        if (exerciseList.isEmpty()) {
            presenter.showWait();
            //Consumimos el select del servidor de ejercicios
            Server server = new Server();
            server.getExercise(activity, new Server.CallbackRequestExercise() {
                @Override
                public void onSucess(List<Exercise> listExercise) {
                    exerciseList = listExercise;
                    // runOnUiThread makes sure hideWait and showData reach the view on the main
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.hideWait();
                            presenter.showData(exerciseList);
                        }
                    });
                }

                @Override
                public void onError(JsonObject jsonObjectError) {
                    // On error only the wait indicator is hidden; neither data nor an error
                    // message is passed to the presenter.
                    presenter.hideWait();
                }
            });
        } else {
            presenter.showData(exerciseList);
        }
    }


}
