/*
 * Shows one exercise of one circuit round inside a block and records the result of its set.
 * newInstance resolves the ExerciseWorkout, exercise and set from the hosting UseCircuit.view.
 * initData then searches the Daily's done list for this set and the set before it, and builds the
 * UseWorkoutSet.Data that the UseWorkoutRoot component displays. onCreateView inflates the layout
 * and calls initDataView, which builds that component and handles its callbacks: saving, editing
 * or deleting the SetComplete in Realm, starting break timers and moving the host to the next
 * exercise. refresh rebuilds the data and the views once the page has been created.
 */
package com.gartanix.Rules.Workout.UseCircuit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSet;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

public class FragmentExercise extends Fragment {

    /**
     * Page position: numBlok indexes view.getBlocks(), numCircuit is the round and also the index
     * of the set used, numExercise is the exercise within the block, and index is compared with
     * the host's in-progress and last-done positions.
     */
    private int numBlok = 0;
    private int numCircuit = 0;
    private int numExercise = 0;
    private int index = 0;
    public View rootView;
    public ExerciseWorkout exerciseWorkout = null;
    public Exercise exercise = null;
    public Set set = null;
    /**
     * The recorded SetComplete for this set and for the previous set, or null when none is found;
     * initData recomputes both.
     */
    public SetComplete sd = null;
    public SetComplete sdBefore = null;

    /**
     * viewOne is shown or hidden by hideGif, and viewTwo by hideOptions.
     */
    private View viewOne, viewTwo;

    public UseWorkoutRoot getUseWorkoutRoot() {
        return useWorkoutRoot;
    }

    private TabLayout tabLayout;
    /**
     * Number of rounds in this block, taken from the block's DataBlockCircuit; initDataView draws
     * one tab per round.
     */
    private int numCircuitAll = 0;
    private TextView txtExerciseNum, txtExercise, txtCircuit, txtBlock;
    private ImageView imgExercise;
    public UseWorkoutRoot useWorkoutRoot;
    private UseCircuit.view view;
    private View viewCircuit;
    /**
     * True from newInstance until onCreateView finishes, so refresh does nothing before the views
     * exist.
     */
    private boolean isInitFragment = false;

    public int getNumBlok() {
        return numBlok;
    }

    public int getNumExercise() {
        return numExercise;
    }

