/*
 * Screen for editing a workout session that is already recorded. `show` starts it with the session
 * id. `onCreate` binds the views. `onStart` opens Realm, loads the session, wires the listeners
 * and builds the set adapter. Each saved, edited or deleted set arrives through the adapter's
 * `onItemSave` callback and is written in its own Realm transaction. The finish button writes the
 * session's date and duration, raises global refresh flags and closes. The Realm instance opened
 * in `onStart` is closed in `onStop`, so every write here happens between those two calls.
 */
package com.gartanix.Rules.Workout.Use.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Use.Adapter.AdapterWorkoutSetsExercise;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkout;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IRecyclerView;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

public class UseUpdateWorkoutView extends RootActivity implements UseWorkout.view {

    public static String PAR = "PAR";

    /**
     * Launches the screen, passing the session id under the `Daily` class name as the extra key;
     * `onStart` reads it back with -1 as the fallback.
     */
    public static void show(int idDaily, Context context) {

        Intent intent = new Intent(context, UseUpdateWorkoutView.class);

        intent.putExtra(Daily.class.getName(), idDaily);

        context.startActivity(intent);
    }

    /**
     * Both are reloaded on every `onStart` from the id in the launching intent; `workout` is the
     * session's own workout.
     */
    private Workout workout;
    private Daily daily;

    /**
     * Layout-manager state restored from the saved bundle. It is applied once by the deferred
     * runnable in `onStart` and then set back to null, so later starts scroll to the last exercise
     * instead.
     */
    private Parcelable recylerViewState;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the layout manager's current state. onRestoreInstanceState reads it back into
        // recylerViewState, which is cleared once applied in onStart.
        outState.putParcelable(RecyclerView.class.getName(), recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        recylerViewState = savedInstanceState.getParcelable(RecyclerView.class.getName());
    }

    /**
     * This screen edits a past session, so the rest-timer hooks required by `UseWorkout.view`
     * report no running timer and do nothing.
     */
    @Override
    public boolean isTimerActive() {
        return false;
    }
    @Override
    public void skypBreak() {}

    @Override
    public void initTimerBreak() { }

    /**
     * Opened in `onStart` and closed in `onStop`; the listeners and the save callback use it only
     * while the screen is started.
     */
    private Realm mRealm;

    private IRecyclerView recyclerView;

    private View viewTimer;
    private TextView txtTimer;
    private TextView txtTitle;
    private TextView txtSubtitle;
    private TextView txtTitleBar;
    private TextView txtSubtitleBar;
    private TextView btnFinish;


    /**
     * Duration chosen in the time dialog, in minutes. 0 means no new duration was picked, and the
     * finish handler then leaves the stored duration unchanged.
     */
    private int timeMin = 0;

