/*
 * Runs a circuit workout session on screen. It loads the open Daily record from Realm or creates
 * one, groups the workout's exercises by block, and builds one pager page for each exercise in
 * each circuit round. It also tracks elapsed time, pause and rest breaks. Session progress lives
 * in Settings entries (last done page, break end time, break position string, exercise timer
 * values), which the page fragments reach through the UseCircuit.view methods. Two broadcast
 * receivers take ticks from ServiceTimerBreak and ServiceTimerExercise and update the progress
 * bar, the footer and the current fragment. The Start/Finish button drives the session: the first
 * press sets the begin date and starts the clock, and a later press validates the session and
 * opens the finish dialog and then the summary.
 */
package com.gartanix.Rules.Workout.UseCircuit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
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
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.Ads;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;
import com.gartanix.Utils.ViewPagerAdapter;
import com.rw.keyboardlistener.KeyboardUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UseCircuitView extends RootActivity implements UseCircuit.view {
    private Workout workout;
    private TextView txtTime;
    private ImageView imgDefault, imgPause, imgPlay, btnOptions;
    private View layoutTime;
    private View btnSkypeBreak;
    private View btnEdit;
    private View viewDataExercise;
    private View viewExercises;
    private View viewBreak;
    private View btnGoToLastOne;
    private View btnGoToLastTwo;
    private View viewNotUsed;
    private TextView btnFinish;
    private ImageView imgBreak;
    private TextView txtTitleBar, txtSubtitleBar;
    private Switch withoutTimer, switchBreak;
    private EditText txtTimer;

    private ProgressBar progressBar;
    private Realm mRealm;
    private Daily daily;
    private boolean isStarted = false;
    private TimerReceiver timerReceiver;
    private TimerExeReceiver timerExeReceiver;
    /**
     * Break length in the units carried by the break position string. It is -1 when no break is
     * recorded, 0 when that string has only two parts, and otherwise the parsed third part, as set
     * by initProgress and TimerReceiver.
     */
    private int timeBreak = -1;
    /**
     * Handles to Settings entries, fetched once in onCreate before onStart runs. initLogicPager
     * reads the last done page and the in-progress exercise timer page from them to choose the
     * starting page.
     */
    private Settings settingsWithBreak, settingsPause, settingsTimeBreak, settingsTimeBreakPos, settingsLastDone, settingsTimeBreakEx, settingsTimeBreakExBand, settingsCircuitExerciseTimeInPrograssPos;
    private Handler handler;
    private Runnable runnable;
    private CustomViewPager viewPager;
    /**
     * Block keys in the iteration order of getBlockCircuitData().keySet(). A fragment's
     * getNumBlok() indexes this array to get its block key back. Built once and kept across later
     * onStart calls.
     */
    private String[] blocks = null;
    /**
     * Exercises grouped by their getBlockCircuit() key, in workout order. The size of each list is
     * the number of exercises per round of that block.
     */
    private Map<String, List<ExerciseWorkout>> dataCircuit = null;
    /**
     * One fragment per pager page, indexed by page position. initLogicPager only appends to it, so
     * positions stay stable across restarts.
     */
    List<FragmentExercise> listFragments = new ArrayList<>();

    /**
     * Opens the session without any access check. The workout is stored in Globals so onStart can
     * use it when no open Daily exists; the flags ask the main lists to reload.
     */
    public static void show(Workout workout, Context context) {
        Intent intent = new Intent(context, UseCircuitView.class);
        Globals.getInstance().workoutSelected = workout;
        Globals.getInstance().refreshMainListDaily = true;
        Globals.getInstance().refreshMainRoutineCurrent = true;
        context.startActivity(intent);
    }

    public static void show(Workout workout, Activity context) {
        // Workouts done this week, compared below against Globals.allowDaysWorkout for users
        // without access.
        int countWorkout = Daily.Data.getCountDoneWeekly(new Date());
        RutineProgram routineProgram = workout.getRutineProgram();
        Program program = null;
        if (routineProgram == null) {
        } else {
            // The routine's program id is stored as a string and parsed with IInteger before the
            // lookup.
            int idProgram = IInteger.parseInteger(routineProgram.getIdProgram());
            program = Program.getId(idProgram);
        }
        // The access check depends on what the workout is attached to: a program's plan, a routine
        // program, or neither (general access).
        boolean isValid = false;
        if (program != null) {
            isValid = Subscription.haveAccessPlan(program.getIdProgram());
        } else if (routineProgram == null) {
            isValid = Subscription.haveAccess();
        } else
            isValid = Subscription.haveAccessRutineProgram(routineProgram.getIdRutine());

        // Any one clause opens the session. Because && binds tighter than ||, the fifth clause
        // reads routineProgram != null && !routineProgram.isPro(). For example, a workout with no
        // routine program passes the first clause whatever the access result.
        if ((program == null && routineProgram == null) ||
                (program == null && routineProgram != null && routineProgram.isPro() && isValid) ||
                (program != null && program.getIsPro() && isValid) ||
                (program != null && !program.getIsPro()) ||
                (routineProgram != null) && !routineProgram.isPro() ||
                (countWorkout < Globals.allowDaysWorkout && !isValid)) {
            // With a null activity nothing opens, though the access checks have already run.
            if (context != null) {
                Intent intent = new Intent(context, UseCircuitView.class);
                Globals.getInstance().workoutSelected = workout;
                Globals.getInstance().refreshMainListDaily = true;
                Globals.getInstance().refreshMainRoutineCurrent = true;
                context.startActivity(intent);

            }
        } else if (program == null && routineProgram != null && routineProgram.isPro() && isValid) {
            SuscriptionView.showWithResult(context, SuscriptionView.ROUTINE_PRO);
        } else if (program != null && program.getIsPro() && isValid) {
            SuscriptionView.showWithResult(context, SuscriptionView.PROGRAM_PRO);
        } else
            SuscriptionView.showWithResult(context, SuscriptionView.DAYS_WORKOUT);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only binds views and fetches Settings handles. Realm, the Daily and the pager are set up in
     * onStart, which runs after this, so the handles are ready by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_circuit_view);
        init();
        initTitle("");
        initStatusBarTransparent();

        btnSkypeBreak = findViewById(R.id.btnSkypeBreak);
        imgBreak = (ImageView) findViewById(R.id.imgBreak);
        viewDataExercise = findViewById(R.id.viewDataExercise);
        btnGoToLastTwo = findViewById(R.id.btnGoToLastTwo);
        btnGoToLastOne = findViewById(R.id.btnGoToLastOne);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewExercises = findViewById(R.id.viewExercises);
        viewBreak = findViewById(R.id.viewBreak);
        txtTime = initTextViewRegular(R.id.txtTime);
        btnFinish = initTextViewMedium(R.id.btnFinish);
        btnOptions = (ImageView) findViewById(R.id.btnOptions);
        imgDefault = (ImageView) findViewById(R.id.imgDefault);
        imgPause = (ImageView) findViewById(R.id.imgPause);
        imgPlay = (ImageView) findViewById(R.id.imgPlay);
        txtTitleBar = initTextViewBold(R.id.txtTitleBar);
        txtSubtitleBar = initTextViewLight(R.id.txtSubtitleBar);
        txtTimer = initEditTextRegular(R.id.txtTimer);
        withoutTimer = initSwitchRegular(R.id.switch1);
        switchBreak = initSwitchRegular(R.id.switchBreak);
        txtSubtitleBar.setSelected(true);
        layoutTime = findViewById(R.id.layoutTime);

        viewNotUsed = findViewById(R.id.viewNotUsed);
        btnEdit = findViewById(R.id.btnEdit);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);

        // The defaults apply when an entry is unset: an empty break position, breaks switched on,
        // and -1 (none) for the last done page and the exercise timer page.
        settingsTimeBreakPos = Settings.getString(Settings.TIMEBREAKPOS, "");
        settingsWithBreak = Settings.getBoolean(Settings.WITHBREAK, true);
        settingsPause = Settings.getLong(Settings.WORKOUT_IN_PAUSE);
        settingsTimeBreak = Settings.getLong(Settings.TIMEBREAK);

        settingsLastDone = Settings.getInt(Settings.LAST_EXERCISE_DONE_C, -1);
        settingsTimeBreakEx = Settings.getLong(Settings.TIMEBREAKEXE);
        settingsTimeBreakExBand = Settings.getLong(Settings.TIMEBREAKEXEBAND);
        settingsCircuitExerciseTimeInPrograssPos = Settings.getInt(Settings.CIRCUIT_EXERCISE_TIME_IN_PROGRESS_POS, -1);
        // The break switch shows the stored choice; its listener in initActions writes changes
        // back to the same entry.
        switchBreak.setChecked(settingsWithBreak.getValueBoolean());
    }

    /**
     * Fills the footer for page pos: the name of the next page's exercise (or the finish text on
     * the last page) and the break info. Three cases apply: a running break timer shows the
     * progress bar and skip button; the last exercise of a block shows the block's circuit break;
     * any other exercise shows its own break, if it has one.
     */
    private void initViewDataExercise(int pos) {
        // The footer is shared by all pages, so colour, icon and skip button are reset before each
        // page's case is applied.
        viewDataExercise.setBackgroundResource(R.color.colorAccent);
        imgBreak.setImageResource(R.drawable.ic_timer);
        btnSkypeBreak.setVisibility(View.GONE);
        // Does nothing while no pages exist.
        if (listFragments != null && listFragments.size() > 0 && listFragments.get(pos) != null) {
            progressBar.setVisibility(View.GONE);
            FragmentExercise fragment = listFragments.get(pos);
            FragmentExercise fragmentMove = null;
            // The last page has no following page, so fragmentMove stays null and the footer shows
            // finish_workout.
            if (pos >= listFragments.size() - 1) {

            } else {
                fragmentMove = listFragments.get(pos + 1);
            }
            if (fragmentMove != null) {
                ((TextView) viewExercises.findViewById(R.id.txtNameExercise)).setText(fragmentMove.getExercise().getTitle());
            } else
                ((TextView) viewExercises.findViewById(R.id.txtNameExercise)).setText(R.string.finish_workout);

            // A positive break end time means a break is counting down; the receiver fills the
            // text, so only visibility is set here.
            if (settingsTimeBreak.getValueLong() > 0) {
                // The page is the block's last exercise when its index equals the block size minus
                // one; for example, index 3 in a block of 4 exercises.
                if (fragment.getNumExercise() == getDataCircuit().get(getBlocks()[fragment.getNumBlok()]).size() - 1) {
                    viewDataExercise.setBackgroundResource(R.color.colorCheck);
                }
                viewBreak.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                btnSkypeBreak.setVisibility(View.VISIBLE);
            } else if (fragment.getNumExercise() == getDataCircuit().get(getBlocks()[fragment.getNumBlok()]).size() - 1) {
                viewDataExercise.setBackgroundResource(R.color.colorCheck);
                imgBreak.setImageResource(R.drawable.ic_history);
                Workout.DataBlockCircuit dataBlockCircuit = workout.getBlockCircuitData().get(getBlocks()[fragment.getNumBlok()]);
                viewBreak.setVisibility(View.VISIBLE);
                // In this table row 0 is seconds and row 1 is minutes, indexed by unitBreak.
                // Column 0 (singular) is used when the value is at most 1. For example, valBreak 2
                // with unitBreak 1 picks the minutes string.
                String[][] labels = {{getString(R.string.second), getString(R.string.seconds)}, {getString(R.string.minute), getString(R.string.minutes)}};
                ((TextView) viewBreak.findViewById(R.id.txtLabelBreakExercise)).setText(getString(R.string.break_circuit) + ": ");
                ((TextView) viewBreak.findViewById(R.id.txtBreakExercise)).setText(dataBlockCircuit.valBreak + " " + labels[dataBlockCircuit.unitBreak][(dataBlockCircuit.valBreak <= 1) ? 0 : 1]);
            } else {
                if (fragment.getExerciseWorkout().realmGet$_break() > 0) {
                    viewBreak.setVisibility(View.VISIBLE);
                    // In this table the rows are reversed, and the index is _breakUnit minus 1:
                    // unit 1 picks minutes and unit 2 picks seconds.
                    String[][] labels = {{getString(R.string.minute), getString(R.string.minutes)}, {getString(R.string.second), getString(R.string.seconds)}};
                    ((TextView) viewBreak.findViewById(R.id.txtLabelBreakExercise)).setText(getString(R.string.break_) + ": ");
                    ((TextView) viewBreak.findViewById(R.id.txtBreakExercise)).setText(fragment.getExerciseWorkout().realmGet$_break() + " " + labels[fragment.getExerciseWorkout().realmGet$_breakUnit() - 1][(fragment.getExerciseWorkout().realmGet$_break() <= 1) ? 0 : 1]);
                } else {
                    viewBreak.setVisibility(View.GONE);
                }
            }
            if (fragment != null)
                fragment.refresh();
            // The go-to-last-done buttons depend on the page just shown, so they are updated after
            // every page change.
            initBtnLast();
        }
    }

    /**
     * Builds the pages. Each block contributes circuit × exercise-count pages, round by round. For
     * example, block A has 3 exercises and 2 circuits, and block B has 2 exercises and 1 circuit.
     * A then takes pages 0–2 in round 0 and 3–5 in round 1, and B takes pages 6–7, for 8 pages in
     * all. Each fragment gets (block index, round, exercise index, page).
     */
    private void initLogicPager() {
        if (dataCircuit == null) {
            dataCircuit = new ArrayMap<>();
            // Exercise order within each list follows getExerciseWorkouts(), which sets each
            // exercise's j index in the loops below.
            for (ExerciseWorkout exercise : workout.getExerciseWorkouts()) {
                if (!dataCircuit.containsKey(exercise.getBlockCircuit()))
                    dataCircuit.put(exercise.getBlockCircuit(), new ArrayList<ExerciseWorkout>());
                dataCircuit.get(exercise.getBlockCircuit()).add(exercise);
            }
        }
        if (blocks == null) {
            // posBlock below walks the same keySet, so block index i in a fragment matches
            // blocks[i].
            blocks = workout.getBlockCircuitData().keySet().toArray(new String[workout.getBlockCircuitData().keySet().size()]);
        }
        int posBlock = 0, pos = 0;
        for (String key : workout.getBlockCircuitData().keySet()) {
            Workout.DataBlockCircuit dataBlockCircuit = workout.getBlockCircuitData().get(key);
            int valCircuits = dataBlockCircuit.circuit;
            int valExercises = dataCircuit.get(key).size();

            for (int i = 0; i < valCircuits; i++) {
                for (int j = 0; j < valExercises; j++) {
                    // On a later start the pager reattaches the fragments it already holds for
                    // these pages, so those stay in the list and only missing pages are added.
                    if (pos >= listFragments.size())
                        listFragments.add(FragmentExercise.newInstance(posBlock, i, j, pos, UseCircuitView.this));
                    pos++;
                }
            }
            posBlock++;
        }

        // A fresh adapter over the same fragment list is set on each call, including each onStart.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), listFragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initViewDataExercise(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posted so that page selection and the footer update run after the pager has laid out its
        // new adapter.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Paging is unlocked by default and locked again only when an exercise timer page
                // is recorded.
                enabledScrollWhenExerciseTimeIsWorking();
                int posLast = settingsLastDone.getValueInt();
                int posCircuit = settingsCircuitExerciseTimeInPrograssPos.getValueInt();
                // A running exercise timer takes priority: the screen returns to that page with
                // the navigation and footer hidden and swiping locked.
                if (posCircuit > -1) {
                    hideControlsBackAndNext(true);
                    hideInfoFooter(true);
                    viewPager.setCurrentItem(posCircuit);
                    initViewDataExercise(posCircuit);
                    disablesScrollWhenExerciseTimeIsWorking();
                } else if (posLast >= 0 && posLast < listFragments.size()) {
                    // If the last done page has no set recorded yet, the session resumes on it. If
                    // a break is running, it also stays there so the break stays visible.
                    // Otherwise it moves one page on, clamped to the last page; for example, with
                    // 8 pages and page 7 done, 8 is out of range, so page 7 is shown.
                    if (listFragments.get(posLast).getData().setDone == null) {
                        viewPager.setCurrentItem(posLast);
                        initViewDataExercise(posLast);
                    } else if (settingsTimeBreak.getValueLong() > 0) {
                        viewPager.setCurrentItem(posLast);
                        initViewDataExercise(posLast);
                    } else {
                        posLast++;
                        if (posLast >= listFragments.size()) {
                            viewPager.setCurrentItem(posLast - 1);
                            initViewDataExercise(posLast - 1);
                        } else {
                            viewPager.setCurrentItem(posLast);
                            initViewDataExercise(posLast);
                        }
                    }
                } else {
                    // No usable saved position: the pager stays on page 0 and only the footer is
                    // filled.
                    initViewDataExercise(0);
                }
                refresProgressWorkout();
            }
        });
    }

    /**
     * Compares the current page with the last done page: after it shows btnGoToLastOne, before it
     * shows btnGoToLastTwo, and equal hides both. With nothing done (-1) page 0 counts as after,
     * so btnGoToLastOne shows.
     */
    private void initBtnLast() {
        if (viewPager.getCurrentItem() > settingsLastDone.getValueInt()) {
            btnGoToLastOne.setVisibility(View.VISIBLE);
            btnGoToLastTwo.setVisibility(View.GONE);
        } else if (viewPager.getCurrentItem() < settingsLastDone.getValueInt()) {
            btnGoToLastOne.setVisibility(View.GONE);
            btnGoToLastTwo.setVisibility(View.VISIBLE);
        } else {
            btnGoToLastOne.setVisibility(View.GONE);
            btnGoToLastTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the viewNotUsed overlay; onStart does this while the session has no begin date and is
     * timed.
     */
    public void enabledBlockWrite() {

        viewNotUsed.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay once the session has started or runs without a timer.
     */
    public void disabledBlockWrite() {
        viewNotUsed.setVisibility(View.GONE);
    }

    /**
     * A pause value of -1 means the clock is running: a self-reposting runnable redraws the
     * elapsed time from the Daily's begin date every second. Any other value is the pause
     * timestamp, and the elapsed time frozen at that moment is shown once. For example, 3725
     * seconds shows as 01:02:05 (3725/3600 = 1, 125/60 = 2, 125%60 = 5).
     */
    public void initTime() {
        long hasPause = settingsPause.getValueLong();
        if (hasPause == -1) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Stops the loop without rescheduling once the Daily is gone or no longer a
                    // valid Realm object.
                    if (daily == null || daily.isValid() == false)
                        return;
                    Date date = new Date();
                    int seconds = (int) ((date.getTime() - daily.getDateBegin().getTime()) / 1000);
                    txtTime.setText(String.format("%02d", seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60) + ":" + String.format("%02d", (seconds % 3600) % 60));
                    // The loop keeps reposting until removeCallbacks is called, which happens on
                    // pause, on delete and in onStop.
                    handler.postDelayed(this, 1000);
                }
            };
            runnable.run();
        } else {
            // Here daily must already have a begin date, since the paused branch subtracts it.
            int seconds = (int) ((hasPause - daily.getDateBegin().getTime()) / 1000);
            txtTime.setText(String.format("%02d", seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60) + ":" + String.format("%02d", (seconds % 3600) % 60));
        }
    }

    /**
     * Leaves the icons untouched for untimed sessions and for sessions not yet started. A stored
     * pause timestamp shows the play icon; otherwise the pause icon shows.
     */
    public void initIconTime() {
        if (daily.isWithoutTime() || daily.getDateBegin() == null)
            return;
        if (settingsPause.getValueLong() != -1) {
            imgDefault.setVisibility(View.GONE);
            imgPause.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgDefault.setVisibility(View.GONE);
            imgPause.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Ends any break when the session closes. Unlike skypBreak, it keeps the break position string
     * and does not move to the next page.
     */
    public void skypeBreakWhenFinish() {
        settingsTimeBreak.setValueLong(-1);
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        Intent intent = new Intent(UseCircuitView.this, ServiceTimerBreak.class);
        activity.stopService(intent);
    }

    /**
     * Checks run in order: an untimed session needs a typed duration, then at least one set must
     * be done. Only then is the confirmation dialog shown, and it returns the date the user chose.
     */
    private void goToFinish() {

        if (daily.isWithoutTime() && txtTimer.getText().toString().isEmpty()) {
            DialogCustom.Toast(UseCircuitView.this, R.string.select_the_duration_of_the_training, Toast.LENGTH_SHORT);
        } else if (daily.getDoneList().isEmpty()) {
            DialogCustom.Toast(UseCircuitView.this, R.string.complete_at_least_one_set, Toast.LENGTH_SHORT);
        } else {
            DialogCustom.showQuestionFinishWorkout(activity.getString(R.string.are_you_sure_you_finish_the_training), daily.getDateBegin(), activity, new DialogCustom.OnClickAcceptWorkout() {
                @Override
                public void accept(Date date) {
                    // Clears ID_EXPENDED so the ended session no longer counts as the expanded
                    // one.
                    Settings.getString(Settings.ID_EXPENDED, null).setValueString(null);

                    mRealm.beginTransaction();
                    Date dateNow = new Date();
                    // Begin and end default to now. If the chosen date differs from the begin date
                    // by IDate.equalsC, both are moved to that date, so the timed duration becomes
                    // the gap between identical dates.
                    if (daily.getDateBegin() == null) {
                        daily.setDateBegin(dateNow);
                    }
                    daily.setDateEnd(dateNow);
                    if (!IDate.equalsC(date, daily.getDateBegin())) {
                        daily.setDateBegin(date);
                        daily.setDateEnd(date);
                    }
                    // Untimed sessions take the duration typed in txtTimer; timed ones use the gap
                    // computed by IDate.diferentsLong.
                    daily.setDuration(daily.isWithoutTime() ? Integer.parseInt(txtTimer.getText().toString()) : IDate.diferentsLong(daily.getDateBegin(), daily.getDateEnd()));
                    daily.setUpdated(new Date());
                    mRealm.commitTransaction();
                    // The Daily is committed before sync starts and before the summary opens with
                    // its id.
                    Sync.getInstance(context).initSync();
                    close();
                    ViewSummary.show(activity, daily.getIdDaily());
                    skypeBreakWhenFinish();
                }
            });
        }
    }

    /**
     * Wires every control. It runs from onStart, after daily and workout are loaded, because
     * several handlers read them.
     */
    public void initActions() {
        btnSkypeBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skypBreak();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the last done page, or to page 0 when nothing is done (-1).
                int posLast = settingsLastDone.getValueInt();
                viewPager.setCurrentItem(posLast == -1 ? 0 : posLast);
            }
        };
        btnGoToLastOne.setOnClickListener(onClickListener);
        btnGoToLastTwo.setOnClickListener(onClickListener);
        KeyboardUtils.addKeyboardToggleListener(UseCircuitView.this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
            }
        });
        txtTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Toggles pause. Pausing stores the current time and stops the clock loop. Resuming moves
        // the begin date forward by the paused span, so elapsed time excludes it. For example,
        // begin 10:00, paused at 10:20, resumed at 10:25: the begin date becomes 10:05 and the
        // clock shows 20 minutes.
        findViewById(R.id.viewTimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the session has started are ignored, because there is no begin date
                // to shift.
                if (daily.getDateBegin() == null)
                    return;
                long hasPause = settingsPause.getValueLong();
                if (hasPause == -1) {
                    settingsPause.setValueLong(new Date().getTime());
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    if (daily != null && daily.getDateBegin() != null) {
                        long diferents = new Date().getTime() - hasPause;
                        long date = daily.getDateBegin().getTime();
                        diferents = diferents + date;
                        daily.setDateBeginRealm(new Date(diferents));
                        settingsPause.setValueLong(-1);
                    }
                }
                // Restarts the clock loop or shows the frozen value, matching the pause state just
                // written.
                initTime();
                initIconTime();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // txtTitleBar is passed along with the workout id, so the edit screen receives the
                // title view.
                ViewCreate.editWhenUse(activity, workout.getIdWorkout(), txtTitleBar);
            }
        });
        switchBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsWithBreak.setValueBoolean(isChecked);
            }
        });
        // Only switching the option on asks for confirmation. Accepting hides the overlay and the
        // switch, shows the manual duration field instead of the clock, and stamps the begin date.
        // Cancelling restores the previous switch state.
        withoutTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean check = withoutTimer.isChecked();
                if (withoutTimer.isChecked()) {
                    DialogCustom.showQuestion(getString(R.string.are_you_sure_you_train_without_a_timer), UseCircuitView.this.activity, new DialogCustom.OnClickAcceptTwo() {
                        @Override
                        public void accept() {
                            Globals.getInstance().refreshMainRoutineCurrent = true;
                            Globals.getInstance().refreshMainWorkout = true;
                            if (check) {
                                disabledBlockWrite();
                            } else
                                enabledBlockWrite();
                            withoutTimer.setVisibility(View.GONE);
                            btnFinish.setText(check ? R.string.finish : R.string.start);
                            txtTimer.setVisibility(check ? View.VISIBLE : View.GONE);
                            layoutTime.setVisibility(check ? View.GONE : View.VISIBLE);
                            mRealm.beginTransaction();
                            daily.setWithoutTime(check);
                            daily.setDateBegin(new Date());
                            mRealm.commitTransaction();
                        }

                        @Override
                        public void cancel() {
                            withoutTimer.setChecked(!check);
                        }
                    });
                }
            }
        });
        withoutTimer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last done page is reset to -1 on every press, whether it starts or finishes
                // the session.
                Settings.getLong(Settings.LAST_EXERCISE_DONE_C).setValueInt(-1);
                // A started or untimed session goes to finish, after clearing the pause so the
                // finish flow sees a running clock.
                if (isStarted || daily.isWithoutTime()) {
                    settingsPause.setValueLong(-1);
                    mRealm.beginTransaction();
                    daily.setCreated(new Date());
                    mRealm.commitTransaction();
                    goToFinish();
                } else {
                    // First press on a timed session: it removes the overlay, stamps begin and
                    // created dates, saves the Daily and starts the clock. The flags ask the main
                    // lists and plan data to reload.
                    disabledBlockWrite();
                    withoutTimer.setVisibility(View.GONE);
                    isStarted = true;
                    mRealm.beginTransaction();
                    daily.setDateBegin(new Date());
                    daily.setCreated(new Date());
                    daily = daily.save(mRealm);
                    mRealm.commitTransaction();
                    btnFinish.setText(R.string.finish);
                    Globals.getInstance().refreshMainRoutineCurrent = true;
                    Globals.getInstance().refreshMainWorkout = true;
                    Globals.getInstance().refreshDataPlan = true;
                    initTime();
                    Ads.initAdInitWorkout(activity);
                }
            }
        });

    }

    /**
     * Realm is opened here on the first start. An open Daily is resumed with its own workout. Only
     * when none exists is a new one created from Globals.workoutSelected.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The Realm instance is opened once and reused across restarts until onDestroy closes it.
        if (mRealm == null)
            mRealm = Realm.getDefaultInstance();
        // If the workout was edited during use, any running break is ended and the flag is
        // consumed so this happens once.
        if (Globals.getInstance().isWorkoutEditedWhenUsed) {
            skypeBreakWhenFinish();
            Globals.getInstance().isWorkoutEditedWhenUsed = false;
        }

        Globals.getInstance().workout = new ArrayList<>();

        if (Daily.get() == null) {
            workout = Globals.getInstance().workoutSelected;
            mRealm.beginTransaction();
            daily = new Daily();
            daily.setWorkout(workout);
            daily.setIdWorkout(workout.getIdWorkout());
            daily = daily.save(mRealm);
            mRealm.commitTransaction();
        } else {
            daily = Daily.get();
            workout = daily.getWorkout();
        }

        initActions();

        // An untimed session can always finish. A timed one shows Start and the blocking overlay
        // until it has a begin date.
        if (daily.isWithoutTime()) {
            disabledBlockWrite();
            btnFinish.setText(R.string.finish);
        } else {
            if (daily.getDateBegin() == null) {
                enabledBlockWrite();
            } else
                disabledBlockWrite();
            boolean state = daily.getDateBegin() != null;
            btnFinish.setText(state ? R.string.finish : R.string.start);
        }

        // isStarted is derived from the stored begin date, so a restarted screen continues an
        // earlier session.
        isStarted = daily.getDateBegin() != null;
        if (isStarted) {
            initTime();
        }
        txtTitleBar.setText(workout.getName());
        txtSubtitleBar.setText(R.string.in_progress);
        withoutTimer.setChecked(daily.isWithoutTime());
        txtTimer.setVisibility(daily.isWithoutTime() ? View.VISIBLE : View.GONE);
        layoutTime.setVisibility(daily.isWithoutTime() ? View.GONE : View.VISIBLE);
        // The untimed switch can only be changed before the session starts.
        withoutTimer.setVisibility(daily.getDateBegin() != null ? View.GONE : View.VISIBLE);
        initIconTime();

        // Pager setup needs workout and daily loaded above. initProgress then reads the saved
        // break position, and both receivers are registered last; onResume later sees them and
        // skips registering again.
        initLogicPager();
        initProgress();
        initTimerBreak();
        initTimerExe();
    }

    @Override
    protected void onPause() {
        // Receivers are dropped whenever the screen leaves the foreground; onResume registers them
        // again.
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        if (timerExeReceiver != null) {
            unregisterReceiver(timerExeReceiver);
            timerExeReceiver = null;
        }
        super.onPause();
    }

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
        // Stops the once-a-second clock loop; initTime creates a new one on the next start.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are only registered again if onPause or onStop removed them.
        if (timerReceiver == null)
            initTimerBreak();
        if (timerExeReceiver == null)
            initTimerExe();
    }

    @Override
    protected void onDestroy() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces any registered break receiver with a new one and asks ServiceTimerBreak to start,
     * so only one receiver listens to ServiceTimerBreak.ACTION.
     */
    @Override
    public void initTimerBreak() {
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
        }
        timerReceiver = new TimerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ServiceTimerBreak.ACTION);
        registerReceiver(timerReceiver, intentFilter);
        ServiceTimerBreak.initTime(activity);
    }

    @Override
    public void iniTimerExercise(long timeEnd, int valueBreak, int pos, int position) {
        if (settingsWithBreak.getValueBoolean()) {
            btnSkypeBreak.setVisibility(View.VISIBLE);
            settingsTimeBreak.setValueLong(timeEnd);
            settingsTimeBreakPos.setValueString(pos + "@" + position + "@" + valueBreak);
            progressBar.setMax((int) timeEnd);

            initTimerBreak();
        }
    }

    @Override
    public void initExerciseWithBreak(boolean state) {
        viewBreak.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * A stored break value that reads "-1" means no break; the position string is cleared so later
     * parses see no break.
     */
    private boolean verifyTimeBreak() {
        if (settingsTimeBreak.getValueString().equals("-1")) {
            settingsTimeBreakPos.setValueString("");
            return false;
        }
        return true;
    }

    @Override
    public boolean isBreakByExerciseRunning() {
        return verifyTimeBreak();
    }

    @Override
    public Settings getLastDone() {
        return settingsLastDone;
    }

    @Override
    public Settings getCircuitExerciseTimeInPrograssPos() {
        return settingsCircuitExerciseTimeInPrograssPos;
    }

    @Override
    public Settings getTimeBreakEx() {
        return settingsTimeBreakEx;
    }

    @Override
    public Settings getTimeBreak() {
        return settingsTimeBreak;
    }

    @Override
    public void hideControlsBackAndNext(boolean state) {
        findViewById(R.id.viewBtnBackAndNext).setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideInfoFooter(boolean state) {
        viewDataExercise.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void skypBreak() {
        settingsTimeBreak.setValueLong(-1);
        settingsTimeBreakPos.setValueString("");
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
        Intent intent = new Intent(UseCircuitView.this, ServiceTimerBreak.class);
        activity.stopService(intent);
        finisedTimerBreak();
    }

    @Override
    public Workout getWorkout() {
        return workout;
    }

    @Override
    public void refresProgressWorkout() {
        if (!daily.getDoneList().isEmpty()) {
            float max = listFragments.size();
            float v = 100f / max;
            float res = v * daily.getDoneList().size();
            String progress = IString.getInteger(res) + "% " + activity.getString(R.string.completed)
                    + ", " + daily.getDoneList().size() + " " + activity.getString(R.string.of) + " " + listFragments.size() + " Sets";
            txtSubtitleBar.setText(progress + "");
        }
    }

    @Override
    public Daily getDaily() {
        return daily;
    }

    @Override
    public String[] getBlocks() {
        return blocks;
    }

    @Override
    public Map<String, List<ExerciseWorkout>> getDataCircuit() {
        return dataCircuit;
    }

    @Override
    public void next() {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() < listFragments.size()) {
                viewPager.setCurrentItem(settingsLastDone.getValueInt() + 1, true);
            }
        }
    }

    /**
     * Like initTimerBreak, this keeps a single receiver for ServiceTimerExercise.ACTION and asks
     * the service to start.
     */
    private void initTimerExe() {
        if (timerExeReceiver != null) {
            unregisterReceiver(timerExeReceiver);
        }
        timerExeReceiver = new TimerExeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ServiceTimerExercise.ACTION);
        registerReceiver(timerExeReceiver, intentFilter);
        ServiceTimerExercise.initTime(activity);
    }

    @Override
    public void showTimerExe(int timeInMillis, int posExercise) {
        settingsTimeBreakEx.setValueLong(new Date().getTime() + (timeInMillis * 1000) + 6000);
        settingsTimeBreakExBand.setValueLong((timeInMillis * 1000));
        settingsCircuitExerciseTimeInPrograssPos.setValueInt(posExercise);
        initTimerExe();
    }

    @Override
    public void showRegisterExe() {
        stopTimerExercise();
        FragmentExercise fragmentExercise = listFragments.get(viewPager.getCurrentItem());
        if (fragmentExercise != null) {
            fragmentExercise.hideGif(true);
            fragmentExercise.getUseWorkoutRoot().finishTimeP();
        }
    }

    @Override
    public void hideTimerExe() {
        stopTimerExercise();
        FragmentExercise fragmentExercise = listFragments.get(viewPager.getCurrentItem());
        if (fragmentExercise != null) {
            fragmentExercise.getUseWorkoutRoot().initTimeP();
        }
    }

    @Override
    public void setTimeExe(String title, String subTitle) {

    }

    /**
     * Resets both exercise timer entries to -1 and unlocks paging; the in-progress page entry is
     * left as it is.
     */
    private void stopTimerExercise() {
        settingsTimeBreakEx.setValueLong(-1);
        settingsTimeBreakExBand.setValueLong(-1);
        enabledScrollWhenExerciseTimeIsWorking();
        if (timerExeReceiver != null) {
            unregisterReceiver(timerExeReceiver);
            timerExeReceiver = null;
        }
        ServiceTimerExercise.endService(this);
    }

    /**
     * Always reports false.
     */
    @Override
    public boolean isTimerActive() {
        return false;
    }

    /**
     * Handles break ticks. While running, the bar's maximum is the break length taken from the
     * position string, and progress is the elapsed part. For example, a 60 break with 45 left
     * shows 15. A stopped state ends the break.
     */
    private class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean stated = intent.getExtras().getBoolean(ServiceTimerBreak.DATA_TIMER_STATE);
                String seconds = intent.getExtras().getString(ServiceTimerBreak.DATA_TIMER_SECONDS);
                int secondsTotal = intent.getExtras().getInt(ServiceTimerBreak.DATA_TIMER_SECONDS_TOTAL);
                if (stated) {
                    String timeToWork = settingsTimeBreakPos.getValueString();
                    String[] res = timeToWork.split("@");
                    if (res.length == 3)
                        timeBreak = IInteger.parseInteger(res[2]);
                    else
                        timeBreak = 0;
                    progressBar.setMax(timeBreak);
                    progressBar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(timeBreak - secondsTotal, true);
                    } else {
                        progressBar.setProgress(timeBreak - secondsTotal);
                    }
                    // Page 0, or no done page, has no last exercise here, so the per-exercise
                    // break label is used.
                    FragmentExercise lastExercise = (settingsLastDone.getValueInt() > 0) ? listFragments.get(settingsLastDone.getValueInt()) : null;
                    if (lastExercise != null && lastExercise.getNumExercise() == getDataCircuit().get(getBlocks()[lastExercise.getNumBlok()]).size() - 1) {
                        ((TextView) viewBreak.findViewById(R.id.txtLabelBreakExercise)).setText(getString(R.string.break_circuit) + ": ");
                        ((TextView) viewBreak.findViewById(R.id.txtBreakExercise)).setText(seconds);
                    } else {
                        ((TextView) viewBreak.findViewById(R.id.txtLabelBreakExercise)).setText(getString(R.string.break_) + ": ");
                        ((TextView) viewBreak.findViewById(R.id.txtBreakExercise)).setText(seconds);
                    }
                } else {
                    finisedTimerBreak();
                }
            }
        }
    }

    /**
     * Routes exercise timer ticks to the current page: option 1 shows the countdown, option 3 ends
     * the timer and switches to recording, and any other option updates the in-record time.
     */
    private class TimerExeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String seconds = intent.getExtras().getString(ServiceTimerExercise.DATA_TIMER_SECONDS);
                int options = intent.getExtras().getInt(ServiceTimerExercise.DATA_TIMER_OPTION);
                int secondsTotal = intent.getExtras().getInt(ServiceTimerExercise.DATA_TIMER_SECONDS_NUMBER);
                FragmentExercise fragmentExercise = listFragments.get(viewPager.getCurrentItem());
                if (fragmentExercise != null) {
                    if (options == 1) {
                        fragmentExercise.getUseWorkoutRoot().showTimeP(seconds);
                    } else if (options == 3) {
                        showRegisterExe();
                    } else
                        fragmentExercise.getUseWorkoutRoot().showTimeInRegister(seconds, secondsTotal);
                }
            }
        }
    }

    /**
     * Restores the break length from the saved position string. Three parts set the bar maximum,
     * two give 0, and anything else gives -1; an empty string splits into one element, so it gives
     * -1.
     */
    void initProgress() {
        verifyTimeBreak();
        String timeToWork = settingsTimeBreakPos.getValueString();
        String[] res = timeToWork.split("@");
        if (res.length == 3) {
            timeBreak = IInteger.parseInteger(res[2]);
            progressBar.setMax(timeBreak);
        } else if (res.length == 2) {
            timeBreak = 0;
        } else
            timeBreak = -1;
    }

    @Override
    public void disablesScrollWhenExerciseTimeIsWorking() {
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void enabledScrollWhenExerciseTimeIsWorking() {
        viewPager.setPagingEnabled(true);
    }

    /**
     * Moves to the next page only if the bar was visible, meaning a break was on screen; after
     * that the break controls are hidden.
     */
    private void finisedTimerBreak() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            next();
        }
        timeBreak = -1;
        btnSkypeBreak.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the options menu. Delete asks for confirmation, removes the pending Daily, resets the
     * session Settings and closes. Info opens the routine details and Stats opens the workout
     * history.
     */
    private void showPopupMenu(View view) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_use_workout_circuit, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionDelete:
                        DialogCustom.showQuestion(getString(R.string.you_are_sure_to_delete_this_record), activity, new DialogCustom.OnClickAccept() {
                            public void accept() {
                                daily.deletePending();

                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                // Pause -1 and the cleared page entries make the next session
                                // start fresh, with no pause and no resume position.
                                Settings.getLong(Settings.WORKOUT_IN_PAUSE).setValueInt(-1);
                                Settings.getString(Settings.ID_EXPENDED, null).setValueString(null);
                                Settings.getLong(Settings.LAST_EXERCISE_DONE_C).setValueInt(-1);
                                Settings.getLong(Settings.CIRCUIT_EXERCISE_TIME_IN_PROGRESS_POS).setValueInt(-1);
                                Settings.getLong(Settings.TIMEBREAKEXE).setValueLong(-1);
                                Globals.getInstance().refreshMainRoutineCurrent = true;
                                Globals.getInstance().refreshMainWorkout = true;
                                close();
                                skypeBreakWhenFinish();
                            }
                        });
                        break;
                    case R.id.actionInfo:
                        ViewDetailRutine.show(activity, RutineProgram.getById(workout.getIdRutineProgram()));
                        break;
                    case R.id.actionStats:
                        ViewDetailAll.show(getWorkout(), activity, null, null, null);
                        break;
                }
                // Returns false for every item, including handled ones.
                return false;
            }
        });
        Menu menuOpts = popup.getMenu();
        // Info is removed for non-plan workouts before the styling loop, so only the items that
        // stay are styled.
        if (!workout.isWorkoutPlan()) {
            menuOpts.removeItem(R.id.actionInfo);
        }
        for (int i = 0; i < menuOpts.size(); i++) {
            MenuItem item = menuOpts.getItem(i);

            // Apply the custom typeface to the whole item title
            String poopString = item.getTitle() + "    ";
            SpannableString poopEmoji = new SpannableString(poopString);
            TypefaceSpain tps = new TypefaceSpain(view.getContext(), R.font.rubik_regular);

            poopEmoji.setSpan(tps, 0, poopEmoji.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(poopEmoji);

        }
        popup.show();
    }
}
