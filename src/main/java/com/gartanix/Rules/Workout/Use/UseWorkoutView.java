/*
 * Runs an in-progress workout session on screen. The static show methods check a workout and pass
 * it on through Globals.workoutSelected, then onStart loads the pending Daily record, or creates
 * one, and binds its exercises to AdapterWorkoutSetsExercise. Each set that is logged, edited or
 * deleted comes back through the adapter's onItemSave callback and is written as SetComplete rows
 * inside a Realm transaction on mRealm. A Handler ticks the session clock from the Daily begin
 * date, while rest and exercise countdowns arrive as broadcasts from ServiceTimerBreak and
 * ServiceTimerExercise, whose deadlines are kept in Settings rows. Finishing stores the end date
 * and duration, starts a sync and opens the summary screen.
 */
package com.gartanix.Rules.Workout.Use;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.DataForm;
import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Services.ServiceTimerBreak;
import com.gartanix.Rules.Services.ServiceTimerExercise;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.Adapter.AdapterWorkoutSetsExercise;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.UseCircuit.UseCircuitView;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.Ads;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IRecyclerView;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.rw.keyboardlistener.KeyboardUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen that records sets for the current Daily; it implements the UseWorkout.view callbacks the
 * adapter uses to reach the break timer and its switch state.
 */
public class UseWorkoutView extends RootActivity implements UseWorkout.view {

