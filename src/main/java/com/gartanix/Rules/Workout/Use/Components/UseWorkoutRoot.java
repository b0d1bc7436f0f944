/*
 * Shows one workout set as a row that switches between two scenes inside mSceneRoot: a compact set
 * view (UseWorkoutSet) and an editing and recording view (UseWorkoutSetRegister). Each showScene
 * method builds a fresh view and nulls the other field, so at most one of rootSet and
 * rootSetRegister is non-null at a time. Taps on the compact view go to the OnItemClickListener
 * and then open the editor, and closing the editor animates back. The timer methods act only while
 * the editor is shown, and they pause or resume scrolling in the circuit view. Superset entries
 * gathered in dataSuperset are handed to whichever scene is built next.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Use.UseWorkout;
import com.gartanix.Rules.Workout.UseCircuit.UseCircuit;

import java.util.ArrayList;
import java.util.List;

public class UseWorkoutRoot extends LinearLayout {
    /**
     * Container whose children TransitionManager.go replaces on every scene change; setSetComplete
     * looks it up again after re-inflating.
     */
    public ViewGroup mSceneRoot;
    /**
     * Set only by the first constructor and used only when the compact view asks to skip a break.
     */
    private UseWorkout.adapter adapter;

    public UseWorkoutSet.Data data;
    /**
     * Extra sets shown with this one as a superset; addSet appends here and each newly built scene
     * receives the list.
     */
    public List<UseWorkoutSet.Data> dataSuperset = new ArrayList<>();
    private UseWorkoutSet rootSet = null;
    private UseWorkoutSetRegister rootSetRegister = null;
    private OnItemClickListener clickListener;
    private UseWorkoutSetRegister.OnListenerSet onListenerSet;
    /**
     * When set, taps are ignored during circuit breaks and scrolling is paused while the
     * preparation countdown runs.
     */
    private UseCircuit.view viewUseCircuit = null;

    public UseWorkoutRoot(UseWorkoutSet.Data data, UseWorkout.adapter adapter) {
        super(data.context);

        this.adapter = adapter;
        this.data = data;
        LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_root_v2, this, true);
        mSceneRoot = (ViewGroup) findViewById(R.id.sceneRoot);

        // Tags the row with the set id, taken from setDone's set when data.set is null, so the row
        // can be found by id.
        this.setTag((this.data.set == null ? this.data.setDone.getSet().getIdSet() : this.data.set.getIdSet()));
        showScene1(false, this.data);
    }

    /**
     * Opens straight into the animated editor with no field focused when setFocus is true, passing
     * setDone_ as true.
     */
    public UseWorkoutRoot(UseWorkoutSet.Data data, boolean setFocus, UseWorkoutSetRegister.OnListenerSet onListenerSet, boolean modeEditorOpen) {
        super(data.context);
        this.data = data;
        this.onListenerSet = onListenerSet;

        LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_root_v2, this, true);
        mSceneRoot = (ViewGroup) findViewById(R.id.sceneRoot);

        this.setTag((this.data.set  == null ? this.data.setDone.getSet().getIdSet() : this.data.set.getIdSet()));
        if (setFocus) {
            showScene2(true, 0, true,modeEditorOpen);
        } else {
            showScene1(false, this.data);
        }
    }

    public UseWorkoutSetRegister getRootSetRegister() {
        return rootSetRegister;
    }

    /**
     * The controls start as INVISIBLE before beginDelayedTransition so the transition records a
     * start state, and then switch to VISIBLE so they slide up from the bottom in 300 ms.
     */
    public void showTimeInRegister(String time, int secondsPass) {
        if (rootSetRegister == null) return;

        if (rootSetRegister.viewControls.getVisibility() == View.GONE) {
            rootSetRegister.viewControls.setVisibility(View.INVISIBLE);
            Slide slideTop = new Slide(Gravity.BOTTOM);
            slideTop.setDuration(300);
            slideTop.addTarget(R.id.viewControls);

            TransitionManager.beginDelayedTransition(mSceneRoot, slideTop);

            rootSetRegister.viewControls.setVisibility(View.VISIBLE);
        }

        Set set = (data.set == null ? data.setDone.getSet() : data.set);
        // Only timed sets count down; for example 30 seconds with secondsPass 12 shows "18".
        if (set.getSeconds() > 0)
            rootSetRegister.valueRepsTwo.setText("" + (set.getSeconds() - secondsPass));

        rootSetRegister.imgPlay.setVisibility(View.GONE);
        rootSetRegister.viewTimerP.setVisibility(View.GONE);

        AnimationUseWorkoutRoot.initNumberScale(mSceneRoot, rootSetRegister.valueTimerCount, time);
    }

    /**
     * Shows the preparation countdown. Removing "00:0" turns "00:05" into "5", while "00:10" has
     * no match and stays unchanged.
     */
    public void showTimeP(String time) {
        if (rootSetRegister == null)
            return;

        if (viewUseCircuit != null)
            viewUseCircuit.disablesScrollWhenExerciseTimeIsWorking();

        rootSetRegister.imgPlay.setVisibility(View.GONE);
        rootSetRegister.viewTimerP.setVisibility(View.VISIBLE);

        TextView txtSecP = rootSetRegister.viewTimerP.findViewById(R.id.valueTimerCountP);
        AnimationUseWorkoutRoot.initNumberScale(mSceneRoot, txtSecP, time.replace("00:0", ""));
    }

    /**
     * Ends the preparation countdown, resumes scrolling and raises the keyboard before swapping
     * the timer for the reps input.
     */
    public void finishTimeP() {
        if (rootSetRegister == null)
            return;

        if (viewUseCircuit != null)
            viewUseCircuit.enabledScrollWhenExerciseTimeIsWorking();

        rootSetRegister.showKeyboard();
        rootSetRegister.imgPlay.setVisibility(View.GONE);
        // Timer VISIBLE and reps GONE are set before beginDelayedTransition so it records them as
        // the start state; the reversed visibilities after it then slide reps in from the bottom
        // and the timer out toward the top over 400 ms.
        rootSetRegister.viewTimer.setVisibility(View.VISIBLE);
        rootSetRegister.viewReps.setVisibility(View.GONE);

        TransitionSet set = new TransitionSet();
        Slide slideTop = new Slide(Gravity.BOTTOM);
        slideTop.setDuration(400);
        slideTop.addTarget(rootSetRegister.viewReps.getId());
        set.addTransition(slideTop);

        Slide slideDown = new Slide(Gravity.TOP);
        slideDown.setDuration(400);
        slideDown.addTarget(rootSetRegister.viewTimer.getId());
        set.addTransition(slideDown);

        TransitionManager.beginDelayedTransition(mSceneRoot, set);

        rootSetRegister.viewReps.setVisibility(View.VISIBLE);
        rootSetRegister.viewTimer.setVisibility(View.GONE);
    }

    /**
     * Resets the editor for a new timed run: the play icon returns, the reps field shows the full
     * seconds again and the counter reads "00:00".
     */
    public void initTimeP() {
        if (rootSetRegister == null)
            return;

        rootSetRegister.imgPlay.setVisibility(View.VISIBLE);


        Set set = (data.set == null ? data.setDone.getSet() : data.set);
        if (set.getSeconds() > 0)
            rootSetRegister.valueRepsTwo.setText("" + set.getSeconds());

        rootSetRegister.viewTimerP.setVisibility(View.GONE);
        AnimationUseWorkoutRoot.visibleNumberScale(mSceneRoot, rootSetRegister.valueTimerCount, "00:00");
    }

    public void setViewUseCircuit(UseCircuit.view view) {
        this.viewUseCircuit = view;
    }

    /**
     * The compact view gets the new entry right away; the editor only gets the list the next time
     * showScene2 builds it.
     */
    public void addSet(UseWorkoutSet.Data data) {
        if (dataSuperset == null)
            dataSuperset = new ArrayList<>();

        dataSuperset.add(data);

        if (rootSet != null)
            rootSet.addSet(data);
    }

    /**
     * Records the previously completed set, inflates the row layout into this view again, and
     * rebuilds the compact scene without animation.
     */
    public void setSetComplete(SetComplete setComplete) {
        this.data.setDoneBefore = setComplete;

        LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_root_v2, this, true);
        mSceneRoot = (ViewGroup) findViewById(R.id.sceneRoot);

        this.setTag((this.data.set  == null ? this.data.setDone.getSet().getIdSet() : this.data.set.getIdSet()));

        showScene1(false, this.data);

        // showScene1 with false does not hand dataSuperset to the new compact view, so each entry
        // is added here as its own UseWorkoutSet under viewSuperset.
        if (!this.dataSuperset.isEmpty()) {
            for (UseWorkoutSet.Data data : dataSuperset) {
                LinearLayout layoutSet = mSceneRoot.findViewById(R.id.viewSuperset);
                UseWorkoutSet viewSet_ = new UseWorkoutSet(data, true);
                layoutSet.addView(viewSet_);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItem(UseWorkoutRoot view, int position, int idWorkoutDetail, boolean focus);

        void onItemSave(UseWorkoutRoot view, Set set, int position, int idWorkoutDetail, UseWorkoutSetRegister.ReturnData setReturn, List<UseWorkoutSetRegister.ReturnData> marks);

        void onItemTimer(View view, boolean active, int sec);

        void onCloseRegister(boolean focus, boolean viewReps);
    }

    /**
     * Returns to the compact scene with the animated back transition.
     */
    public void close() {
        showScene1(true, data);
    }

    /**
     * Superset entries are added only when returning from the editor; the first show without
     * animation leaves them to the caller.
     */
    private void showScene1(boolean backTransition, final UseWorkoutSet.Data data) {
        rootSetRegister = null;
        rootSet = new UseWorkoutSet(data);

        if (backTransition)
            rootSet.addSet(dataSuperset);

        rootSet.setOnItemClickListener(new UseWorkoutSet.OnItemClickListener() {
            @Override
            public void onItem(View view, int position, int idWorkoutDetail, boolean focus) {
                // Ignores taps while a circuit break is running or break time remains.
                if (viewUseCircuit != null && (viewUseCircuit.isBreakByExerciseRunning() || viewUseCircuit.getTimeBreak().getValueLong() > 0))
                    return;

                // The editor opens only when a listener is set. The tapped view's tag picks the
                // field to focus: 1 for reps, 2 for weight, and no tag gives 0, which focuses
                // nothing.
                if (clickListener != null) {
                    clickListener.onItem(UseWorkoutRoot.this, position, idWorkoutDetail, focus);
                    if (viewUseCircuit != null) {
                        // Inside a circuit the editor's done mode follows whether data has a
                        // setDone; outside a circuit it is always off.
                        showScene2(true, view.getTag() == null ? 0 : Integer.valueOf("" + view.getTag()), (data.setDone != null ? true : false), false);
                    } else {
                        showScene2(true, view.getTag() == null ? 0 : Integer.valueOf("" + view.getTag()), false, false);
                    }
                }
            }

            @Override
            public void onItemSave(View view, UseWorkoutSetRegister.ReturnData setReturn, List<UseWorkoutSetRegister.ReturnData> marks) {
                // While a break is running with time left, the checkbox toggle is reverted and the
                // save is dropped.
                if (viewUseCircuit != null && (viewUseCircuit.isBreakByExerciseRunning() && viewUseCircuit.getTimeBreak().getValueLong() > 0)) {
                    CheckBox checkBox = (CheckBox) view;
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }

                // parentPosition is passed as the position and position - 1 as the idWorkoutDetail
                // argument; for example a position of 3 passes 2.
                clickListener.onItemSave(UseWorkoutRoot.this, (data.set == null ? data.setDone.getSet() : data.set), data.parentPosition, data.position - 1, setReturn, marks);
            }

            @Override
            public void onskypBreak() {
                adapter.skypBreak();
            }
        });

        // A null transition swaps the scene instantly.
        TransitionManager.go(new Scene(mSceneRoot, rootSet), (backTransition ? getScene1Transition() : null));

    }

    /**
     * focus selects the field to focus (1 reps, 2 weight, any other value none), and setDone_ is
     * passed to the editor as 1 or 0.
     */
    private void showScene2(boolean anim, int focus, boolean setDone_, boolean modeEditorOpen) {
        rootSet = null;
        rootSetRegister = new UseWorkoutSetRegister(data, (setDone_ ? 1 : 0), modeEditorOpen);

        if (!dataSuperset.isEmpty())
            rootSetRegister.addSet(dataSuperset);

        if (onListenerSet != null)
            rootSetRegister.setOnListenerSet(onListenerSet);

        // Focused timed sets skip the field focus and keyboard, because the timer drives that
        // editor.
        if (!data.isFocus || !data.isSetWithSeconds()) {
            switch (focus) {
                case 1:
                    // Posted so it runs after the new scene is attached; requestFocusFromTouch
                    // followed by showSoftInput opens the keyboard on the reps field.
                    rootSetRegister.valueRepsTwo.post(new Runnable() {
                        @Override
                        public void run() {
                            rootSetRegister.valueRepsTwo.requestFocusFromTouch();
                            InputMethodManager lManager = (InputMethodManager)rootSetRegister.valueRepsTwo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            lManager.showSoftInput(rootSetRegister.valueRepsTwo, 0);
                        }
                    });

                    break;
                case 2:
                    // Same focus and keyboard steps, for the weight field.
                    rootSetRegister.valueWeightTwo.post(new Runnable() {
                        @Override
                        public void run() {
                            rootSetRegister.valueWeightTwo.requestFocusFromTouch();
                            InputMethodManager lManager = (InputMethodManager)rootSetRegister.valueWeightTwo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            lManager.showSoftInput(rootSetRegister.valueWeightTwo, 0);
                        }
                    });

                    break;
            }
        }

        rootSetRegister.SetOnItemClickListener(new UseWorkoutSetRegister.OnItemClickListener() {
            @Override
            public void onItemClose(View view) {
                // Focused timed sets report the close together with whether reps are showing;
                // other sets repeat onItem with focus false. Both then animate back to the compact
                // scene.
                if (data.isFocus && data.isSetWithSeconds())
                    clickListener.onCloseRegister(true, (rootSetRegister.viewReps.getVisibility() == View.VISIBLE ? true : false));
                else
                    clickListener.onItem(UseWorkoutRoot.this, data.parentPosition, data.position - 1, false);

                showScene1(true, data);
            }

            @Override
            public void onItemSave(View view, UseWorkoutSetRegister.ReturnData saveReturn, List<UseWorkoutSetRegister.ReturnData> marks) {
                clickListener.onItemSave(UseWorkoutRoot.this, (data.set == null ? data.setDone.getSet() : data.set), data.parentPosition, data.position - 1, saveReturn, marks);
            }

            @Override
            public void onItemTimer(View view, boolean active, int sec) {
                // Timer start and stop events pass through unchanged.
                clickListener.onItemTimer(view, active, sec);
            }
        });

        TransitionManager.go(new Scene(mSceneRoot, rootSetRegister), (anim ? getScene2Transition() : null));
    }

    private Transition getScene2Transition() {
        TransitionSet set = new TransitionSet();

        // Focused timed sets slide the set label and play icon up and the counter in from the
        // left; other sets use the broader slide and fade set below.
        if (data.isFocus && data.isSetWithSeconds()) {
            Slide slideOut = new Slide(Gravity.TOP);
            slideOut.addTarget(R.id.txtSetTwo);
            slideOut.addTarget(R.id.imgPlay);
            set.addTransition(slideOut);

            Slide slideIn = new Slide(Gravity.LEFT);
            slideIn.addTarget(R.id.valueTimerCount);
            set.addTransition(slideIn);
        } else {


            Slide slideOut = new Slide(Gravity.LEFT);
            slideOut.addTarget(R.id.txtSet);
            slideOut.addTarget(R.id.checkBox);
            slideOut.addTarget(R.id.viewRepsOne);
            set.addTransition(slideOut);

            Slide slideIn = new Slide(Gravity.RIGHT);
            slideIn.addTarget(R.id.viewWeightOne);
            set.addTransition(slideIn);

            Fade fadeOut = new Fade();
            fadeOut.addTarget(R.id.viewSetsSecs);
            fadeOut.addTarget(R.id.valueSecTwo);
            fadeOut.addTarget(R.id.valueWeightPercents);
            fadeOut.addTarget(R.id.txtSetTwo);
            fadeOut.addTarget(R.id.asterisc);
            // The fade waits 300 ms so the slides lead.
            fadeOut.setStartDelay(300);
            set.addTransition(fadeOut);

            Slide slideOutControls = new Slide(Gravity.LEFT);
            slideOutControls.addTarget(R.id.btnFinishSet);
            slideOutControls.addTarget(R.id.btnRepsLess);
            slideOutControls.addTarget(R.id.btnSecLess);
            slideOutControls.addTarget(R.id.btnWeightLess);
            slideOutControls.addTarget(R.id.btnWeightLess1);
            slideOutControls.addTarget(R.id.btnWeightLess2);
            set.addTransition(slideOutControls);

            Slide slideInControls = new Slide(Gravity.RIGHT);
            slideInControls.addTarget(R.id.layoutMethodWorkout);
            slideOutControls.addTarget(R.id.btnCancelSet);
            slideInControls.addTarget(R.id.btnRepsMore);
            slideInControls.addTarget(R.id.btnSecMore);
            slideInControls.addTarget(R.id.btnWeightMore);
            slideInControls.addTarget(R.id.btnWeightMore1);
            slideInControls.addTarget(R.id.btnWeightMore2);
            set.addTransition(slideInControls);
        }

        return set;
    }

    /**
     * In both branches layoutSets slides from the top over 300 ms, then the row parts slide in
     * after 350 ms and the asterisk fades in from 300 to 700 ms. The branches differ only in
     * imageViewPlay versus checkBox.
     */
    private Transition getScene1Transition() {
        TransitionSet set = new TransitionSet();

        if (data.isFocus && data.isSetWithSeconds()) {
            Slide slideTop = new Slide(Gravity.TOP);
            slideTop.addTarget(R.id.layoutSets);
            slideTop.setDuration(300);
            set.addTransition(slideTop);

            Slide slideLeft = new Slide(Gravity.LEFT);
            slideLeft.addTarget(R.id.txtSet);
            slideLeft.addTarget(R.id.imageViewPlay);
            slideLeft.addTarget(R.id.viewRepsOne);
            // The 350 ms delay begins the side slides just after the 300 ms top slide ends.
            slideLeft.setStartDelay(350);
            set.addTransition(slideLeft);

            Slide slideRight = new Slide(Gravity.RIGHT);
            slideRight.addTarget(R.id.viewWeightOne);
            slideRight.addTarget(R.id.viewRir);
            slideRight.addTarget(R.id.viewRpe);
            slideRight.setStartDelay(350);
            set.addTransition(slideRight);

            Fade fadeIn = new Fade();
            fadeIn.addTarget(R.id.asterisc);
            fadeIn.setDuration(400);
            fadeIn.setStartDelay(300);
            set.addTransition(fadeIn);
        } else {
            Slide slideTop = new Slide(Gravity.TOP);
            slideTop.addTarget(R.id.layoutSets);
            slideTop.setDuration(300);
            set.addTransition(slideTop);

            Slide slideLeft = new Slide(Gravity.LEFT);
            slideLeft.addTarget(R.id.txtSet);
            slideLeft.addTarget(R.id.checkBox);
            slideLeft.addTarget(R.id.viewRepsOne);
            slideLeft.setStartDelay(350);
            set.addTransition(slideLeft);

            Slide slideRight = new Slide(Gravity.RIGHT);
            slideRight.addTarget(R.id.viewWeightOne);
            slideRight.addTarget(R.id.viewRir);
            slideRight.addTarget(R.id.viewRpe);
            slideRight.setStartDelay(350);
            set.addTransition(slideRight);

            Fade fadeIn = new Fade();
            fadeIn.addTarget(R.id.asterisc);
            fadeIn.setDuration(400);
            fadeIn.setStartDelay(300);
            set.addTransition(fadeIn);
        }

        return set;
    }

}