    private AdapterWorkoutSetsExercise adapterWorkoutSetsExercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_use_update_workout);

        setupWindowAnimations();
        init();
        initTitle("");
        initStatusBarTransparent();

        final int ID_TXT_TITLE = R.id.txtTitleBar;
        final int ID_TXT_SUBTITLE = R.id.txtSubtitleBar;

        // Index of the last exercise the user saved, written by `onItemSave`. A value above 0
        // tells the title binding and the deferred scroll that there is a position to return to.
        lastExercisePosition = Settings.getLong(Settings.LAST_EXERCISE_DONE).getValueInt();

        bindActivity(ID_TXT_TITLE, ID_TXT_SUBTITLE, lastExercisePosition > 0);

        recyclerView = (IRecyclerView) findViewById(R.id.recyclerView);
        // use a linear layout manager
        AdapterWorkoutSetsExercise.ScrollingLinearLayoutManager mLayoutManager = new AdapterWorkoutSetsExercise.ScrollingLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        viewTimer = findViewById(R.id.viewTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtTitle = initTextViewMedium(R.id.txtTitle);

        btnFinish = initTextViewMedium(R.id.btnFinish);

        txtTitleBar = initTextViewBold(R.id.txtTitleBar);
        txtSubtitleBar = initTextViewLight(R.id.txtSubtitleBar);
        switchExpend = initSwitchRegular(R.id.switchExpend);
        txtSubtitleBar.setSelected(true);
        // Persisted expand-all preference, default false. It is applied to the switch in `onStart`
        // and written back whenever the switch changes.
        settingsExpand = Settings.getBoolean(Settings.EXPENDED_ALL, false);
    }

    /**
     * Called from every `onStart`, after `daily` and `workout` are loaded, because the handlers
     * read them. Setting a listener again replaces the previous one, so repeated starts do not
     * stack handlers.
     */
    public void initActions() {
        viewTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker preset to the stored duration. On accept, hours and minutes are
                // folded into minutes, for example 1 h 30 min gives 90.
                DialogCustom.showSelectTime(activity, (int) daily.getDuration(), new DialogCustom.OnClickAcceptBreak() {
                    @Override
                    public void accept(int hours, int min) {
                        timeMin = (hours * 60) + min;
                        txtTimer.setText(IString.convertMinToHours(timeMin));
                    }
                });
            }
        });

        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewDetailAll.show(workout, activity, txtTitle, null, null);
            }
        });

        // On the first start the adapter is still null when `onStart` sets the switch state, so
        // the null check skips the refresh until the adapter exists.
        switchExpend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                settingsExpand.setValueBoolean(b);

                if (adapterWorkoutSetsExercise != null) {
                    adapterWorkoutSetsExercise.refreshWithExpanded(b);
                }
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing is refused while the timer label is empty; the label is filled from
                // the stored duration in `onStart` and from the time dialog.
                if (txtTimer.getText().toString().isEmpty()) {
                    DialogCustom.Toast(activity, R.string.select_the_duration_of_the_training, Toast.LENGTH_SHORT);
                } else {

                    DialogCustom.showQuestionFinishWorkout(activity.getString(R.string.you_are_sure_to_modify_your_training),
                            daily.getDateBegin(), activity, new DialogCustom.OnClickAcceptWorkout() {
                        @Override
                        public void accept(Date newDate) {

                            // Date, timestamp and duration changes go in one transaction, so
                            // `save` and the commit either persist all of them together.
                            mRealm.beginTransaction();

                            // When the confirmed date differs from the current start by
                            // `IDate.equalsC`, both begin and end are set to the new date.
                            if (!IDate.equalsC(newDate, daily.getDateBegin())) {
                                daily.setDateBegin(newDate);
                                daily.setDateEnd(newDate);
                            }

                            daily.setUpdated(new Date());


                            // Example: the stored duration is 60 and the user picks 1 h 15 min,
                            // giving `timeMin` 75. The duration becomes 75 and the session is
                            // flagged `withoutTime`. If 60 or nothing (0) was picked, both fields
                            // stay as they were.
                            if (timeMin != 0 && timeMin != daily.getDuration()) {
                                daily.setWithoutTime(true);
                                daily.setDuration(timeMin);
                            }

                            daily.save(mRealm);

                            mRealm.commitTransaction();

                            // Raised only after the commit succeeds, so the main routine, workout
                            // and library screens are asked to refresh only for persisted edits.
                            Globals.getInstance().refreshMainRoutineCurrent = true;
                            Globals.getInstance().refreshMainWorkout = true;
                            Globals.getInstance().refreshMainLibrary = true;

                            close();

                        }
                    });


                }
            }
        });
    }


    private int lastExercisePosition;
    private Switch switchExpend;

    @Override
    protected void onStop() {
        super.onStop();
        // The check avoids closing an instance twice when `onStop` runs without a matching
        // successful open.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh instance is taken on every start to pair with the close in `onStop`.
        mRealm = Realm.getDefaultInstance();

        int idDaily = getIntent().getIntExtra(Daily.class.getName(), -1);

        daily = Daily.getById(idDaily);
        workout = daily.getWorkout();

        // Listeners are attached here rather than in `onCreate` because they capture `daily` and
        // `workout`, which are only loaded just above.
        initActions();

        this.switchExpend.setChecked(this.settingsExpand.getValueBoolean());

        txtTitle.setText(workout.getName());
        txtSubtitle.setText(R.string.in_progress);
        txtTitleBar.setText(workout.getName());
        txtSubtitleBar.setText(R.string.in_progress);
        txtTimer.setText(IString.convertMinToHours((int) daily.getDuration()));
        // The adapter receives the session's done list and the workout's exercise layout.
        // `onItemSave` below is its single write path back to Realm.
        adapterWorkoutSetsExercise = new AdapterWorkoutSetsExercise(daily.getIdDaily(), workout.getNumberSets(), this, daily.getDoneList(), workout.getExerciseWorkouts(), this, false, false, null, recyclerView);

        adapterWorkoutSetsExercise.SetOnItemClickListener(new AdapterWorkoutSetsExercise.OnItemClickListener() {
            @Override
            public void onItemTimer(View v, boolean auto, int idSetdone) {
            }

            @Override
            public void onItemClickHistory(View v, AdapterWorkoutSetsExercise.Item item, int set, boolean asLast) {
                ViewHistory.showByExerciseWorkout(item.e.getIdExerciseWorkout(), workout.getIdWorkout(), set, asLast, v, activity);
            }

            @Override
            public void onItemSave(final UseWorkoutRoot root, final ExerciseWorkout exerciseWorkout, Set set, int position, int setNumber, final UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> dataSuperSets) {

                // A `ReturnData` with an existing record id means the user is editing or deleting
                // a saved set; -1 means a new set that must be created.
                boolean isOnEdit = data.idSetdone != -1;

                // Written before any branch, so the next `onStart` scrolls back to this exercise
                // even if the row is then deleted.
                Settings.getLong(Settings.LAST_EXERCISE_DONE).setValueInt(position);

                if (isOnEdit) {

                    if (!data.delete) {
                        mRealm.beginTransaction();

                        int idExercise = exerciseWorkout.exercises.get(0).getIdExercise();
                        int idExerciseUser = exerciseWorkout.exercises.get(0).getIdExerciseUser();
                        // exercise key: "|id|", or "|U@id|" for a user exercise
                        String idExercises = ""
                                + ""
                                + ""
                                + "|"
                                + (idExercise != -1 ? idExercise : "U@" + idExerciseUser)
                                + "|";

                        SetComplete doneItem = null;

                        // The record being edited is found by matching its id in the session's
                        // done list. The update below works on that list entry.
                        for (SetComplete d : daily.getDoneList()) {
                            if (d.getIdSetComplete() == data.idSetdone) {
                                doneItem = d;
                                break;
                            }
                        }

                        // Edits overwrite every link and value on the existing record but do not
                        // touch its set number, so the row keeps its place in the order.
                        SetComplete s = doneItem;
                        s.setWorkout(workout);
                        s.setIdWorkout(workout.getIdWorkout());
                        s.setIdExercises(idExercises);
                        s.setExerciseWorkout(exerciseWorkout);
                        s.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());
                        s.setSet(set);
                        s.setIdSet(set.getIdSet());
                        s.setIdDaily(daily.getIdDaily());
                        s.setDaily(daily);
                        s.setReps(data.reps);
                        s.setRir(data.rir);
                        s.setRpe(data.rpe);
                        s.setWeight(data.weight);
                        s.setSecs(data.sec);

                        // The calendar date is copied only when the session has a start date.
                        // Otherwise the record keeps whatever date fields it already had.
                        if (daily.getDateBegin() != null) {
                            int[] dmyDateBegined = daily.getDateBeginedDMY();
                            s.setDateDMY(dmyDateBegined[0], dmyDateBegined[1], dmyDateBegined[2]);
                            s.setDateBegined(daily.getDateBegin());
                        }

                        s.setCreated(new Date());
                        s.setUpdated(new Date());

                        // Superset entry i pairs with `exerciseWorkout.exercises` index i + 1,
                        // because index 0 is the main exercise, and with `root.dataSuperset` index
                        // i. For example, the second companion (i = 1) reads `exercises.get(2)`
                        // and `dataSuperset.get(1)`.
                        int idexerciseBySuperset = 0;

                        for (UseWorkoutSetRegister.ReturnData d : dataSuperSets) {

                            int idexercise = exerciseWorkout.exercises.get(idexerciseBySuperset + 1).getIdExercise();
                            int idusrexercise = exerciseWorkout.exercises.get(idexerciseBySuperset + 1).getIdExerciseUser();

                            idExercises = ""
                                    + ""
                                    + ""
                                    + "|"
                                    + (idexercise != -1 ? idexercise : "U@" + idusrexercise)
                                    + "|";

                            // Only companions that already have a record are updated. The counter
                            // still advances for every entry, so the indexes stay aligned.
                            if (d.idSetdone != -1) {

                                doneItem = null;
                                for (SetComplete e : daily.getDoneList()) {
                                    if (e.getIdSetComplete() == d.idSetdone) {
                                        doneItem = e;
                                        break;
                                    }
                                }

                                s = doneItem;
                                s.setWorkout(workout);
                                s.setIdWorkout(workout.getIdWorkout());
                                s.setIdExercises(idExercises);
                                s.setExerciseWorkout(exerciseWorkout);
                                s.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());
                                // A companion's plan set comes from its existing record, while the
                                // main exercise uses the set passed into the callback.
                                s.setSet(root.dataSuperset.get(idexerciseBySuperset).setDone.getSet());
                                s.setIdSet(root.dataSuperset.get(idexerciseBySuperset).setDone.getSet().getIdSet());
                                s.setDaily(daily);
                                s.setIdDaily(daily.getIdDaily());
                                s.setReps(d.reps);
                                s.setRir(d.rir);
                                s.setRpe(d.rpe);
                                s.setWeight(d.weight);
                                s.setSecs(d.sec);
                                s.setCreated(new Date());
                                s.setUpdated(new Date());

                                if (daily.getDateBegin() != null) {
                                    int[] dmyDateBegined = daily.getDateBeginedDMY();
                                    s.setDateDMY(dmyDateBegined[0], dmyDateBegined[1], dmyDateBegined[2]);
                                    s.setDateBegined(daily.getDateBegin());
                                }
                            }

                            idexerciseBySuperset++;
                        }

                        mRealm.commitTransaction();
                    } else {

                        mRealm.beginTransaction();

                        // The plan set and exercise are copied off the record before
                        // `deleteFromRealm`. A deleted Realm object can no longer be read, and the
                        // row still needs them to show the empty set.
                        root.data.set = root.data.setDone.getSet();
                        root.data.exercise = root.data.setDone.getExercise();

                        root.data.setDone.deleteFromRealm();
                        root.data.setDone = null;

                        // The same copy-then-delete runs for each companion that has a record,
                        // using the same index pairing as the edit branch.
                        int idexerciseBySuperset = 0;

                        for (UseWorkoutSetRegister.ReturnData d : dataSuperSets) {
                            if (d.idSetdone != -1) {


                                root.dataSuperset.get(idexerciseBySuperset).set = root.dataSuperset.get(idexerciseBySuperset).setDone.getSet();
                                root.dataSuperset.get(idexerciseBySuperset).exercise = root.dataSuperset.get(idexerciseBySuperset).setDone.getExercise();
                                root.dataSuperset.get(idexerciseBySuperset).setDone.deleteFromRealm();
                                root.dataSuperset.get(idexerciseBySuperset).setDone = null;
                            }
                            idexerciseBySuperset++;
                        }


                        mRealm.commitTransaction();

                    }

                } else {

                    // All new records for the main exercise and its companions are created in one
                    // transaction, so a superset row is either saved whole or not at all.
                    mRealm.beginTransaction();

                    int idExercise = exerciseWorkout.exercises.get(0).getIdExercise();
                    int idExerciseUser = exerciseWorkout.exercises.get(0).getIdExerciseUser();
                    String idExercises = ""
                            + ""
                            + ""
                            + "|"
                            + (idExercise != -1 ? idExercise : "U@" + idExerciseUser)
                            + "|";

                    SetComplete s = new SetComplete();
                    s.setIdExercises(idExercises);
                    s.setWorkout(workout);
                    s.setIdWorkout(workout.getIdWorkout());
                    s.setExerciseWorkout(exerciseWorkout);
                    s.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());
                    s.setSet(set);
                    s.setIdSet(set.getIdSet());
                    s.setDaily(daily);
                    s.setIdDaily(daily.getIdDaily());
                    s.setReps(data.reps);
                    s.setRir(data.rir);
                    s.setRpe(data.rpe);
                    s.setWeight(data.weight);
                    s.setSecs(data.sec);
                    s.setCreated(new Date());
                    s.setUpdated(new Date());
                    // The stored number is one above the incoming index, for example `setNumber` 0
                    // is stored as 1. Every companion in the superset gets the same number.
                    s.setNumber(setNumber + 1);

                    if (daily.getDateBegin() != null) {
                        int[] dmyDateBegined = daily.getDateBeginedDMY();
                        s.setDateDMY(dmyDateBegined[0], dmyDateBegined[1], dmyDateBegined[2]);
                        s.setDateBegined(daily.getDateBegin());
                    }

                    // The object returned by `save` replaces the local one. That returned instance
                    // is the one added to the done list and kept by the row.
                    s = s.save(mRealm);

                    daily.getDoneList().add(s);
                    root.data.setDone = s;
                    // The row now points at its saved record instead of the plan set, which
                    // mirrors the delete branch that restores the set and clears the record.
                    root.data.set = null;

                    int idexerciseBySuperset = 0;

                    for (UseWorkoutSetRegister.ReturnData d : dataSuperSets) {

                        int idexercise = exerciseWorkout.exercises.get(idexerciseBySuperset + 1).getIdExercise();
                        int idusrexercise = exerciseWorkout.exercises.get(idexerciseBySuperset + 1).getIdExerciseUser();

                        idExercises = ""
                                + ""
                                + ""
                                + "|"
                                + (idexercise != -1 ? idexercise : "U@" + idusrexercise)
                                + "|";

                        s = new SetComplete();
                        s.setIdExercises(idExercises);
                        s.setWorkout(workout);
                        s.setIdWorkout(workout.getIdWorkout());
                        s.setExerciseWorkout(exerciseWorkout);
                        s.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());
                        // New companion records take their plan set from the row's superset data,
                        // which the delete branch fills back in.
                        s.setSet(root.dataSuperset.get(idexerciseBySuperset).set);
                        s.setIdSet(root.dataSuperset.get(idexerciseBySuperset).set.getIdSet());
                        s.setDaily(daily);
                        s.setIdDaily(daily.getIdDaily());
                        s.setReps(d.reps);
                        s.setRir(d.rir);
                        s.setRpe(d.rpe);
                        s.setWeight(d.weight);
                        s.setSecs(d.sec);
                        s.setCreated(new Date());
                        s.setUpdated(new Date());
                        s.setNumber(setNumber + 1);

                        if (daily.getDateBegin() != null) {
                            int[] dmyDateBegined = daily.getDateBeginedDMY();
                            s.setDateDMY(dmyDateBegined[0], dmyDateBegined[1], dmyDateBegined[2]);
                            s.setDateBegined(daily.getDateBegin());
                        }

                        s = s.save(mRealm);

                        daily.getDoneList().add(s);
                        root.dataSuperset.get(idexerciseBySuperset).setDone = s;
                        root.dataSuperset.get(idexerciseBySuperset).set = null;

                        idexerciseBySuperset++;

                    }

                    mRealm.commitTransaction();

                }

                // Progress is recomputed by the adapter from its current data after the
                // transaction, and the same text is shown in both the collapsing header and the
                // toolbar.
                txtSubtitleBar.setText(adapterWorkoutSetsExercise.getProgress());
                txtSubtitle.setText(adapterWorkoutSetsExercise.getProgress());


                // When the set was not saved from an edit, the whole list is refreshed; when it
                // was, only the edited row's editor is closed.
                if (!data.edit) {
                    adapterWorkoutSetsExercise.refreshData();
                } else {
                    root.close();
                }

            }

        });


        recyclerView.setAdapter(adapterWorkoutSetsExercise);

        // Re-read because `onItemSave` may have updated the setting since `onCreate` ran.
        lastExercisePosition = Settings.getLong(Settings.LAST_EXERCISE_DONE).getValueInt();

        // Posting delays this until the list has been attached and laid out, which is also after
        // `onRestoreInstanceState` has supplied any saved scroll state.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txtSubtitleBar.setText(adapterWorkoutSetsExercise.getProgress());
                        txtSubtitle.setText(adapterWorkoutSetsExercise.getProgress());

                        // Restored scroll state takes priority over jumping to the last exercise.
                        // Position 0 is skipped because the list already starts at the top.
                        if (recylerViewState != null) {
                            recyclerView.getLayoutManager().onRestoreInstanceState(recylerViewState);
                            recylerViewState = null;
                        } else if (lastExercisePosition > 0) {
                            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastExercisePosition);
                        }
                    }
                });
            }
        });
    }


    /**
     * Reads the workout through the session on each call instead of returning the cached field.
     */
    public Workout getWorkout() {
        return daily.getWorkout();
    }


    /**
     * Settings entry for the expand-all switch, loaded in `onCreate` with default false.
     */
    private Settings settingsExpand;
}