    public ExerciseWorkout getExerciseWorkout() {
        return exerciseWorkout;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public Set getSet() {
        return set;
    }

    public SetComplete getSd() {
        return sd;
    }

    public UseWorkoutSet.Data getData() {
        return data;
    }

    /**
     * Clears f.sd and f.sdBefore, finds them again by scanning the Daily's done list, then builds
     * f.data. The set is passed to Data only while it has no record, so the component shows either
     * the pending set or the done one. The round is passed 1-based as numCircuit + 1. f.set,
     * f.exercise and f.exerciseWorkout must already be assigned.
     */
    public static void initData(FragmentExercise f, UseCircuit.view view, int numCircuit, int numExercise) {

        f.sd = null;
        f.sdBefore = null;
        SetComplete setDone = f.sd;
        SetComplete setDoneBEfore = f.sdBefore;
        Set setBefore = null;

        // Set number 1 has no predecessor; for set number 3, the entry at index 1 of the
        // exercise's sets is taken as the previous set.
        if (f.set.getNumber() - 1 == 0) {
            setBefore = null;
        } else {
            setBefore = f.exerciseWorkout.realmGet$sets().get(f.set.getNumber() - 2);
        }
        // Records are matched by set id, and the scan stops as soon as the record for the current
        // set is found.
        for (SetComplete setD : view.getDaily().getDoneList()) {
            if (setD.getSet().getIdSet() == f.set.getIdSet()) {
                setDone = setD;
                break;
            }
            if (setBefore != null)
                if (setD.getSet().getIdSet() == setBefore.getIdSet()) {
                    setDoneBEfore = setD;

                    if (setDone != null) {
                        break;
                    }
                }
        }
        f.sd = setDone;
        f.sdBefore = setDoneBEfore;

        // The host view is cast to Activity, so it must be one.
        f.data = new UseWorkoutSet.Data((Activity) view, view.getDaily().getIdDaily(),
                view.getWorkout(), setDone == null ? f.set : null,
                f.exercise,
                setDone,
                setDoneBEfore,
                numCircuit + 1,
                0,
                numExercise,
                false,
                false,
                false,
                false,
                false,
                true
        );


    }


    /**
     * Builds a page for exercise numExercise of block numBlok in round numCircuit. Round n uses
     * the set at index n, so the ExerciseWorkout needs at least numCircuit + 1 sets. Only the
     * first exercise of the ExerciseWorkout is shown and saved.
     */
    public static FragmentExercise newInstance(int numBlok, int numCircuit, int numExercise, int index, UseCircuit.view view) {
        FragmentExercise f = new FragmentExercise();
        f.isInitFragment = true;
        f.numBlok = numBlok;
        f.numCircuit = numCircuit;
        f.numExercise = numExercise;
        f.index = index;
        f.view = view;


        f.exerciseWorkout = view.getDataCircuit().get(view.getBlocks()[numBlok]).get(numExercise);
        f.exercise = f.exerciseWorkout.realmGet$exercises().get(0);
        f.set = f.exerciseWorkout.realmGet$sets().get(numCircuit);

        Workout.DataBlockCircuit dataCircuit = view.getWorkout().getBlockCircuitData().get(view.getBlocks()[numBlok]);
        f.numCircuitAll = dataCircuit.circuit;
        initData(f, view, numCircuit, numExercise);

        return f;
    }


    public void hideGif(boolean hide) {
        viewOne.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void hideOptions(boolean hide) {
        viewTwo.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the host's back/next controls and footer while a set is being registered, and shows
     * them again afterwards. A timed set (seconds > 0) that is not yet done keeps viewOne visible
     * during registration, so only the options are hidden; in every other case both views follow
     * hide.
     */
    private void showHideViewsRegister(boolean hide) {

        //hide next
        view.hideControlsBackAndNext(hide);
        view.hideInfoFooter(hide);

        if (set.getSeconds() > 0 && data.setDone == null) {
            hideGif(false);
            hideOptions(hide);
        } else {
            hideGif(hide);
            hideOptions(hide);
        }

    }

    /**
     * Rebuilds data from the current Daily and redraws the page. It is skipped until onCreateView
     * has run, because initDataView needs the inflated views.
     */
    public void refresh() {
        if (!isInitFragment) {
            initData(this, view, numCircuit, numExercise);
            initDataView();
        }
    }

    /**
     * Built by initData and passed to UseWorkoutRoot in initDataView.
     */
    public UseWorkoutSet.Data data;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        //rootView
        rootView = inflater.inflate(R.layout.fragment_exercise_focus, container, false);
        viewTwo = rootView.findViewById(R.id.viewTwo);

        viewOne = rootView.findViewById(R.id.viewOne);

        //tabs
        tabLayout = rootView.findViewById(R.id.tabLayout);

        txtExerciseNum = rootView.findViewById(R.id.txtExerciseNum);
        txtExercise = rootView.findViewById(R.id.txtExercise);
        imgExercise = rootView.findViewById(R.id.imgExercise);
        txtCircuit = rootView.findViewById(R.id.txtCircuit);
        txtBlock = rootView.findViewById(R.id.txtBlock);
        viewCircuit = rootView.findViewById(R.id.viewCircuit);

        rootView.findViewById(R.id.btnInfo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewDetailExercise.show(exercise, getActivity(), null);
                    }
                }
        );


        // History and stats both use the user id for user exercises and the regular id otherwise,
        // and pass isUser alongside it.
        rootView.findViewById(R.id.btnHistory).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewHistory.showByExerciseWorkout(
                                exerciseWorkout.getIdExerciseWorkout(), exerciseWorkout.realmGet$idWorkout(),
                                exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(),
                                exercise.isUser(), null, getActivity()
                        );
                    }
                }
        );

        rootView.findViewById(R.id.btnPlot).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewExerciseStats.show(exercise.isUser(),
                                exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), view.getContext());
                    }
                }
        );

        // Clearing isInitFragment only after the first fill lets later refresh calls rebuild the
        // page.
        initDataView();
        isInitFragment = false;


        return rootView;
    }

    public void initDataView() {

        // The host stores the position of the page whose exercise timer is running, or -1 for
        // none. This page is in progress when that position equals its index, for example a stored
        // 2 with index 2.
        boolean isInProgress =
                view.getCircuitExerciseTimeInPrograssPos().getValueInt() > -1
                        && view.getCircuitExerciseTimeInPrograssPos().getValueInt() == index;
        useWorkoutRoot = new UseWorkoutRoot(
                data,
                isInProgress,
                new UseWorkoutSetRegister.OnListenerSet() {
                    @Override
                    public void onReturn(View view) {
                        FragmentExercise.this.view.hideTimerExe();
                    }

                    @Override
                    public void onDone(View view) {
                        FragmentExercise.this.view.showRegisterExe();
                    }
                },
                isInProgress && view.getTimeBreakEx().getValueLong() > 0
        );
        if (isInProgress) {
            hideOptions(true);
            // A break time of -1 on the in-progress page hides the animation as well as the
            // options.
            if (view.getTimeBreakEx().getValueLong() == -1) {
                hideGif(true);
            }
        }

        useWorkoutRoot.setViewUseCircuit(view);
        useWorkoutRoot.setOnItemClickListener(new UseWorkoutRoot.OnItemClickListener() {
            @Override
            public void onCloseRegister(boolean back, boolean isTimerWorking) {
                if (isTimerWorking) {
                    view.getCircuitExerciseTimeInPrograssPos().setValueInt(-1);
                }
                showHideViewsRegister(!back);
            }

            @Override
            public void onItem(UseWorkoutRoot useWorkoutRoot, int you, int lenght, boolean register) {
                showHideViewsRegister(register);
            }

            @Override
            public void onItemSave(UseWorkoutRoot useWorkoutRoot, Set set, int xx, int i, UseWorkoutSetRegister.ReturnData dataReturn, List<UseWorkoutSetRegister.ReturnData> list) {

                // An id of -1 means a new record; any other id means the existing record is edited
                // or deleted.
                boolean update = dataReturn.idSetdone != -1;
                // This save opens its own Realm instance, which is closed at the end of the
                // method.
                Realm realm = Realm.getDefaultInstance();

                if (update) {
                    if (!dataReturn.delete) {

                        realm.beginTransaction();

                        int idEx = exerciseWorkout.realmGet$exercises().get(0).getIdExercise();
                        int idExU = exerciseWorkout.realmGet$exercises().get(0).getIdExerciseUser();

                        // Exercise key stored on the record: a catalogue id of 12 gives "|12|",
                        // and a catalogue id of -1 with user id 7 gives "|U@7|".
                        String ids = "" +
                                "" + "|" +
                                (idEx != -1 ? idEx : "U@" + idExU) + "|";

                        SetComplete setDoneResult = null;
                        // Finds the record being edited in the Daily's done list by its id.
                        for (SetComplete setDone : view.getDaily().getDoneList()) {
                            if (setDone.getIdSetComplete() == dataReturn.idSetdone) {
                                setDoneResult = setDone;
                                break;
                            }
                        }

                        setDoneResult.setWorkout(view.getWorkout());
                        setDoneResult.setIdWorkout(view.getWorkout().getIdWorkout());

                        setDoneResult.setIdExercises(ids);
                        setDoneResult.setExerciseWorkout(exerciseWorkout);
                        setDoneResult.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());

                        setDoneResult.setSet(set);
                        setDoneResult.setIdSet(set.getIdSet());

                        setDoneResult.setIdDaily(view.getDaily().getIdDaily());
                        setDoneResult.setDaily(view.getDaily());

                        setDoneResult.setReps(dataReturn.reps);
                        setDoneResult.setRir(dataReturn.rir);
                        setDoneResult.setRpe(dataReturn.rpe);

                        setDoneResult.setWeight(dataReturn.weight);
                        setDoneResult.setSecs(dataReturn.sec);

                        // Date fields are copied only once the Daily has a begin date. Created and
                        // Updated are both reset to now on every edit.
                        if (view.getDaily().getDateBegin() != null) {
                            int[] dateBegined = view.getDaily().getDateBeginedDMY();
                            setDoneResult.setDateDMY(
                                    dateBegined[0],
                                    dateBegined[1],
                                    dateBegined[2]
                            );
                            setDoneResult.setDateBegined(view.getDaily().getDateBegin());
                        }
                        setDoneResult.setCreated(new Date());
                        setDoneResult.setUpdated(new Date());

                        realm.commitTransaction();
                    } else {
                        realm.beginTransaction();

                        // The set and exercise are read from the record before deleteFromRealm,
                        // because a deleted Realm object can no longer be read. Clearing setDone
                        // makes the component show the set as pending again.
                        FragmentExercise.this.useWorkoutRoot.data.set = FragmentExercise.this.useWorkoutRoot.data.setDone.getSet();
                        FragmentExercise.this.useWorkoutRoot.data.exercise = FragmentExercise.this.useWorkoutRoot.data.setDone.getExercise();
                        FragmentExercise.this.useWorkoutRoot.data.setDone.deleteFromRealm();
                        FragmentExercise.this.useWorkoutRoot.data.setDone = null;
                        realm.commitTransaction();


                    }
                } else {

                    realm.beginTransaction();

                    int idEx = exerciseWorkout.realmGet$exercises().get(0).getIdExercise();
                    int idExU = exerciseWorkout.realmGet$exercises().get(0).getIdExerciseUser();

                    String ids = "" +
                            "" + "|" +
                            (idEx != -1 ? idEx : "U@" + idExU) + "|";
                    // A new record is numbered i + 1, so position 0 becomes set 1.
                    SetComplete setDone = new SetComplete();

                    setDone.setIdExercises(ids);

                    setDone.setWorkout(view.getWorkout());
                    setDone.setIdWorkout(view.getWorkout().getIdWorkout());


                    setDone.setExerciseWorkout(exerciseWorkout);
                    setDone.setIdExerciseWorkout(exerciseWorkout.getIdExerciseWorkout());

                    setDone.setSet(set);
                    setDone.setIdSet(set.getIdSet());

                    setDone.setDaily(view.getDaily());
                    setDone.setIdDaily(view.getDaily().getIdDaily());

                    setDone.setReps(dataReturn.reps);
                    setDone.setRir(dataReturn.rir);
                    setDone.setRpe(dataReturn.rpe);

                    setDone.setWeight(dataReturn.weight);
                    setDone.setSecs(dataReturn.sec);

                    setDone.setCreated(new Date());
                    setDone.setUpdated(new Date());
                    setDone.setNumber(i + 1);
                    if (view.getDaily().getDateBegin() != null) {
                        int[] dateBegined = view.getDaily().getDateBeginedDMY();
                        setDone.setDateDMY(
                                dateBegined[0],
                                dateBegined[1],
                                dateBegined[2]
                        );
                        setDone.setDateBegined(view.getDaily().getDateBegin());
                    }


                    // The reference returned by save is kept, and that is the one added to the
                    // Daily and handed to the component.
                    setDone = setDone.save(realm);

                    // Called with the saved record while the write transaction is still open.
                    SetComplete.verifyRM(setDone, (Activity) FragmentExercise.this.view, view.getDaily().getIdDaily());

                    // Adding to the Daily's managed list must happen inside the write transaction,
                    // before the commit.
                    view.getDaily().getDoneList().add(setDone);

                    FragmentExercise.this.useWorkoutRoot.data.setDone = setDone;
                    FragmentExercise.this.useWorkoutRoot.data.set = null;
                    realm.commitTransaction();

                    // Marks this page as the last one with a new record; edits and deletions leave
                    // this value unchanged.
                    view.getLastDone().setValueInt(index);
                }

                // The host controls and this page's views are shown again after any save, edit or
                // delete.
                showHideViewsRegister(false);

                if (!dataReturn.edit) {
                    // last exercise of the circuit: start the circuit break, otherwise the exercise break
                    Workout.DataBlockCircuit dataCircuit = view.getWorkout().getBlockCircuitData().get(view.getBlocks()[numBlok]);
                    // Last exercise of the block, with circuit data present. unitBreak 1 means
                    // minutes, so valBreak 2 gives an end time of now + 120000 ms and a duration
                    // of 120 s. Any other unit means seconds, so valBreak 45 gives 45000 ms and 45
                    // s.
                    if (numExercise == view.getDataCircuit().get(view.getBlocks()[numBlok]).size() - 1 && dataCircuit != null) {

                        long timeBreakEx =
                                new Date().getTime() + (dataCircuit.unitBreak == 1
                                        ? dataCircuit.valBreak * 60 * 1000
                                        : dataCircuit.valBreak * 1000
                                );
                        view.iniTimerExercise(timeBreakEx,
                                (dataCircuit.unitBreak == 1
                                        ? dataCircuit.valBreak * 60 * 1000
                                        : dataCircuit.valBreak * 1000
                                ) / 1000,
                                xx, set.getIdSet()
                        );
                    }

                    else if (FragmentExercise.this.exerciseWorkout.realmGet$withBreak() && FragmentExercise.this.exerciseWorkout.realmGet$_break() > 0) {
                        // Any other exercise with its own break enabled and above zero reads
                        // _breakUnit the same way: 1 means minutes, anything else means seconds.
                        long timeBreakEx =
                                new Date().getTime() + (FragmentExercise.this.exerciseWorkout.realmGet$_breakUnit() == 1
                                        ? FragmentExercise.this.exerciseWorkout.realmGet$_break() * 60 * 1000
                                        : FragmentExercise.this.exerciseWorkout.realmGet$_break() * 1000
                                );
                        view.iniTimerExercise(timeBreakEx,
                                (FragmentExercise.this.exerciseWorkout.realmGet$_breakUnit() == 1
                                        ? FragmentExercise.this.exerciseWorkout.realmGet$_break() * 60 * 1000
                                        : FragmentExercise.this.exerciseWorkout.realmGet$_break() * 1000
                                ) / 1000,
                                xx, set.getIdSet()
                        );
                    }
                }

                // When the circuit view exists, scrolling is re-enabled and the in-progress
                // position is reset to -1.
                if (viewCircuit != null) {
                    view.enabledScrollWhenExerciseTimeIsWorking();
                    view.getCircuitExerciseTimeInPrograssPos().setValueInt(-1);
                }

                // The register component is closed before any move to the next page.
                useWorkoutRoot.close();


                if (!dataReturn.edit) {
                    view.getCircuitExerciseTimeInPrograssPos().setValueInt(-1);
                    Workout.DataBlockCircuit dataCircuit = view.getWorkout().getBlockCircuitData().get(view.getBlocks()[numBlok]);
                    // Moves on unless this is the last exercise and the circuit break is positive,
                    // which is the case where the circuit break timer was started above. For
                    // example, with 4 exercises and valBreak 60, numExercise 3 stays on the page
                    // and numExercise 1 advances.
                    if (dataCircuit.valBreak <= 0 || numExercise != view.getDataCircuit().get(view.getBlocks()[numBlok]).size() - 1) {
                        view.next();
                    }
                }

                // Progress is refreshed after every save, edit and delete, and then the Realm
                // instance opened above is closed.
                view.refresProgressWorkout();
                realm.close();
            }

            @Override
            public void onItemTimer(View view, boolean timeInProgress, int timeToWait) {

                // A running timer is passed to the host together with this page's index; otherwise
                // the host hides its timer.
                if (timeInProgress) {
                    FragmentExercise.this.view.showTimerExe(timeToWait, index);
                } else {
                    FragmentExercise.this.view.hideTimerExe();
                }

            }
        });
        ((LinearLayout) rootView.findViewById(R.id.viewSet)).removeAllViews();
        ((LinearLayout) rootView.findViewById(R.id.viewSet)).addView(useWorkoutRoot);


        // The tabs only display the round: they are disabled, rebuilt on each call, labelled from
        // SET 1, and the one at numCircuit is selected.
        tabLayout.setEnabled(false);
        tabLayout.removeAllTabs();
        for (int i = 0; i < numCircuitAll; i++) {

            TabLayout.Tab tabLayoutnewTab = tabLayout.newTab();
            tabLayoutnewTab.setText("SET " + (i + 1));
            tabLayout.addTab(tabLayoutnewTab, i == numCircuit);

        }
        viewCircuit.setVisibility(View.VISIBLE);
        // Block, round and exercise numbers are shown 1-based, so numExercise 1 in a block of 4
        // exercises reads 2, the of text, then 4.
        txtBlock.setText(getString(R.string.block) + " " + (numBlok + 1));
        txtCircuit.setText(getString(R.string.circuit) + " " + (numCircuit + 1));

        txtExerciseNum.setText(
                (numExercise + 1) + " "
                        + getString(R.string.of) + " "
                        + view.getDataCircuit().get(view.getBlocks()[numBlok]).size());

        txtExercise.setText(exercise.getTitle());

        // User exercises draw their muscle-group image. Others load getUrlImage through Glide,
        // which caches the downloaded source data on disk.
        if (exercise.isUser()) {
            exercise.getMuscleGroupImgBig(imgExercise, true);
        } else {
            Glide
                    .with(imgExercise.getContext())
                    .load(exercise.getUrlImage())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imgExercise);
        }


    }
}