    public static String PAR = "PAR";
    /**
     * Vertical list of exercises and their sets, filled by adapterWorkoutSetsExercise in onStart.
     */
    private IRecyclerView recyclerView;
    /**
     * Workout being performed; taken from Globals.workoutSelected for a new session or from the
     * stored Daily when one is already pending.
     */
    private Workout workout;
    /**
     * Pending session row; its begin date drives the clock and its done list holds every
     * SetComplete logged so far.
     */
    private Daily daily;
    /**
     * Realm instance opened in onStart and closed in onStop; every write in this class runs
     * between its begin and commit calls.
     */
    private Realm mRealm;
    /**
     * True once the Daily has a begin date; btnFinish uses it to choose between starting the clock
     * and finishing.
     */
    private boolean isStarted = false;
    private TextView txtSubtitle, txtTitle, txtTime, btnFinish, txtTitleBar, txtSubtitleBar;
    private EditText txtTimer;
    /**
     * Receiver for rest-timer ticks; it is null whenever it is not registered, and the lifecycle
     * methods use that to avoid registering it twice.
     */
    private TimerReceiver timerReceiver;
    private AdapterWorkoutSetsExercise adapterWorkoutSetsExercise;
    /**
     * Receiver for exercise-timer ticks; it is registered only while viewTimerExe is shown.
     */
    private TimerExeReceiver timerExeReceiver;
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;
    /**
     * Persistent settings rows. settingsPause stores -1 while the clock runs, otherwise the epoch
     * millis when the pause began; settingsTimeBreak stores the rest deadline in millis or -1;
     * settingsTimeBreakPos stores "exercisePosition@setId" for the set that owns the rest.
     */
    private Settings settingsPause, settingsTimeBreak, settingsTimeBreakEx, settingsExpand, settingsTimeBreakExBand, settingsTimeBreakPos,settingsWithBreak;
    /**
     * Handler and runnable that redraw txtTime once a second; both are dropped in onStop and
     * rebuilt by initTime.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Scroll state of the list; it is saved in onPause and in the instance bundle and applied once
     * after the adapter is attached.
     */
    private Parcelable recylerViewState;
    private Switch switchBreak;
    private Switch switchExpend;
    private Switch withoutTimer;
    private View btnEdit;
    private LinearLayout viewTimerExe;
    private ImageView imgDefault, imgPause, imgPlay, btnDelete;
    private View layoutTime, btnTheory, viewNotUsed;
    /**
     * Adapter position of the exercise last saved, read from the LAST_EXERCISE_DONE setting; -1
     * means none, and only values above 0 cause a scroll.
     */
    private int lastExercisePosition;
    /**
     * Opens the session for a workout from any Context. Any screen of this kind that is already
     * shown is finished first, so only one stays open. Workouts with circuit blocks go to
     * UseCircuitView instead. This overload does no subscription or set checks.
     */
    public static  void show(Workout workout, Context context) {
        if (ACTIVITY_SHOWED != null) {
            ACTIVITY_SHOWED.finish();
        }
        if (!workout.getBlockCircuit().isEmpty()){
            UseCircuitView.show(workout, context);
        }else{
            Intent intent = new Intent(context, UseWorkoutView.class);
            Globals globals = Globals.getInstance();
            // Handoff to onStart, which reads workoutSelected only when no pending Daily exists.
            globals.workoutSelected = workout;
            globals.refreshMainListDaily = true;
            globals.refreshMainRoutineCurrent = true;
            context.startActivity(intent);
        }
    }
    /**
     * Opens the session from an Activity after checking it. An empty saved workout is replaced by
     * its parent copy if one exists. A non-custom workout must pass access rules and set-count
     * checks first. Failures show a toast or the subscription screen instead of the session.
     */
    public static  void show(Workout workoutSaved, Activity activity) {
        if (ACTIVITY_SHOWED != null) {
            ACTIVITY_SHOWED.finish();
        }
        if (!workoutSaved.getBlockCircuit().isEmpty()){
            UseCircuitView.show(workoutSaved, activity);
        }else{
            boolean isError = false;
            // A saved workout with no exercises is marked deleted and the pending Daily is
            // removed, so the main lists are flagged for refresh whatever the outcome.
            if (workoutSaved.getExerciseWorkouts().isEmpty()){
                isError = true;
                workoutSaved.setDeletedRealm(true);
                // Falls back to the workout linked through getIdParent; when it exists the launch
                // continues with it and is no longer an error.
                Workout workoutOficial = Workout.getWorkoutByParent(workoutSaved.getIdParent());
                if (workoutOficial != null){
                    isError = false;
                    workoutOficial.setDeletedRealm(false);
                    workoutSaved = workoutOficial;
                }
                if (isError){
                    DialogCustom.Toast(activity, R.string.note_routine_error, Toast.LENGTH_LONG);
                }
                Daily dailyCurrent = Daily.get();
                if (dailyCurrent != null){
                    dailyCurrent.deletePending();
                }
                Globals globals = Globals.getInstance();
                globals.refreshMainRoutineCurrent = true;
                globals.refreshMainWorkout = true;
            }
            if (!isError){
                // Count of sessions done this week, compared with Globals.allowDaysWorkout for
                // users without access.
                int countDaysDone = Daily.Data.getCountDoneWeekly(new Date());
                RutineProgram rutineProgram = workoutSaved.getRutineProgram();
                Program program = null;
                if (rutineProgram != null) {
                    program = Program.getId(IInteger.parseInteger(rutineProgram.getIdProgram()));
                }
                // Access is checked at the most specific level known: the program when it
                // resolves, the plain subscription when the workout has no routine, and otherwise
                // the routine itself.
                boolean haveAccessAdminAll = false;
                if (program != null) {
                    haveAccessAdminAll = Subscription.haveAccessPlan(program.getIdProgram());
                } else if (rutineProgram == null) {
                    haveAccessAdminAll = Subscription.haveAccess();
                } else if (rutineProgram != null) {
                    haveAccessAdminAll = Subscription.haveAccessRutineProgram(rutineProgram.getIdRutine());
                }
                // The session opens when any of these holds: no routine at all, a pro routine or
                // program the user can access, a program or routine that is not pro, or fewer done
                // days this week than the free allowance without access.
                if (program == null && rutineProgram == null
                        || ( program == null && rutineProgram != null && rutineProgram.isPro() && haveAccessAdminAll )
                        || ( program != null && program.getIsPro() && haveAccessAdminAll )
                        || ( program != null && !program.getIsPro() )
                        || ( rutineProgram != null) && !rutineProgram.isPro()
                        || ( countDaysDone < Globals.allowDaysWorkout) && ! haveAccessAdminAll ) {

                    // Integrity checks run only for non-zero types whose parent id is 0 or -1.
                    if (workoutSaved.getType() != 0 && (workoutSaved.getIdParent() == 0 || workoutSaved.getIdParent() == -1)){
                        // Detect repeated set ids inside the same exercise
                        for (ExerciseWorkout exerciseWorkout : workoutSaved.getExerciseWorkouts()){
                            // Each set id is compared only with the id just before it in the same
                            // exercise, so 5,5 is caught but 5,6,5 is not; -999 is the start value
                            // so the first set never matches.
                            int idSetOld = -999;
                            for (Set set : exerciseWorkout.realmGet$sets()){
                                if (idSetOld == set.getIdSet()){
                                    isError = true;
                                    break;
                                }
                                idSetOld = set.getIdSet();
                            }
                            if (isError){
                                break;
                            }
                        }
                        // The total set count of the workout must match what the routine
                        // prescribes.
                        if (!isError && workoutSaved.getRutineProgram() != null){
                            int countSetsWorkout = 0;
                            for (ExerciseWorkout exerciseWorkout : workoutSaved.getExerciseWorkouts()){
                                countSetsWorkout = countSetsWorkout + exerciseWorkout.realmGet$sets().size();
                            }
                            int countSetsRoutine = 0;
                            for (ExerciseRutineProgram exerciseRutine : workoutSaved.getRutineProgram().getExercises()){
                                // Without a sets form a routine entry adds series times its
                                // exercise count, e.g. 4 series over 2 exercise ids gives 8. With
                                // a form each row adds its sets times the exercise count, e.g.
                                // rows of 2 and 3 sets over 1 id give 5. Those two entries total
                                // 13, and the workout must hold exactly 13 sets.
                                if (exerciseRutine.realmGet$setsForm().isEmpty()){
                                    countSetsRoutine = countSetsRoutine + exerciseRutine.getSeries() * exerciseRutine.getIdExercises().length;
                                    continue;
                                }
                                int countSetsForm = 0;
                                for (DataForm dataForm : exerciseRutine.getDataSetsForm()){
                                    countSetsForm = countSetsForm + dataForm.sets * exerciseRutine.getIdExercises().length;
                                }
                                countSetsRoutine = countSetsRoutine + countSetsForm;
                            }
                            if (countSetsRoutine != countSetsWorkout){
                                isError = true;
                            }
                        }
                    }
                    if (isError){
                        // A workout that fails the checks is marked deleted by id, so it is not
                        // opened again in that state.
                        Workout.getWorkout(workoutSaved.getIdWorkout()).setDeletedRealm(true);
                        Toast.makeText(activity, R.string.an_error_occurred_try_again, Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(activity, UseWorkoutView.class);
                        Globals globals = Globals.getInstance();
                        globals.workoutSelected = workoutSaved;
                        globals.refreshMainListDaily = true;
                        globals.refreshMainRoutineCurrent = true;
                        activity.startActivity(intent);
                    }
                } else {
                    // Picks the reason shown on the subscription screen; DAYS_WORKOUT covers every
                    // case not matched here, including a spent weekly allowance.
                    if (program == null && rutineProgram != null && rutineProgram.isPro() && haveAccessAdminAll) {
                        SuscriptionView.showWithResult(activity, SuscriptionView.ROUTINE_PRO);
                    } else  if (program != null && program.getIsPro() && haveAccessAdminAll) {
                        SuscriptionView.showWithResult(activity, SuscriptionView.PROGRAM_PRO);
                    } else {
                        SuscriptionView.showWithResult(activity, SuscriptionView.DAYS_WORKOUT);
                    }
                }
            }
        }
    }
    /*
     * Init Basic methods activities
     * */
    public static Activity ACTIVITY_SHOWED = null;
    /**
     * Registered in onCreate as an observer of ProcessLifecycleOwner, so it follows the whole
     * app's lifecycle, not this Activity's. It sets the static handle that show() finishes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void isShowed() {
        ACTIVITY_SHOWED = this;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void isClosed() {
        ACTIVITY_SHOWED = null;
    }

    /**
     * Shows the viewNotUsed overlay; onStart shows it only for a timed session that has not yet
     * started.
     */
    public void enabledBlockWrite() {
        viewNotUsed.setVisibility(View.VISIBLE);
    }
    public void disabledBlockWrite() {
        viewNotUsed.setVisibility(View.GONE);
    }
    /**
     * Draws elapsed session time from daily's begin date. With settingsPause at -1 it ticks every
     * second; otherwise it draws one frozen value measured up to the pause time. Example: 3725
     * seconds shows 01:02:05.
     */
    public void initTime() {
        final long timePause = settingsPause.getValueLong();
        if (timePause == -1 ){
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The loop stops by itself once daily is gone or no longer valid, e.g. after
                    // it is deleted.
                    if (daily != null && daily.isValid()){
                        Date dateCurrent  =   new Date();
                        int timeDaily = (int) ((dateCurrent.getTime()-daily.getDateBegin().getTime())/1000);
                        txtTime.setText(
                                String.format("%02d",timeDaily / 3600) + ":" +
                                        String.format("%02d",(timeDaily % 3600) / 60) + ":" +
                                        String.format("%02d",timeDaily % 60));
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            // First run draws at once; each run then re-posts itself after 1000 ms.
            runnable.run();
        }else{
            // While paused, the elapsed time is measured to the pause moment, so the display holds
            // still.
            int timeDaily = (int) ((timePause-daily.getDateBegin().getTime())/1000);
            txtTime.setText(
                    String.format("%02d",timeDaily / 3600) + ":" +
                            String.format("%02d",(timeDaily % 3600) / 60) + ":" +
                            String.format("%02d",timeDaily % 60));
        }
    }

    /**
     * Chooses the clock icon only for a timed session that has begun: play while paused, pause
     * while running. Otherwise the icons stay as the layout sets them.
     */
    public void initIconTime() {
        if (!daily.isWithoutTime() && daily.getDateBegin() != null){
            if (settingsPause.getValueLong() != -1 ){
                imgDefault.setVisibility(View.GONE);
                imgPause.setVisibility(View.GONE);
                imgPlay.setVisibility(View.VISIBLE);
            }else{
                imgDefault.setVisibility(View.GONE);
                imgPause.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the list scroll position across recreation; onStart's posted runnable applies it
        // and then clears it.
        outState.putParcelable(RecyclerView.class.getName(), recylerViewState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        recylerViewState = state.getParcelable(RecyclerView.class.getName());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_use_workout);
        // Adds this Activity as a process lifecycle observer to drive ACTIVITY_SHOWED; onDestroy
        // removes it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        setupWindowAnimations();
        init();
        initTitle("");
        initStatusBarTransparent();
        //Inits
        lastExercisePosition = Settings.getLong(Settings.LAST_EXERCISE_DONE).getValueInt();
        // The last argument is true when a previous exercise position was stored.
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, lastExercisePosition > 0);
        recyclerView = findViewById(R.id.recyclerView);
        AdapterWorkoutSetsExercise.ScrollingLinearLayoutManager linearLayoutManager = new AdapterWorkoutSetsExercise.ScrollingLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        viewTimerExe = (LinearLayout)findViewById(R.id.viewTimerExe);
        btnTheory = findViewById(R.id.btnTheory);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtTime = initTextViewRegular(R.id.txtTime);
        btnFinish = initTextViewMedium(R.id.btnFinish);
        btnDelete = findViewById(R.id.btnDelete);
        imgDefault = findViewById(R.id.imgDefault);
        imgPause = findViewById(R.id.imgPause);
        imgPlay = findViewById(R.id.imgPlay);
        txtTitleBar = initTextViewBold(R.id.txtTitleBar);
        txtSubtitleBar = initTextViewLight(R.id.txtSubtitleBar);
        txtTimer= initEditTextRegular(R.id.txtTimer);
        withoutTimer = initSwitchRegular(R.id.switch1);
        switchBreak = initSwitchRegular(R.id.switchBreak);
        switchExpend = initSwitchRegular(R.id.switchExpend);
        txtSubtitleBar.setSelected(true);
        layoutTime = findViewById(R.id.layoutTime);
        viewNotUsed = findViewById(R.id.viewNotUsed);
        btnEdit = findViewById(R.id.btnEdit);


        // Settings rows are loaded once here and written through by listeners and timers; onStart
        // and later handlers assume they are set.
        settingsWithBreak = Settings.getBoolean(Settings.WITHBREAK, true);
        settingsTimeBreak = Settings.getLong(Settings.TIMEBREAK);
        settingsTimeBreakEx = Settings.getLong(Settings.TIMEBREAKEXE);
        settingsTimeBreakExBand = Settings.getLong(Settings.TIMEBREAKEXEBAND);
        settingsTimeBreakPos = Settings.getString(Settings.TIMEBREAKPOS, "");
        settingsPause = Settings.getLong(Settings.WORKOUT_IN_PAUSE);
        settingsExpand = Settings.getBoolean(Settings.EXPENDED_ALL, false);

        // The switch mirrors the saved preference; isTimerActive reads the switch.
        switchBreak.setChecked(settingsWithBreak.getValueBoolean());

    }
    /**
     * Wires every listener; onStart calls it each time the screen starts, so the keyboard listener
     * is removed first to keep only one registered.
     */
    public void initActions() {
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        KeyboardUtils.addKeyboardToggleListener(this, keyboardToggleListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                // While the soft keyboard is up, bottom padding lets the last rows scroll above
                // it.
                if (isVisible){
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(0, 0, 0, (int)IString.getPX(context, R.dimen._150sdp));
                }else{
                    recyclerView.setClipToPadding(true);
                    recyclerView.setPadding(0, 0, 0, 0);
                }
            }
        });
        btnTheory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDetailRutine.showWithoutButtons(activity, workout.getRutineProgram());
            }
        });
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDetailAll.show(workout,  activity, txtTitle, null, null);
            }
        });
        findViewById(R.id.viewTimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clock cannot be paused before the session starts.
                if (daily.getDateBegin() == null)
                    return;
                long timePause = settingsPause.getValueLong();
                // Running to paused: store the pause moment and stop the ticking loop.
                if (timePause == -1) {
                    settingsPause.setValueLong(new Date().getTime());
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                }else {
                    // Paused to running: the begin date moves forward by the paused time, so
                    // paused time is not counted. Example: begin 10:00, paused at 10:20, resumed
                    // at 10:30 gives begin 10:10, and the clock again shows 20 minutes.
                    if (daily != null && daily.getDateBegin() != null) {
                        long newTimePause = (new Date().getTime() - timePause) + daily.getDateBegin().getTime();
                        daily.setDateBeginRealm(new Date(newTimePause));
                        settingsPause.setValueLong(-1);
                    }
                }
                // Redraws the clock and icon for the new state; initTime restarts the loop only
                // when running.
                initTime();
                initIconTime();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewCreate.editWhenUse(activity, workout.getIdWorkout(), txtTitle);
            }
        });
        switchExpend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The expanded-all preference is stored first, then passed to the list if it
                // exists.
                settingsExpand.setValueBoolean(isChecked);
                if (adapterWorkoutSetsExercise != null){
                    adapterWorkoutSetsExercise.refreshWithExpanded(isChecked);
                }
            }
        });

        switchBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsWithBreak.setValueBoolean(isChecked);
            }
        });

        // The dialog opens only when the switch was turned on; accept is captured before the
        // dialog so cancel can put the switch back.
        withoutTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean accept = withoutTimer.isChecked();
                if (withoutTimer.isChecked()) {
                    DialogCustom.showQuestion(getString(R.string.are_you_sure_you_train_without_a_timer), activity, new DialogCustom.OnClickAcceptTwo() {
                        @Override
                        public void accept() {
                            Globals globals = Globals.getInstance();
                            globals.refreshMainRoutineCurrent = true;
                            globals.refreshMainWorkout = true;
                            if (accept) {
                                disabledBlockWrite();
                            }else{
                                enabledBlockWrite();
                            }
                            withoutTimer.setVisibility(View.GONE);
                            btnFinish.setText(accept ? R.string.finish : R.string.start);
                            txtTimer.setVisibility(accept ? View.VISIBLE : View.GONE );
                            layoutTime.setVisibility(!accept ? View.VISIBLE : View.GONE);
                            // Marks the session untimed and gives it a begin date now, so it
                            // counts as started and the switch is hidden.
                            mRealm.beginTransaction();
                            daily.setWithoutTime(accept);
                            daily.setDateBegin(new Date());
                            mRealm.commitTransaction();
                        }
                        @Override
                        public void cancel() {
                            withoutTimer.setChecked(!accept);
                        }
                    });
                }
            }
        });
        // Empty listener; switch changes are handled by the click listener above.
        withoutTimer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting discards the pending Daily and resets the pause, expanded-list and
                // last-exercise settings, so the next session starts clean.
                DialogCustom.showQuestion(getString(R.string.you_are_sure_to_delete_this_record), activity, new DialogCustom.OnClickAccept() {
                    @Override
                    public void accept() {
                        daily.deletePending();
                        if (handler != null){
                            handler.removeCallbacks(runnable);
                        }
                        Settings.getLong(Settings.WORKOUT_IN_PAUSE).setValueInt(-1);
                        Settings.getString(Settings.ID_EXPENDED,null).setValueString(null);
                        Settings.getLong(Settings.LAST_EXERCISE_DONE).setValueInt(-1);
                        Globals globals = Globals.getInstance();
                        globals.refreshMainRoutineCurrent = true;
                        globals.refreshMainWorkout = true;
                        close();
                        // Also clears the rest deadline and stops the rest service, so no
                        // countdown outlives the session.
                        skypeBreakWhenFinish();
                    }
                });
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved scroll position is cleared on both start and finish.
                Settings.getLong(Settings.LAST_EXERCISE_DONE).setValueInt(-1);
                 // First press on a timed, unstarted session starts it; every other press goes to
                 // goToFinish.
                 if (!isStarted && !daily.isWithoutTime() ) {
                    disabledBlockWrite();
                    withoutTimer.setVisibility(View.GONE);
                    isStarted = true;
                    mRealm.beginTransaction();
                    daily.setDateBegin(new Date());
                    daily.setCreated(new Date());
                    // daily is reassigned to the object returned by save, which later writes use.
                    daily = daily.save(mRealm);
                    mRealm.commitTransaction();
                    btnFinish.setText(R.string.finish);
                    //Refresh other screens
                    Globals globals = Globals.getInstance();
                    globals.refreshMainRoutineCurrent = true;
                    globals.refreshMainWorkout = true;
                    globals.refreshDataPlan = true;
                    initTime();
                    Ads.initAdInitWorkout(activity);
                }else{
                    // Clears the pause flag before finishing; goToFinish computes the duration
                    // from the begin and end dates.
                    settingsPause.setValueLong(-1);
                    mRealm.beginTransaction();
                    daily.setCreated(new Date());
                    mRealm.commitTransaction();
                    goToFinish();
                }
            }
        });
    }
    /**
     * Builds the session each time the screen starts: opens Realm, loads or creates the Daily,
     * rebuilds the adapter and restores scroll. The views bound in onCreate must already exist.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mRealm == null)
            mRealm = Realm.getDefaultInstance();
        Globals globals = Globals.getInstance();
        // When the workout was edited from this screen, a running rest timer is dropped because
        // its set may no longer exist.
        if (globals.isWorkoutEditedWhenUsed){
            skypeBreakWhenFinish();
            globals.isWorkoutEditedWhenUsed = false;
        }
        globals .workout = new ArrayList<>();
        // Registers for rest-timer broadcasts and wakes the rest service.
        initTimerBreak();
        //Inits others
        if (Daily.get() == null){
            workout = Globals.getInstance().workoutSelected;
            mRealm.beginTransaction();
            daily = new Daily();
            daily.setWorkout(workout);
            daily.setIdWorkout(workout.getIdWorkout());
            daily = daily.save(mRealm);
            mRealm.commitTransaction();
        }else{
            daily = Daily.get();
            workout = daily.getWorkout();
        }

        initActions();
        btnDelete.setVisibility(View.VISIBLE);
        switchExpend.setChecked(settingsExpand.getValueBoolean());
        // Untimed sessions are always writable and can only finish; timed ones stay behind the
        // overlay until a begin date exists.
        if (daily.isWithoutTime()) {
            disabledBlockWrite();
            btnFinish.setText(R.string.finish);
        } else {
            if (daily.getDateBegin() == null) {
                enabledBlockWrite();
            } else {
                disabledBlockWrite();
            }
            btnFinish.setText(daily.getDateBegin() == null ? R.string.start :  R.string.finish );
        }
        // A Daily with a begin date is already running, e.g. after returning to the screen, so the
        // clock restarts.
        isStarted = daily.getDateBegin() != null;
        if (isStarted){
            initTime();
        }
        txtTitle.setText(workout.getName());
        txtSubtitle.setText(R.string.in_progress);
        txtTitleBar.setText(workout.getName());
        txtSubtitleBar.setText(R.string.in_progress);
        withoutTimer.setChecked(daily.isWithoutTime());
        txtTimer.setVisibility(daily.isWithoutTime() ? View.VISIBLE : View.GONE );
        layoutTime.setVisibility(!daily.isWithoutTime() ? View.VISIBLE : View.GONE);
        // The timer choice can be changed only before the session begins.
        withoutTimer.setVisibility(daily.getDateBegin() == null ? View.VISIBLE : View.GONE);
        btnTheory.setVisibility(workout.getRutineProgram() != null ? View.VISIBLE : View.GONE);
        // The rest state is passed only while a deadline is stored (value above 0); otherwise the
        // position string is null.
        adapterWorkoutSetsExercise = new AdapterWorkoutSetsExercise(daily.getIdDaily(), workout.getNumberSets(), this, daily.getDoneList(), workout.getExerciseWorkouts(),
                this, false, settingsTimeBreak.getValueLong() > 0,
                settingsTimeBreak.getValueLong() > 0 ? settingsTimeBreakPos.getValueString() : null, recyclerView);
        adapterWorkoutSetsExercise.SetOnItemClickListener(new AdapterWorkoutSetsExercise.OnItemClickListener() {

            @Override
            public void onItemClickHistory(View view, AdapterWorkoutSetsExercise.Item obj, int position, boolean isSelected) {
                ViewHistory.showByExerciseWorkout(obj.e.getIdExerciseWorkout(), workout.getIdWorkout(), position, isSelected, view, activity);
            }
            @Override
            public void onItemSave(UseWorkoutRoot root, ExerciseWorkout parent, Set set, int positionParent, int position, UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> dataListSuperSet) {
                SetComplete setComplete = null;
                boolean edit = data.idSetdone != -1;
                // Stored so that reopening the screen scrolls back to this exercise.
                Settings.getLong(Settings.LAST_EXERCISE_DONE).setValueInt(positionParent);
                if (edit) {
                    if (!data.delete) {
                        mRealm.beginTransaction();
                        int idExercise = parent.realmGet$exercises().get(0).getIdExercise();
                        int idExerciseUser = parent.realmGet$exercises().get(0).getIdExerciseUser();
                        // Exercise key of the first exercise: "|42|" for catalogue id 42, or
                        // "|U@7|" when the catalogue id is -1 and the user exercise id is 7.
                        String key = "|" + (idExercise != -1 ? idExercise : "U@" + idExerciseUser) + "|";
                        // Finds the existing record by id in the session's done list.
                        for (SetComplete obj : daily.getDoneList()){
                            if (obj.getIdSetComplete() == data.idSetdone){
                                setComplete = obj;
                                break;
                            }
                        }
                        setComplete.setWorkout(workout);
                        setComplete.setIdWorkout(workout.getIdWorkout());
                        setComplete.setIdExercises(key);
                        setComplete.setExerciseWorkout(parent);
                        setComplete.setIdExerciseWorkout(parent.getIdExerciseWorkout());
                        setComplete.setSet(set);
                        setComplete.setIdSet(set.getIdSet());
                        setComplete.setIdDaily(daily.getIdDaily());
                        setComplete.setDaily(daily);
                        setComplete.setReps(data.reps);
                        setComplete.setRir(data.rir);
                        setComplete.setRpe(data.rpe);
                        setComplete.setWeight(data.weight);
                        setComplete.setSecs(data.sec);
                        // Date fields are copied only once the session has a begin date.
                        if (daily.getDateBegin() != null) {
                            int[] fecha = daily.getDateBeginedDMY();
                            setComplete.setDateDMY(fecha[0], fecha[1], fecha[2]);
                            setComplete.setDateBegined(daily.getDateBegin());
                        }
                        setComplete.setCreated(new Date());
                        setComplete.setUpdated(new Date());
                        int superSet = 0;
                        // Superset partner n pairs with exercise n+1 of parent and with
                        // root.dataSuperset entry n, so all three lists must share one order.
                        for (UseWorkoutSetRegister.ReturnData dataSS : dataListSuperSet){
                            int idExerciseSS = parent.realmGet$exercises().get(superSet + 1).getIdExercise();
                            int idExerciseUserSS = parent.realmGet$exercises().get(superSet + 1).getIdExerciseUser();
                            String keySS = "|" + (idExerciseSS != -1 ? idExerciseSS : "U@" + idExerciseUserSS) + "|";
                            SetComplete setCompleteSS = null;
                            // Partners without an existing record are skipped while editing; no
                            // new row is created for them.
                            if (dataSS.idSetdone != -1) {
                                for (SetComplete obj : daily.getDoneList()) {
                                    if (obj.getIdSetComplete() == dataSS.idSetdone) {
                                        setCompleteSS = obj;
                                        break;
                                    }
                                }
                                setCompleteSS.setWorkout(workout);
                                setCompleteSS.setIdWorkout(workout.getIdWorkout());
                                setCompleteSS.setIdExercises(keySS);
                                setCompleteSS.setExerciseWorkout(parent);
                                setCompleteSS.setIdExerciseWorkout(parent.getIdExerciseWorkout());
                                setCompleteSS.setSet(root.dataSuperset.get(superSet).setDone.getSet());
                                setCompleteSS.setIdSet(root.dataSuperset.get(superSet).setDone.getSet().getIdSet());
                                setCompleteSS.setDaily(daily);
                                setCompleteSS.setIdDaily(daily.getIdDaily());
                                setCompleteSS.setReps(dataSS.reps);
                                setCompleteSS.setRir(dataSS.rir);
                                setCompleteSS.setRpe(dataSS.rpe);
                                setCompleteSS.setWeight(dataSS.weight);
                                setCompleteSS.setSecs(dataSS.sec);
                                setCompleteSS.setCreated(new Date());
                                setCompleteSS.setUpdated(new Date());
                                if (daily.getDateBegin() != null) {
                                    int[] fecha = daily.getDateBeginedDMY();
                                    setCompleteSS.setDateDMY(fecha[0], fecha[1], fecha[2]);
                                    setCompleteSS.setDateBegined(daily.getDateBegin());
                                }
                            }
                            superSet++;
                        }
                        mRealm.commitTransaction();
                    } else {
                        // Delete: the set and exercise move back from the done record into the row
                        // state before the record is deleted, so the row shows as not done again.
                        mRealm.beginTransaction();
                        root.data.set = root.data.setDone.getSet();
                        root.data.exercise = root.data.setDone.getExercise();
                        root.data.setDone.deleteFromRealm();
                        root.data.setDone = null;
                        int superSet = 0;
                        for (UseWorkoutSetRegister.ReturnData dataSS : dataListSuperSet){
                            if (dataSS.idSetdone != -1) {
                                root.dataSuperset.get(superSet).set = root.dataSuperset.get(superSet).setDone.getSet();
                                root.dataSuperset.get(superSet).exercise = root.dataSuperset.get(superSet).setDone.getExercise();
                                root.dataSuperset.get(superSet).setDone.deleteFromRealm();
                                root.dataSuperset.get(superSet).setDone = null;
                            }
                            superSet++;
                        }
                        mRealm.commitTransaction();
                    }
                } else {
                    // New record: number is position plus one, so the first row is 1.
                    mRealm.beginTransaction();
                    int idExercise = parent.realmGet$exercises().get(0).getIdExercise();
                    int idExerciseUser = parent.realmGet$exercises().get(0).getIdExerciseUser();
                    String key = "|" + (idExercise != -1 ? idExercise : "U@" + idExerciseUser) + "|";
                    setComplete = new SetComplete();
                    setComplete.setIdExercises(key);
                    setComplete.setWorkout(workout);
                    setComplete.setIdWorkout(workout.getIdWorkout());
                    setComplete.setExerciseWorkout(parent);
                    setComplete.setIdExerciseWorkout(parent.getIdExerciseWorkout());
                    setComplete.setSet(set);
                    setComplete.setIdSet(set.getIdSet());
                    setComplete.setDaily(daily);
                    setComplete.setIdDaily(daily.getIdDaily());
                    setComplete.setReps(data.reps);
                    setComplete.setRir(data.rir);
                    setComplete.setRpe(data.rpe);
                    setComplete.setWeight(data.weight);
                    setComplete.setSecs(data.sec);
                    setComplete.setCreated(new Date());
                    setComplete.setUpdated(new Date());
                    setComplete.setNumber(position + 1);
                    if (daily.getDateBegin() != null) {
                        int[] fecha = daily.getDateBeginedDMY();
                        setComplete.setDateDMY(fecha[0], fecha[1], fecha[2]);
                        setComplete.setDateBegined(daily.getDateBegin());
                    }
                    setComplete = setComplete.save(mRealm);
                    // Each new record goes through verifyRM right after save.
                    SetComplete.verifyRM(setComplete, activity, daily.getIdDaily());
                    // Added to the done list so progress counts and goToFinish's empty-list check
                    // see it at once.
                    daily.getDoneList().add(setComplete);
                    // The row now points at the done record and its pending set is cleared.
                    root.data.setDone = setComplete;
                    root.data.set = null;
                    int superSet = 0;
                    for (UseWorkoutSetRegister.ReturnData dataSS : dataListSuperSet){
                        int idExerciseSS = parent.realmGet$exercises().get(superSet + 1).getIdExercise();
                        int idExerciseUserSS = parent.realmGet$exercises().get(superSet + 1).getIdExerciseUser();
                        String keySS = "|" + (idExerciseSS != -1 ? idExerciseSS : "U@" + idExerciseUserSS) + "|";
                        SetComplete setCompleteSS = new SetComplete();
                        setCompleteSS.setIdExercises(keySS);
                        setCompleteSS.setWorkout(workout);
                        setCompleteSS.setIdWorkout(workout.getIdWorkout());
                        setCompleteSS.setExerciseWorkout(parent);
                        setCompleteSS.setIdExerciseWorkout(parent.getIdExerciseWorkout());
                        setCompleteSS.setSet(root.dataSuperset.get(superSet).set);
                        // Partner n takes its set from root.dataSuperset entry n, which must not
                        // be null here.
                        setCompleteSS.setIdSet(root.dataSuperset.get(superSet).set.getIdSet());
                        setCompleteSS.setDaily(daily);
                        setCompleteSS.setIdDaily(daily.getIdDaily());
                        setCompleteSS.setReps(dataSS.reps);
                        setCompleteSS.setRir(dataSS.rir);
                        setCompleteSS.setRpe(dataSS.rpe);
                        setCompleteSS.setWeight(dataSS.weight);
                        setCompleteSS.setSecs(dataSS.sec);
                        setCompleteSS.setCreated(new Date());
                        setCompleteSS.setUpdated(new Date());
                        setCompleteSS.setNumber(position + 1);
                        if (daily.getDateBegin() != null) {
                            int[] fecha = daily.getDateBeginedDMY();
                            setCompleteSS.setDateDMY(fecha[0], fecha[1], fecha[2]);
                            setCompleteSS.setDateBegined(daily.getDateBegin());
                        }
                        setCompleteSS = setCompleteSS.save(mRealm);
                        SetComplete.verifyRM(setCompleteSS, activity, daily.getIdDaily());
                        daily.getDoneList().add(setCompleteSS);
                        root.dataSuperset.get(superSet).setDone = setCompleteSS;
                        root.dataSuperset.get(superSet).set=null;
                        superSet++;
                    }
                    mRealm.commitTransaction();
                }
                txtSubtitleBar.setText(adapterWorkoutSetsExercise.getProgress());
                txtSubtitle.setText(adapterWorkoutSetsExercise.getProgress());
                // Only a fresh save starts a rest; an edit closes the row editor instead.
                if (!data.edit) {
                    // A rest starts only when the switch is on and the exercise has a positive
                    // break. Unit 1 means minutes, otherwise seconds: break 2 with unit 1 gives
                    // now plus 120000 ms, break 90 with unit 0 gives now plus 90000 ms.
                    if (settingsWithBreak.getValueBoolean() &&  parent.realmGet$withBreak() && parent.realmGet$_break() > 0) {
                        long dateFinish = new Date().getTime();
                        dateFinish = dateFinish + (parent.realmGet$_breakUnit() == 1 ? parent.realmGet$_break() * 60000 : parent.realmGet$_break() * 1000 );
                        settingsTimeBreak.setValueLong(dateFinish);
                        // Records which set owns the rest, e.g. "3@17" for exercise position 3 and
                        // set id 17.
                        settingsTimeBreakPos.setValueString(positionParent + "@" + set.getIdSet());
                        initTimerBreak();
                    } else {
                        root.data.timerInited = false;
                    }
                }else{
                    root.data.timerInited = false;
                    root.close();
                }
                // Redraws the list after every path so done marks and timers match the stored
                // data.
                adapterWorkoutSetsExercise.refreshData();
            }
            @Override
            public void onItemTimer(View view,  boolean isShow, int seconds) {
                // Rows ask for an exercise countdown of the given seconds, or to hide it.
                if (isShow){
                    showTimerExe(seconds);
                }else{
                    hideTimerExe();
                }
            }
        });
        recyclerView.setAdapter(adapterWorkoutSetsExercise);
        lastExercisePosition = Settings.getLong(Settings.LAST_EXERCISE_DONE).getValueInt();
        // Posted so it runs after the list has laid out its adapter; a saved scroll state wins
        // over the last exercise position.
        recyclerView.post(new Runnable(){
            @Override
            public void run(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run(){
                        txtSubtitleBar.setText(adapterWorkoutSetsExercise.getProgress());
                        txtSubtitle.setText(adapterWorkoutSetsExercise.getProgress());
                        if (recylerViewState != null){
                            recyclerView.getLayoutManager().onRestoreInstanceState(recylerViewState);
                            recylerViewState = null;
                        }else{
                            if (lastExercisePosition > 0){
                                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastExercisePosition);
                            }
                        }
                    }
                });
            }
        });
        initIconTime();
    }

    /**
     * Receivers are null after onPause; the rest receiver is always re-registered, the exercise
     * one only if its panel is still visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregistered the receivers; the timers shown keep getting their ticks.
        if (timerReceiver == null)
            initTimerBreak();
        if (timerExeReceiver == null && viewTimerExe.getVisibility() == View.VISIBLE) {
            timerExeReceiver = new TimerExeReceiver();
            registerReceiver(timerExeReceiver, new IntentFilter(ServiceTimerExercise.ACTION));
        }
    }

    /**
     * Clears the static handle only if it still points here, since a newer screen may already have
     * taken it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (ACTIVITY_SHOWED == this) {
            ACTIVITY_SHOWED = null;
        }
        Globals.getInstance().activityUsed = null;
        // Stores the expanded row ids as a comma-joined list for the adapter to restore.
        Settings.getString(Settings.ID_EXPENDED,null).setValueString(StringUtils.join(adapterWorkoutSetsExercise.getListExpanded(), ","));
        // VIEW_USED_WORKOUT records DESTROY here and PAUSE in onPause.
        Settings.getInt(Settings.VIEW_USED_WORKOUT,Settings.DESTROY).setValueInt(Settings.DESTROY);
        if (handler != null){
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onPause() {
        // Exposes this screen through Globals while in the background; onDestroy clears it.
        Globals.getInstance().activityUsed = this;
        Settings.getString(Settings.ID_EXPENDED,null).setValueString(StringUtils.join(adapterWorkoutSetsExercise.getListExpanded(), ","));
        Settings.getInt(Settings.VIEW_USED_WORKOUT,Settings.DESTROY).setValueInt(Settings.PAUSE);
        // Captured here so onStart can restore the scroll position.
        recylerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        if (timerReceiver  != null){
            unregisterReceiver(timerReceiver);
            timerReceiver= null;
        }
        if (timerExeReceiver  != null){
            unregisterReceiver(timerExeReceiver);
            timerExeReceiver = null;
        }
        super.onPause();
    }
    /**
     * Releases what onStart and initActions took: receivers, the clock loop, the keyboard listener
     * and the Realm instance.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        if (timerExeReceiver != null) {
            unregisterReceiver(timerExeReceiver);
            timerExeReceiver = null;
        }
        if (handler != null){
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
        if (keyboardToggleListener != null) {
            KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
            keyboardToggleListener = null;
        }
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    /*
     * View Class
     * */
    @Override
    public void initTimerBreak() {
        // Unregisters any existing receiver before registering a new one, so broadcasts are never
        // handled twice.
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
        }
        timerReceiver = new TimerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ServiceTimerBreak.ACTION);
        registerReceiver(timerReceiver, filter);
        // Called after registration so the first broadcast is not missed.
        ServiceTimerBreak.initTime(activity);
    }
    /**
     * Ends the current rest: clears its deadline and owner, stops listening and stops the service,
     * then redraws the rest row.
     */
    @Override
    public void skypBreak() {
        settingsTimeBreak.setValueLong(-1);
        settingsTimeBreakPos.setValueString("");
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        activity.stopService(new Intent(this, ServiceTimerBreak.class));
        adapterWorkoutSetsExercise.refreshDataTimer();
    }
    /**
     * Same as skypBreak but without redrawing the list, for paths that close the screen or rebuild
     * it.
     */
    public  void skypeBreakWhenFinish() {
        settingsTimeBreak.setValueLong(-1);
        settingsTimeBreakPos.setValueString("");
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        activity.stopService(new Intent(this, ServiceTimerBreak.class));
    }
    @Override
    public boolean isTimerActive() {
        return switchBreak.isChecked();
    }
    /**
     * Checks are done in order: an untimed session needs a typed duration, then at least one done
     * set; only then does the confirm dialog open.
     */
    private void goToFinish() {
        if(daily.isWithoutTime() &&  txtTimer.getText().toString().isEmpty()  ){
            DialogCustom.Toast(this, R.string.select_the_duration_of_the_training, Toast.LENGTH_SHORT);
        }else if(daily.getDoneList().isEmpty()){
            DialogCustom.Toast(this, R.string.complete_at_least_one_set, Toast.LENGTH_SHORT);
        }else{
            DialogCustom.showQuestionFinishWorkout(activity.getString(R.string.are_you_sure_you_finish_the_training), daily.getDateBegin(), activity, new DialogCustom.OnClickAcceptWorkout() {
                @Override
                public void accept(Date date) {
                    Settings.getString(Settings.ID_EXPENDED,null).setValueString(null);
                    // Sets a begin date if missing and stamps the end as now.
                    mRealm.beginTransaction();
                    Date dateCurrent = new Date();
                    if (daily.getDateBegin() == null) {
                        daily.setDateBegin(dateCurrent);
                    }
                    daily.setDateEnd(dateCurrent);
                    // If a different date was picked in the dialog, both begin and end move to it,
                    // and the done sets with them. The timed duration then comes out as zero.
                    if (!IDate.equalsC(date, daily.getDateBegin())){
                        daily.setDateBegin(date);
                        daily.setDateEnd(date);
                        int[] fecha = daily.getDateBeginedDMY();
                        for (SetComplete obj : daily.getDoneList()) {
                            obj.setDateDMY(fecha[0], fecha[1], fecha[2]);
                            obj.setDateBegined(daily.getDateBegin());
                        }
                    }
                    // Untimed sessions take the typed number as the duration; timed ones use the
                    // span between the begin and end dates.
                    daily.setDuration(daily.isWithoutTime() ? Integer.parseInt(txtTimer.getText().toString()) : IDate.diferentsLong(daily.getDateBegin(), daily.getDateEnd()));
                    daily.setUpdated(new Date());
                    mRealm.commitTransaction();
                    // Sync starts only after the commit, so the finished session is stored first.
                    Sync.getInstance(context).initSync();
                    close();
                    ViewSummary.show(activity, daily.getIdDaily());
                    skypeBreakWhenFinish();
                }
            });
        }
    }
    public Workout getWorkout() {
        return daily.getWorkout();
    }
    /**
     * Starts an exercise countdown only when none is shown. The deadline is now plus the duration
     * plus 6000 ms: 30 seconds gives now plus 36000, and the band setting keeps 30000.
     */
    public void showTimerExe(int seconds) {
        if (viewTimerExe.getVisibility() == View.GONE) {
            long dateFinish = new Date().getTime();
            long duration = seconds * 1000;
            settingsTimeBreakEx.setValueLong(dateFinish + duration + 6000);
            settingsTimeBreakExBand.setValueLong(duration);
            timerExeReceiver = new TimerExeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ServiceTimerExercise.ACTION);
            registerReceiver(timerExeReceiver, filter);
            ServiceTimerExercise.initTime(activity);
            viewTimerExe.setVisibility(View.VISIBLE);
            // Tapping the panel cancels the countdown: it clears both settings, stops listening
            // and stops the service.
            viewTimerExe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsTimeBreakEx.setValueLong(-1);
                    settingsTimeBreakExBand.setValueLong(-1);
                    if (timerExeReceiver  != null){
                        unregisterReceiver(timerExeReceiver);
                        timerExeReceiver = null;
                    }
                    activity.stopService(new Intent(activity, ServiceTimerExercise.class));
                    viewTimerExe.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Updates the panel text only while it is shown, so late broadcasts after hiding are ignored.
     */
    public void setTimeExe(String seconds, String label){
        if (viewTimerExe != null && viewTimerExe.getVisibility() == View.VISIBLE){
            TextView txtTimeExe = viewTimerExe.findViewById(R.id.txtTimeExe);
            txtTimeExe.setText(seconds);
            TextView txtLabelExe = viewTimerExe.findViewById(R.id.txtLabelExe);
            txtLabelExe.setText(label);
        }
    }
    /**
     * Clears the countdown settings and stops listening; the exercise service is not stopped here.
     */
    public void hideTimerExe(){
        settingsTimeBreakEx.setValueLong(-1);
        settingsTimeBreakExBand.setValueLong(-1);
        if (timerExeReceiver  != null){
            unregisterReceiver(timerExeReceiver);
            timerExeReceiver = null;
        }
        viewTimerExe.setVisibility(View.GONE);

    }
    /*
     * Class Receiver Timer
     * */
    private class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                boolean isRunning = intent.getExtras().getBoolean(ServiceTimerBreak.DATA_TIMER_STATE);
                String timer =intent.getExtras().getString(ServiceTimerBreak.DATA_TIMER_SECONDS);
                if (adapterWorkoutSetsExercise != null){
                    if (!isRunning){
                        adapterWorkoutSetsExercise.refreshDataTimer();
                    }
                    else {
                        int position =  adapterWorkoutSetsExercise.getSelectedPosition();
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null){
                            UseWorkoutRoot root = viewHolder.itemView.findViewWithTag(adapterWorkoutSetsExercise.getSelectedSetId());
                            if (root != null && root.mSceneRoot != null){
                                TextView textView = root.mSceneRoot.findViewById(R.id.txtTimer);
                                textView.setText(timer);
                            }
                        }
                    }
                }
            }
        }
    }
    private class TimerExeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                boolean isRunning = intent.getExtras().getBoolean(ServiceTimerExercise.DATA_TIMER_STATE);
                String timer =intent.getExtras().getString(ServiceTimerExercise.DATA_TIMER_SECONDS);
                String label =intent.getExtras().getString(ServiceTimerExercise.DATA_TIMER_LABEL);
                if (viewTimerExe != null){
                    if (!isRunning){
                        hideTimerExe();
                    } else {
                        viewTimerExe.setVisibility(View.VISIBLE);
                        setTimeExe(timer, label);
                    }
                }
            }
        }
    }
}
