/*
 * Shows an exercise's history within a workout as a horizontal strip of key-lift sets and a
 * vertical list summarizing past sessions. showByExerciseWorkout is the entry point; it passes the
 * exercise-workout, workout and exercise ids plus the isUser flag as intent extras, which onCreate
 * reads and the saved-state callbacks carry across recreation. onResume then gets a
 * HistoryViewModel built from those values and observes its two LiveData streams, installing a
 * fresh adapter on each update. The static ACTIVITY_SHOWED, kept current by the lifecycle
 * callbacks, tracks the most recently started instance.
 */
package com.gartanix.Rules.Workout.History;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.History.Adapter.AdapterKeyLifts;
import com.gartanix.Rules.Workout.History.AdapterHistory.AdapterExercisesHistory;
import com.gartanix.Rules.Workout.History.viewModel.HistoryViewModel;
import com.gartanix.Rules.Workout.History.viewModel.HistoryViewModelFactory;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class ViewHistory extends RootActivity {

    private RecyclerView recyclerViewWeight,recyclerView;
    private TextView txtTitle;
    private ProgressBar progressBar;

    private HistoryViewModel historyViewModel;
    /**
     * Ids read from the intent, each -1 when its extra is absent; isUser is handed to the view
     * model factory unchanged.
     */
    private int idExerciseWorkout,idExercise,idWorkout;
    private boolean isUser;

    /**
     * Static, so it is shared by every instance; it holds the most recently started instance and
     * becomes null once that one is destroyed.
     */
    public static Activity ACTIVITY_SHOWED;

    /**
     * Runs on every start, including a return from the background, so the latest started instance
     * replaces any earlier one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void isShowed(){
        ACTIVITY_SHOWED=this;

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void isClosed(){
        // Cleared only if it still points here, so destroying an older instance after a newer one
        // has started keeps the newer reference.
        if(ACTIVITY_SHOWED==this) ACTIVITY_SHOWED=null;
    }

    /**
     * view, when given, is the shared element for the transition and supplies its transition name;
     * pass null to start without animation.
     */
    public static void showByExerciseWorkout(int id, int idWorkout, int idExercise,boolean isUser,View view,Activity activity){

        // The open history screen is finished before a new one starts, so at most one stays on the
        // back stack.
        // The screen opens only if the workout has a Daily record. Otherwise a toast reports
        // insufficient data and nothing starts.
        Daily daily=Daily.getLastByWorkout(idWorkout);
        if(daily==null){
            DialogCustom.Toast(activity,R.string.insufficient_data,1);
        }else{
            if(ACTIVITY_SHOWED!=null){
                ACTIVITY_SHOWED.finish();
            }
            Intent intent = new Intent(activity,ViewHistory.class);
            // Class names serve as extra keys, the same keys that onCreate reads and the saved
            // state uses.
            intent.putExtra(ExerciseWorkout.class.getName(),id);
            intent.putExtra(Workout.class.getName(),idWorkout);
            intent.putExtra(Exercise.class.getName(),idExercise);
            intent.putExtra("ISUSER",isUser);
            if(view!=null){
               activity.startActivity(intent,ActivityOptions.makeSceneTransitionAnimation( activity, view, view.getTransitionName()).toBundle());
            }else activity.startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ids and flag are saved so that a screen recreated by the system keeps showing the
        // same history.
        outState.putInt(Workout.class.getName(), idWorkout);
        outState.putInt(ExerciseWorkout.class.getName(), idExerciseWorkout);
        outState.putInt(Exercise.class.getName(), idExercise);
        outState.putBoolean("ISUSER", isUser);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so restored values overwrite those read from the intent before
        // onResume builds the view model.
        this.isUser =savedInstanceState.getBoolean("ISUSER");
        this.idWorkout=savedInstanceState.getInt(Workout.class.getName());
        this.idExerciseWorkout = savedInstanceState.getInt(ExerciseWorkout.class.getName());
        this.idExercise = savedInstanceState.getInt(Exercise.class.getName());
    }

    @Override
    protected void onDestroy() {
        // The view model builds its set views with this activity, so it does not outlive it: a
        // screen recreated for a configuration change gets a new one.
        if (isChangingConfigurations())
            getViewModelStore().clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_history);
        // The observer is attached to this activity's own lifecycle.
        getLifecycle().addObserver(this);
        init();
        initTitle("");
        // Extras that are missing fall back to -1 for the ids and false for isUser.
        if(!getIntent().getExtras().isEmpty()){
            this.idExercise=getIntent().getIntExtra(Exercise.class.getName(),-1);
            this.isUser=getIntent().getBooleanExtra("ISUSER",false);
            this.idWorkout=getIntent().getIntExtra(Workout.class.getName(),-1);
            this.idExerciseWorkout=getIntent().getIntExtra(ExerciseWorkout.class.getName(),-1);
        }
        progressBar = findViewById(R.id.progressBar);
        txtTitle=(TextView) findViewById(R.id.txtTitle);
        recyclerView= initRecyclerView(R.id.recyclerView);
        recyclerViewWeight  = (RecyclerView) findViewById(R.id.recyclerViewWeight);
        recyclerViewWeight.setHasFixedSize(true);
        // Key lifts scroll horizontally, and setHasFixedSize tells RecyclerView that changes to
        // its content do not alter its size.
        recyclerViewWeight.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume; the provider returns the view model already in this
        // activity's store, so the factory builds one only when the store is empty.
        historyViewModel= ViewModelProviders.of(this,
                new HistoryViewModelFactory(this,idWorkout,idExerciseWorkout, idExercise,isUser)).get(HistoryViewModel.class);

        // Because observe uses this activity as owner, updates are delivered only while it is at
        // least started, and the observer is removed on destroy.
        historyViewModel.getDataAdapterKeyLiftsMutableLiveData()
                .observe(this, new Observer<Pair<List<SetComplete>, Workout>>() {
            @Override
            public void onChanged(Pair<List<SetComplete>, Workout> adapterListPair) {
                Exercise exercise=historyViewModel.getExercise();
                Workout workout=adapterListPair.second;
                // This expects the view model's exercise to be loaded by the time key-lift data
                // arrives; the title is shown in upper case.
                txtTitle.setText(exercise.getTitle().toUpperCase());
                AdapterKeyLifts adapter = new AdapterKeyLifts(adapterListPair.first,recyclerViewWeight,
                        historyViewModel.getStrUnit(),workout.isWithRpe(),workout.isWithRir(),exercise);
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewWeight.setAdapter(adapter);
                    }
                });
            }
        });

        historyViewModel.getDataAdapterSummaryMutableLiveData()
                .observe(this, new Observer<Pair<List<AdapterExercisesHistory.Item>, ExerciseWorkout>>() {
            @Override
            public void onChanged(Pair<List<AdapterExercisesHistory.Item>, ExerciseWorkout> adapterListPair) {
            AdapterExercisesHistory adapter = new AdapterExercisesHistory(adapterListPair.first,
                    adapterListPair.second,activity,recyclerView);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress bar is hidden only when the summary list arrives, not when the
                    // key lifts arrive.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setAdapter(adapter);
                }
            });
            }
        });
    }
}
