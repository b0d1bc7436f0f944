/*
 * Builds one Android row that shows a workout set (weight, reps or seconds, RPE and RIR values,
 * percent-of-1RM labels) and lets the user tick it as done. The constructor inflates one of three
 * layouts (focus, normal or superset child), binds the views, then calls initLogic, which picks
 * the source that fills the row: a completed set, an RM percentage through LogicalUseWorkoutSet,
 * RPE or RIR targets through initHaveRirRpeWhitoutRM, or the static recommended. Each path stores
 * what it shows in the fields weight, value, repsSec, rir and rpe. A checkbox click packs these
 * fields, and those of each child row added by addSet, into UseWorkoutSetRegister.ReturnData for
 * the OnItemClickListener. Every handler calls the listener directly, so it must be set before the
 * first click.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows built for a superset's other exercises are nested inside a parent row and share its
 * checkbox. They are never saved on their own.
 */
public class UseWorkoutSet extends LinearLayout {
    /**
     * Static flag that gates every Log call in this class. While it is false, none of the "TEST"
     * traces are written.
     */
    private static boolean DEBUG = false;
    /**
     * Decide whether the RIR and RPE columns are visible. Both are forced on when the workout
     * enables neither but the user's RPE/RIR setting is on.
     */
    private boolean withRir;
    private boolean withRpe;
    private boolean optionSettingRIRandRPE;
    private String unit;
    private boolean showTimer;
    private boolean timerInited;
    private List<String> spinnerArrayRPE;
    private List<String> spinnerArrayRIR;
    public TextView labelWeight, labelReps, labelRM, valueRpe, valueRir, labelValueRir, labelValueRpe, valueWeight, txtSet, valueReps, labelRepsSecs, labelAMRAP, labelRPE;
    public TextView txtTimer;
    /**
     * isSuperSet is true only for rows built by the two-argument constructor. Those rows have no
     * txtSet, checkBox or layoutOne bound, so every use of those views is guarded by !isSuperSet.
     */
    private boolean isSuperSet = false, enabledOnlyCurrent;
    public LinearLayout viewSuperset;
    public LinearLayout layoutOne, layoutSetsRegister;
    private Data data;
    private View viewTimer, imageViewPlay;
    private OnItemClickListener clickListener;
    private CheckBox checkBox;
    /**
     * Values currently displayed, read back when saving. value holds reps or seconds depending on
     * the set type. repsSec holds the reps done during a timed set.
     */
    private float weight;
    private int repsSec = 0;
    private int value, rpe, rir;
    /**
     * Child rows added by addSet. Their displayed values are saved together with this row's when
     * the checkbox is clicked.
     */
    private List<UseWorkoutSet> listViewAux = new ArrayList<>();

    /**
     * Builds a top-level row. Steps run in a fixed order: inflate, bind the views in
     * initCompenentsSet, attach the listeners, fill the values in initLogic, then apply the timer
     * styling, which may replace the earlier row click listener.
     */
    public UseWorkoutSet(Data data) {
        super(data.context);

        // imageViewPlay exists only in the focus layout, so it is assigned only here.
        // initCompenentsSet touches it only under the same isFocus test.
        if (data.isFocus) {
            inflate(data.context, R.layout.row_workout_view_sets_focus_v2, this);
            imageViewPlay = findViewById(R.id.imageViewPlay);
        } else{
            inflate(data.context, R.layout.row_workout_view_sets_v2, this);
        }
        setTag(0);

        this.data = data;
        // A previous record that reports itself not valid is dropped here. Every later branch
        // therefore treats it as absent and only tests for null.
        if (this.data.setDoneBefore != null && !this.data.setDoneBefore.isValid()) {
            this.data.setDoneBefore = null;
        }

        enabledOnlyCurrent = data.enabledOnlyCurrent;
        showTimer = data.showTimer;
        timerInited = data.timerInited;

        User user = User.getCurrent();

        optionSettingRIRandRPE = user.isKnowledgeRpeRir();
        // Example: the workout has isWithRir false and isWithRpe false, and the user setting is
        // true, so both columns are shown. If the workout enables only RPE, only the RPE column is
        // shown, whatever the setting.
        if (!data.workout.isWithRir() && !data.workout.isWithRpe() && optionSettingRIRandRPE) {
            withRir = true;
            withRpe = true;
        } else {
            withRir = data.workout.isWithRir();
            withRpe = data.workout.isWithRpe();
        }

        unit = user.getUnitWeight();

        findViewById(R.id.viewRir).setVisibility(withRir ? View.VISIBLE : View.GONE);
        findViewById(R.id.viewRpe).setVisibility(withRpe ? View.VISIBLE : View.GONE);

        // Must run before initLogic, because it binds the TextViews and loads the RPE and RIR
        // lists that initLogic writes to and indexes.
        initCompenentsSet(data.context);

        if (!data.disableInput) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its OnClickListener runs, so status is the
                    // negation of the new checked state.
                    boolean status = !checkBox.isChecked();

                    // The rir field is sent as rir + 1, for this row and for every child row. For
                    // example, a stored rir of 2 is saved as 3.
                    UseWorkoutSetRegister.ReturnData r = UseWorkoutSetRegister.initDataReturn(data, repsSec, value, weight, rir + 1, rpe, status);

                    List<UseWorkoutSetRegister.ReturnData> list = new ArrayList<>();
                    // Every child row is saved with the same status as the parent, so a superset
                    // is marked as a whole.
                    for (UseWorkoutSet item : listViewAux) {
                        list.add(UseWorkoutSetRegister.initDataReturn(item.data, item.repsSec, item.value, item.weight, item.rir + 1, item.rpe, status));
                    }
                    clickListener.onItemSave(v, r, list);
                }
            });

            // isSuperSet keeps its default false in this constructor, so the checkbox is enabled
            // whenever input is allowed.
            if (!isSuperSet) {
                checkBox.setEnabled(true);
            }
        } else {
            checkBox.setEnabled(false);
        }

        initLogic(data, unit);


        // data.position is the one-based number shown as "SET n". The listener gets position - 1,
        // so for SET 3 it receives index 2. The whole row, the reps area and the weight area all
        // trigger the same expand action.
        if (!enabledOnlyCurrent) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionOnItem(v, data.parentPosition, (data.position - 1), true);
                }
            });

            findViewById(R.id.viewRepsOne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionOnItem(v, data.parentPosition, (data.position - 1), true);
                }
            });

            findViewById(R.id.viewWeightOne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionOnItem(v, data.parentPosition, (data.position - 1), true);
                }
            });
        }

        viewTimer.setVisibility(showTimer ? View.VISIBLE : View.GONE);
        // While a rest timer has started, the row that shows the timer is styled as active and the
        // other rows are dimmed to 40% alpha. In both cases the checkbox is disabled.
        if (timerInited) {
            if (showTimer) {
                if (!isSuperSet) {
                    checkBox.setEnabled(false);
                }

                // A view keeps only one OnClickListener, so this replaces the expand listener set
                // earlier. Tapping the resting row asks for confirmation and then calls
                // onskypBreak.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogCustom.showQuestion(view.getContext().getString(R.string.are_you_sure_to_skip_the_rest), view.getContext(), new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                clickListener.onskypBreak();
                            }
                        });

                    }
                });

                ((TextView) findViewById(R.id.labelSetTimer)).setText("SET " + data.position);
                txtSet.setVisibility(GONE);
                setAlpha(1f);

                // Both the checked and the default state map to the same colour, so the checkbox
                // tint does not change when it toggles.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{},
                };

                int[] colors = new int[]{
                        ContextCompat.getColor(data.context, R.color.backgroundColorPrimary),
                        ContextCompat.getColor(data.context, R.color.backgroundColorPrimary)
                };

                CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));

                layoutOne.setBackgroundColor(ContextCompat.getColor(data.context, R.color.backgroundColorPrimary));
            } else {
                if (!isSuperSet) {
                    checkBox.setEnabled(false);
                }

                txtSet.setVisibility(VISIBLE);
                setAlpha(0.4f);

                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{},
                };

                int[] colors = new int[]{
                        ContextCompat.getColor(data.context, R.color.gray),
                        ContextCompat.getColor(data.context, R.color.gray)
                };

                CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));

                layoutOne.setBackgroundColor(ContextCompat.getColor(data.context, R.color.white));
            }
        }
    }

    /**
     * Builds a child row for a superset. It has no checkbox, timer or click handlers of its own;
     * the parent row saves it.
     */
    public UseWorkoutSet(Data data, boolean isSuperSet) {
        super(data.context);
        inflate(data.context, R.layout.row_workout_view_supersets_v2, this);
        this.data = data;
        if (this.data.setDoneBefore != null && !this.data.setDoneBefore.isValid()) {
            this.data.setDoneBefore = null;
        }
        this.isSuperSet = isSuperSet;

        User user = User.getCurrent();

        optionSettingRIRandRPE = user.isKnowledgeRpeRir();
        if (!data.workout.isWithRir() && !data.workout.isWithRpe() && optionSettingRIRandRPE) {
            withRir = true;
            withRpe = true;
        } else {
            withRir = data.workout.isWithRir();
            withRpe = data.workout.isWithRpe();
        }

        unit = user.getUnitWeight();

        findViewById(R.id.viewRir).setVisibility(withRir ? View.VISIBLE : View.GONE);
        findViewById(R.id.viewRpe).setVisibility(withRpe ? View.VISIBLE : View.GONE);

        initCompenentsSuperSet(data.context);
        initLogic(data, unit);
    }

    /**
     * Wraps the Data in a child row, appends it under viewSuperset and records it in listViewAux
     * so the parent's checkbox saves it too.
     */
    public void addSet(Data data) {
        UseWorkoutSet aux = new UseWorkoutSet(data, true);
        listViewAux.add(aux);
        ((LinearLayout) findViewById(R.id.viewSuperset)).addView(aux);
    }

    /**
     * Same as the single-item overload, applied to each Data in list order.
     */
    public void addSet(List<Data> data) {
        for (Data item : data) {
            UseWorkoutSet aux = new UseWorkoutSet(item, true);
            listViewAux.add(aux);
            ((LinearLayout) findViewById(R.id.viewSuperset)).addView(aux);
        }
    }

    /**
     * Binds the views of the normal and focus layouts. labelRepsSecs starts hidden and is shown
     * only when a timed set has recorded reps.
     */
    private void initCompenentsSet(Context context) {
        viewSuperset = findViewById(R.id.viewSuperset);
        labelRepsSecs = findViewById(R.id.labelRepsSecs);
        labelRepsSecs.setVisibility(View.GONE);
        labelRPE = findViewById(R.id.labelRPE);
        txtTimer = findViewById(R.id.txtTimer);
        viewTimer = findViewById(R.id.viewTimer);
        txtSet = findViewById(R.id.txtSet);
        labelReps = findViewById(R.id.labelReps);
        labelWeight = findViewById(R.id.labelWeight);
        checkBox = findViewById(R.id.checkBox);
        labelRM = findViewById(R.id.labelRM);
        valueRir = findViewById(R.id.valueRir);
        labelValueRir = findViewById(R.id.labelValueRir);
        valueRpe = findViewById(R.id.valueRpe);
        labelValueRpe = findViewById(R.id.labelValueRpe);
        valueReps = findViewById(R.id.valueReps);
        valueWeight = findViewById(R.id.valueWeight);
        layoutOne = findViewById(R.id.layoutOne);
        layoutSetsRegister = findViewById(R.id.layoutSetsRegister);
        labelAMRAP = findViewById(R.id.labelAMRAP);
        // These lists are indexed directly by rpe and rir values elsewhere in the class, so an
        // out-of-range value throws IndexOutOfBoundsException.
        spinnerArrayRPE = RPEExercise.getRPEWithoutUnit(context);
        spinnerArrayRIR = RPEExercise.getRIRWithoutUnitT();


        // In the focus layout, a timed set that is not yet done shows the play button instead of
        // the checkbox. Otherwise only the checkbox shows.
        if (data.isFocus) {
            if (data.isSetWithSeconds() && data.setDone == null) {
                imageViewPlay.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                imageViewPlay.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds only the views present in the superset-child layout. txtSet, checkBox, the timer views
     * and layoutOne stay null here.
     */
    private void initCompenentsSuperSet(Context context) {
        labelRepsSecs = findViewById(R.id.labelRepsSecs);
        labelRepsSecs.setVisibility(View.GONE);
        labelRPE = findViewById(R.id.labelRPE);
        labelReps = findViewById(R.id.labelReps);
        labelWeight = findViewById(R.id.labelWeight);
        labelRM = findViewById(R.id.labelRM);
        valueRir = findViewById(R.id.valueRir);
        labelValueRir = findViewById(R.id.labelValueRir);
        valueRpe = findViewById(R.id.valueRpe);
        labelValueRpe = findViewById(R.id.labelValueRpe);
        valueReps = findViewById(R.id.valueReps);
        valueWeight = findViewById(R.id.valueWeight);
        labelAMRAP = findViewById(R.id.labelAMRAP);
        spinnerArrayRPE = RPEExercise.getRPEWithoutUnit(context);
        spinnerArrayRIR = RPEExercise.getRIRWithoutUnitT();
    }

    /**
     * Fills the weight for a planned set that is not based on an RM percentage. Sources are tried
     * in order: the exercise's own RPE table, then the stored RM, then a matching previous record,
     * then the best recorded set, and finally zero.
     */
    private void initHaveRirRpeWhitoutRM() {
        if (data.exercise.getRPE() != null) {
            if (DEBUG) Log.e("TEST", "Option initHaveRirRpeWhitoutRM 1");
            // Accepts only an RPE of at least 1 and 1 to 12 planned reps. For example, reps 5 with
            // rpe 3 passes; reps 13 falls through to a weight of 0.
            if (data.set.getRpe() - 1 >= 0 && data.set.getReps() - 1 >= 0 && data.set.getReps() - 1 <= 11) {
                labelRPE.setVisibility(View.VISIBLE);
                labelRM.setVisibility(View.GONE);

                // This local array hides the field data, which is why the lines around it use
                // this.data. Index 0 is taken as the weight and index 1 as the percentage shown.
                float[] data = this.data.exercise.getValuesRPE(this.data.set.getReps(), this.data.set.getRpeString());
                weight = data[0];
                valueWeight.setText(IString.getNumber(data[0]));
                labelRPE.setText(IString.getFloatFormatt(data[1]) + "% 1RM (RPE)");
            } else {
                weight = 0;
                valueWeight.setText("0");
            }
        } else {
            if (DEBUG)
                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2");
            if (DEBUG)
                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2 = " + data.set.toString());
            // Only a positive planned rep count for a set that is not AMRAP can be turned into a
            // weight. A rep count of -1 or 0, or an AMRAP set, takes the else branch below.
            if (data.set.getReps() != -1 && data.set.getReps() != 0 && !data.set.isAmrap()) {
                RMExercise rm = data.exercise.getRM();
                // The stored RM is used when there is no previous record, or when the previous
                // record's RPE differs from the plan.
                if (rm != null && (data.setDoneBefore == null || data.set.getRpe() != data.setDoneBefore.getRpe())) {
                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.1");
                    float value = RPEExercise.getRPEGlobal(data.set.getRpe(), data.set.getReps());
                    // The weight is the percentage times the RM. For example, a percentage of 80
                    // and an RM value of 120 give 80 / 100 * 120 = 96.
                    weight = value / 100f * rm.getValue();
                    rir = data.set.getRir();
                    rpe = data.set.getRpe();
                    valueWeight.setText(IString.getNumber(weight));

                    labelRPE.setVisibility(View.VISIBLE);
                    labelRM.setVisibility(View.GONE);
                    labelRPE.setText(IString.getFloatFormatt(value) + "% 1RM (RM)");

                    initRepsOrSeconds();
                } else {
                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2");
                    // A previous record with the same RPE and reps as the plan is copied as it
                    // stands, including its weight, rir and rpe.
                    if (data.setDoneBefore != null && (data.set.getRpe() == data.setDoneBefore.getRpe() && data.set.getReps() == data.setDoneBefore.getReps())) {
                        if (DEBUG)
                            Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.1");
                        labelAMRAP.setVisibility(data.setDoneBefore.getSet().isAmrap() ? View.VISIBLE : View.GONE);
                        labelRM.setVisibility(data.setDoneBefore.getSet().getRm() > 0 ? View.VISIBLE : View.GONE);
                        // An RPE of 0 shows " - ". RIR also shows " - " when the RPE is 0 or 2;
                        // any other RPE indexes the RIR list by rir.
                        valueRpe.setText(data.setDoneBefore.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.setDoneBefore.getRpe()));
                        valueRir.setText(data.setDoneBefore.getRpe() == 0 || data.setDoneBefore.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.setDoneBefore.getRir()));
                        if (!isSuperSet) {
                            txtSet.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
                        }
                        if (data.setDoneBefore.getSet().getRm() > 0) {
                            labelRM.setVisibility(View.VISIBLE);
                            labelRM.setText(IString.getInteger(data.setDoneBefore.getSet().getRm()) + "% 1RM");
                        } else {
                            labelRM.setVisibility(View.GONE);
                        }
                        // When the previous set was rep-based, the reps come from the current
                        // plan. Otherwise the seconds come from the previous record and its rep
                        // count goes to repsSec.
                        if (data.setDoneBefore.getSet().getReps() > -1) {
                            value = data.set.getReps();
                            valueReps.setText("" + IString.getInteger(value));
                            labelReps.setText("REPS");
                        } else {
                            value = data.setDoneBefore.getSecs();
                            repsSec = data.setDoneBefore.getReps();
                            valueReps.setText("" + IString.getInteger(value));
                            labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
                            labelRepsSecs.setVisibility(View.VISIBLE);
                            labelAMRAP.setVisibility(View.GONE);
                            labelRepsSecs.setText(data.setDoneBefore.getReps() == 1 ? data.setDoneBefore.getReps() + " REP" : data.setDoneBefore.getReps() + " REPS");
                        }
                        rir = data.setDoneBefore.getRir();
                        rpe = data.setDoneBefore.getRpe();
                        weight = data.setDoneBefore.getWeight();
                        valueWeight.setText(IString.getNumber(weight));
                    } else {
                        if (DEBUG)
                            Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2");
                        // Looks up the best set by the user-exercise id for custom exercises and
                        // by the catalogue id otherwise. The isUser flag is passed along with the
                        // id.
                        SetComplete setCompleteRM = SetComplete.getBest(data.exercise.isUser() ? data.exercise.getIdExerciseUser() : data.exercise.getIdExercise(), data.exercise.isUser());
                        if (setCompleteRM != null) {
                            if (DEBUG)
                                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2.1");
                            float rm1RM = setCompleteRM.getRmRPE();
                            float value = RPEExercise.getRPEGlobal(data.set.getRpe(), data.set.getReps());
                            // Same formula as the stored-RM branch, but the 1RM comes from the
                            // best set's getRmRPE. The label is marked "(AUT)".
                            weight = value / 100f * rm1RM;
                            rir = data.set.getRir();
                            rpe = data.set.getRpe();
                            valueWeight.setText(IString.getNumber(weight));

                            labelRPE.setVisibility(View.VISIBLE);
                            labelRM.setVisibility(View.GONE);
                            labelRPE.setText(IString.getFloatFormatt(value) + "% 1RM (AUT)");
                        } else {
                            if (DEBUG)
                                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2.2");
                            weight = 0;
                            valueWeight.setText("0");
                        }
                        initRepsOrSeconds();
                    }
                }
            } else {
                // A plan without a usable rep count reuses the previous record when there is one.
                // Otherwise it shows a zero weight with the last recorded set as a hint.
                if (data.setDoneBefore != null) {

                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.1 ");
                    labelAMRAP.setVisibility(data.setDoneBefore.getSet().isAmrap() ? View.VISIBLE : View.GONE);
                    labelRM.setVisibility(data.setDoneBefore.getSet().getRm() > 0 ? View.VISIBLE : View.GONE);
                    valueRpe.setText(data.setDoneBefore.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.setDoneBefore.getRpe()));
                    valueRir.setText(data.setDoneBefore.getRpe() == 0 || data.setDoneBefore.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.setDoneBefore.getRir()));
                    if (!isSuperSet) {
                        txtSet.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
                    }
                    if (data.setDoneBefore.getSet().getRm() > 0) {
                        labelRM.setVisibility(View.VISIBLE);
                        labelRM.setText(IString.getInteger(data.setDoneBefore.getSet().getRm()) + "% 1RM");
                    } else {
                        labelRM.setVisibility(View.GONE);
                    }
                    // Unlike the branch above, this test uses the current plan's reps to choose
                    // between reps and seconds.
                    if (data.set.getReps() > -1) {
                        value = data.setDoneBefore.getReps();
                        valueReps.setText("" + IString.getInteger(value));
                        labelReps.setText("REPS");
                    } else {
                        value = data.setDoneBefore.getSecs();
                        repsSec = data.setDoneBefore.getReps();
                        valueReps.setText("" + IString.getInteger(value));
                        labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
                        labelRepsSecs.setVisibility(View.VISIBLE);
                        labelAMRAP.setVisibility(View.GONE);
                        labelRepsSecs.setText(data.setDoneBefore.getReps() == 1 ? data.setDoneBefore.getReps() + " REP" : data.setDoneBefore.getReps() + " REPS");
                    }
                    rir = data.setDoneBefore.getRir();
                    rpe = data.setDoneBefore.getRpe();
                    weight = data.setDoneBefore.getWeight();
                    valueWeight.setText(IString.getNumber(weight));
                } else {
                    // Show the last recorded set of this exercise as a hint
                    SetComplete setComplete = SetComplete.getLast(data.set, data.parentPosition, data.exercise, data.workout);
                    if (setComplete != null) {
                        // The hint label may be missing from the inflated layout, so it is only
                        // filled when findViewById finds it.
                        final TextView labelLast = (TextView) findViewById(R.id.labelRARMAP);
                        if (labelLast != null) {
                            labelLast.setVisibility(View.VISIBLE);
                            String rpeString = "";
                            // When the workout enables both, the RPE form of the hint is chosen
                            // over the RIR form. When it enables neither, no "@" part is appended.
                            if (data.workout.isWithRpe()) {
                                rpeString = (setComplete.getRpe() == 0 ? " - " : spinnerArrayRPE.get(setComplete.getRpe())) + "RPE";
                            } else if (data.workout.isWithRir()) {
                                rpeString = (setComplete.getRpe() == 0 || setComplete.getRpe() == 2 ? " - " : spinnerArrayRIR.get(setComplete.getRir())) + "RIR";
                            }
                            // The whole hint, including the unit and the "Reps" word, is
                            // upper-cased before it is shown.
                            labelLast.setText((labelLast.getContext().getString(R.string.last_record) + ": " + setComplete.getWeight() + unit + " x " + setComplete.getReps() + "Reps" + (!rpeString.isEmpty() ? " @ " + rpeString : "")).toUpperCase());
                        }
                    }
                    weight = 0;
                    valueWeight.setText("0");
                    initRepsOrSeconds();
                }
            }
        }
    }


    /**
     * Copies a Result from recommended into the fields. A weight of -1 is stored as 0. The seconds
     * branch also keeps repsSec and labels the value SEC.
     */
    private void initRepsOrSecondsRecommended(Result result) {
        weight = result.weight == -1 ? 0 : result.weight;
        if (data.set.getReps() > -1) {
            value = result.value;
            valueReps.setText("" + IString.getInteger(value));
            labelReps.setText("REPS");
        } else {
            value = result.value;
            repsSec = result.repsSec;
            valueReps.setText("" + IString.getInteger(value));
            labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
        }
    }

    /**
     * A planned rep count above -1 means a rep-based set. Otherwise the value is the planned
     * seconds.
     */
    private void initRepsOrSeconds() {
        if (data.set.getReps() > -1) {
            value = data.set.getReps();
            valueReps.setText("" + IString.getInteger(data.set.getReps()));
            labelReps.setText("REPS");
        } else {
            value = data.set.getSeconds();
            valueReps.setText("" + IString.getInteger(data.set.getSeconds()));
            labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
        }
    }

    /**
     * The RM-percentage values come from LogicalUseWorkoutSet.getCaseWithRM. Its whitSeconds flag
     * decides whether value is reps or seconds and whether repsSec is set.
     */
    private void initLogicRM() {

        LogicalUseWorkoutSet.ResultCaseWithRM result = LogicalUseWorkoutSet.getCaseWithRM(data);
        weight = result.weight;
        rir = result.rir;
        rpe = result.rpe;
        if (!result.whitSeconds) {
            value = result.value;
            valueReps.setText("" + IString.getInteger(value));
            labelReps.setText("REPS");
        } else {
            value = result.value;
            repsSec = result.valueRepsSecs;
            valueReps.setText("" + IString.getInteger(value));
            labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
        }
        // Unlike the other paths, the weight here is formatted with getFloatFormatt rather than
        // getNumber.
        valueWeight.setText(IString.getFloatFormatt(weight));
        labelRM.setVisibility(View.VISIBLE);
        labelRM.setText(data.set.getRm() + "% 1RM");
        valueRpe.setText(rpe == 0 ? " - " : spinnerArrayRPE.get(rpe));
        valueRir.setText(rpe == 0 || rpe == 2 ? " - " : spinnerArrayRIR.get(rir));
    }

    /**
     * Fills the row from one of two sources. A planned set (data.set not null) goes through the
     * branch tree below. Otherwise the row shows the completed set data.setDone, which must then
     * be non-null.
     */
    private void initLogic(Data data, String unit) {

        if (data.set != null) {
            if (DEBUG) Log.e("TEST", "Option 1");
            labelAMRAP.setVisibility(data.set.isAmrap() ? View.VISIBLE : View.GONE);
            // A starting rir of 0 when either RPE or RIR is 0, otherwise the RIR plus one. For
            // example, RPE 5 with RIR 2 gives 3. The branches below may overwrite it.
            rir = data.set.getRpe() == 0 || data.set.getRir() == 0 ? 0 : data.set.getRir() + 1;
            rpe = data.set.getRpe();
            valueRpe.setText(data.set.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.set.getRpe()));
            valueRir.setText(data.set.getRpe() == 0 || data.set.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.set.getRir()));
            if (!isSuperSet) {
                // positionSuper wins when it is non-zero. For example, positionSuper 0 with
                // position 2 gives "SET 2"; focus rows use the circuit string instead of "SET".
                txtSet.setText((data.isFocus ? data.context.getString(R.string.circuit).toUpperCase() + " " : "SET ") + (data.positionSuper != 0 ? data.positionSuper : data.position));
            }
            if (data.set.getRm() > 0) {
                labelRM.setVisibility(View.VISIBLE);
                labelRM.setText(IString.getInteger(data.set.getRm()) + "% 1RM");
            } else {
                // INVISIBLE keeps the label's space in the layout, while the other paths use GONE.
                labelRM.setVisibility(View.INVISIBLE);
            }
            labelRPE.setVisibility(View.GONE);


            // When the user setting is on, this whole test is true, even if the workout enables
            // neither RPE nor RIR.
            if (withRir || withRpe || optionSettingRIRandRPE) {
                if (DEBUG) Log.e("TEST", "Option 1.1");
                // A plan without RPE or RIR targets uses the RM percentage when there is one, and
                // the recommended values otherwise.
                if (data.set.getRir() == 0 && data.set.getRpe() == 0) {
                    if (DEBUG) Log.e("TEST", "Option 1.1.1");
                    if (data.set.getRm() > 0) {
                        if (DEBUG) Log.e("TEST", "Option 1.1.1.1");
                        initLogicRM();
                    } else {
                        if (DEBUG) Log.e("TEST", "Option 1.1.1.2");
                        labelRM.setVisibility(View.GONE);
                        Result result = UseWorkoutSet.recommended(data, unit, spinnerArrayRPE, spinnerArrayRIR, valueWeight, labelWeight, valueReps, labelRM, valueRpe, valueRir);
                        initRepsOrSecondsRecommended(result);
                    }
                } else {
                    if (DEBUG) Log.e("TEST", "Option 1.1.2");
                    if (data.set.getRm() > 0) {
                        if (DEBUG) Log.e("TEST", "Option 1.1.2.1");
                        initLogicRM();
                    } else {
                        if (DEBUG) Log.e("TEST", "Option 1.1.2.2");
                        initHaveRirRpeWhitoutRM();
                    }
                }
            } else {
                // When neither column is in use, an RM-percentage set still goes through
                // initHaveRirRpeWhitoutRM. Any other set uses the recommended values.
                if (DEBUG) Log.e("TEST", "Option 1.2");
                if (data.set.getRm() > 0) {
                    if (DEBUG) Log.e("TEST", "Option 1.2.1");
                    initHaveRirRpeWhitoutRM();
                } else {
                    if (DEBUG) Log.e("TEST", "Option 1.2.2");
                    labelRM.setVisibility(View.GONE);
                    Result result = UseWorkoutSet.recommended(data, unit, spinnerArrayRPE, spinnerArrayRIR, valueWeight, labelWeight, valueReps, labelRM, valueRpe, valueRir);
                    initRepsOrSecondsRecommended(result);
                }
            }

            // This runs after every planned-set path, so labelWeight ends up showing the unit even
            // where recommended wrote "%1RM" into it.
            labelWeight.setText(unit);
        } else {
            if (DEBUG) Log.e("TEST", "Option 2");
            // Completed-set path: everything shown comes from setDone and from the planned set it
            // links to.
            labelAMRAP.setVisibility(data.setDone.getSet().isAmrap() ? View.VISIBLE : View.GONE);
            labelRM.setVisibility(data.setDone.getSet().getRm() > 0 ? View.VISIBLE : View.GONE);
            valueRpe.setText(data.setDone.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.setDone.getRpe()));
            valueRir.setText(data.setDone.getRpe() == 0 || data.setDone.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.setDone.getRir()));
            if (!isSuperSet) {
                txtSet.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
            }
            if (data.setDone.getSet().getRm() > 0) {
                labelRM.setVisibility(View.VISIBLE);
                labelRM.setText(IString.getInteger(data.setDone.getSet().getRm()) + "% 1RM");
            } else {
                labelRM.setVisibility(View.GONE);
            }
            // The linked plan decides the form. Rep-based plans show the reps done. Timed plans
            // show the seconds, plus the reps done in the small label with REP or REPS by count.
            if (data.setDone.getSet().getReps() > -1) {
                value = data.setDone.getReps();
                valueReps.setText("" + IString.getInteger(value));
                labelReps.setText("REPS");
            } else {
                value = data.setDone.getSecs();
                repsSec = data.setDone.getReps();
                valueReps.setText("" + IString.getInteger(value));
                labelReps.setText(getContext().getString(R.string.sec).toUpperCase());
                labelRepsSecs.setVisibility(View.VISIBLE);
                labelAMRAP.setVisibility(View.GONE);
                labelRepsSecs.setText(data.setDone.getReps() == 1 ? data.setDone.getReps() + " REP" : data.setDone.getReps() + " REPS");
            }
            weight = data.setDone.getWeight();
            valueWeight.setText(IString.getNumber(weight));
            labelWeight.setText(unit);
            if (!isSuperSet) {
                // The checked state is set through runOnUiThread, which runs at once when already
                // on the UI thread. setChecked does not fire the OnClickListener, so nothing is
                // saved here.
                data.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkBox.setChecked(true);
                        layoutOne.setBackgroundColor(ContextCompat.getColor(data.context, R.color.gray_1));
                    }
                });
            }
        }
    }

    /**
     * Forwards to the listener unchanged. It throws NullPointerException if setOnItemClickListener
     * was not called first.
     */
    public void actionOnItem(View v, int parentSet, int set, boolean expand) {
        clickListener.onItem(v, parentSet, set, expand);
    }

    public void setOnItemClickListener(final OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks to the screen that hosts the rows. onItem asks to expand a set; onItemSave carries
     * the values of this row and its child rows; onskypBreak follows the confirmed skip-rest
     * dialog.
     */
    public interface OnItemClickListener {
        void onItem(View v, int parent, int posicion, boolean expand);

        void onItemSave(View v, UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> dataSuper);

        void onskypBreak();
    }

    /**
     * Inputs for one row. position and positionSuper are the one-based numbers shown to the user,
     * and parentPosition is passed back unchanged in onItem.
     */
    public static class Data {
        public int idDaily;
        Activity context;
        public Workout workout;
        public Set set;
        int positionSuper;
        public Exercise exercise;
        public SetComplete setDone;
        public SetComplete setDoneBefore;
        int position;
        int parentPosition;
        boolean disableInput;
        public boolean enabledOnlyCurrent, showTimer, timerInited, isRecommendedWeightFast;

        public boolean isFocus;

        /**
         * Uses the planned set, or the completed set's plan when there is none. It returns true
         * for any positive seconds value, and needs at least one of set and setDone to be
         * non-null.
         */
        public boolean isSetWithSeconds() {
            Set set = this.set == null ? setDone.getSet() : this.set;
            return set.getSeconds() > 0;
        }

        /**
         * This overload leaves isFocus at false, so rows built with it inflate the normal layout.
         */
        public Data(Activity context, int idDaily, Workout workout, Set set, Exercise exercise, SetComplete setDone, SetComplete setDoneBefore, int position, int positionSuper, int parentPosition, boolean disableInput, boolean enabledOnlyCurrent, boolean showTimer, boolean timerInited, boolean isRecommendedWeightFast) {
            if (DEBUG)
                Log.d("TEST", "position = " + position + " positionSuper = " + positionSuper + " parentPosition = " + parentPosition);
            this.idDaily = idDaily;
            this.context = context;
            this.workout = workout;
            this.set = set;
            this.positionSuper = positionSuper;
            this.exercise = exercise;
            this.setDone = setDone;
            this.setDoneBefore = setDoneBefore;
            this.position = position;
            this.parentPosition = parentPosition;
            this.disableInput = disableInput;
            this.enabledOnlyCurrent = enabledOnlyCurrent;
            this.showTimer = showTimer;
            this.timerInited = timerInited;
            this.isRecommendedWeightFast = isRecommendedWeightFast;
        }

        public Data(Activity context, int idDaily, Workout workout, Set set, Exercise exercise, SetComplete setDone, SetComplete setDoneBefore, int position, int positionSuper, int parentPosition, boolean disableInput, boolean enabledOnlyCurrent, boolean showTimer, boolean timerInited, boolean isRecommendedWeightFast, boolean isFocus) {
            if (DEBUG)
                Log.d("TEST", "position = " + position + " positionSuper = " + positionSuper + " parentPosition = " + parentPosition);
            this.idDaily = idDaily;
            this.context = context;
            this.workout = workout;
            this.set = set;
            this.positionSuper = positionSuper;
            this.exercise = exercise;
            this.setDone = setDone;
            this.setDoneBefore = setDoneBefore;
            this.position = position;
            this.parentPosition = parentPosition;
            this.disableInput = disableInput;
            this.enabledOnlyCurrent = enabledOnlyCurrent;
            this.showTimer = showTimer;
            this.timerInited = timerInited;
            this.isRecommendedWeightFast = isRecommendedWeightFast;
            this.isFocus = isFocus;
        }
    }


    /**
     * Static so it can fill any given set of views. It writes the recommended weight, reps or
     * seconds, and the RPE and RIR values, straight into the passed TextViews, and returns the
     * numbers in a Result.
     */
    public static Result recommended(Data data, String unit, List<String> spinnerArrayRPE, List<String> spinnerArrayRIR, TextView valueWeight, TextView labelWeight, TextView valueReps, TextView labelRM, TextView valueRpe, TextView valueRir) {
        if (DEBUG) Log.e("TEST", "recommended");
        Result result = new Result();
        final User user = User.getCurrent();

        // With the user's last-routine weight option on, the weight and reps come from
        // initWeightAfter and initRepsOrSecondsAfter. When the latter returns null, it falls back
        // to the previous record and then to initRepsOrSecondsAfterWhitoutNull.
        if (user.isWeightLastRoutine()) {
            result.weight = LogicalUseWorkoutSet.initWeightAfter(data.set);
            valueWeight.setText(IString.getNumber(result.weight));

            if (DEBUG) Log.e("TEST", "recommended 0 " + data.set.getNumber());
            LogicalUseWorkoutSet.ResultInitRepsOrSecondsAfter resultLogicRepsOrSeconds = LogicalUseWorkoutSet.initRepsOrSecondsAfter(data.set);
            if (resultLogicRepsOrSeconds != null) {
                result.value = resultLogicRepsOrSeconds.value;
                if (DEBUG) Log.e("TEST", "recommended 1 " + data.exercise.getTitle());
                valueReps.setText(IString.getInteger(result.value));

                valueWeight.setText(IString.getNumber(result.weight));
                if (resultLogicRepsOrSeconds.isSeconds) {
                    result.repsSec = resultLogicRepsOrSeconds.repsWithMin;
                }

                labelWeight.setText(unit);

                if (resultLogicRepsOrSeconds.whitRM) {
                    labelRM.setText("%1RM");
                } else {
                    labelWeight.setText(unit);
                }
                valueRpe.setText(resultLogicRepsOrSeconds.rpe == 0 ? " - " : spinnerArrayRPE.get(resultLogicRepsOrSeconds.rpe));
                valueRir.setText(resultLogicRepsOrSeconds.rpe == 0 || resultLogicRepsOrSeconds.rpe == 2 ? " - " : spinnerArrayRIR.get(resultLogicRepsOrSeconds.rir));
            } else {
                if (data.setDoneBefore != null) {
                    if (DEBUG) Log.e("TEST", "recommended 2 " + data.exercise.getTitle());
                    LogicalUseWorkoutSet.ResultInitSetDoneBefore initSetDoneBefore = LogicalUseWorkoutSet.initSetDoneBeforeRepsOrSecs(data.setDoneBefore, data.set);

                    // The reps-or-seconds and reps values are cast to int, so any fraction is
                    // dropped.
                    result.value = (int) initSetDoneBefore.valueRepsSecs;
                    valueReps.setText(IString.getInteger(result.value));

                    if (initSetDoneBefore.whitSeconds) {
                        result.repsSec = (int) initSetDoneBefore.reps;
                    }

                    result.weight = initSetDoneBefore.weigth;
                    valueWeight.setText(IString.getNumber(result.weight));
                    if (initSetDoneBefore.whitRM) {
                        labelRM.setText("%1RM");
                    } else {
                        labelWeight.setText(unit);
                    }
                    valueRpe.setText(data.setDoneBefore.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.setDoneBefore.getRpe()));
                    valueRir.setText(data.setDoneBefore.getRpe() == 0 || data.setDoneBefore.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.setDoneBefore.getRir()));
                } else {
                    if (DEBUG) Log.e("TEST", "recommended 3 " + data.exercise.getTitle());
                    LogicalUseWorkoutSet.ResultInitRepsOrSecondsAfter result2 = LogicalUseWorkoutSet.initRepsOrSecondsAfterWhitoutNull(data.set);
                    result.value = result2.value;
                    valueReps.setText(IString.getInteger(result.value));

                    if (result2.isSeconds) {
                        result.repsSec = result2.repsWithMin;
                    }

                    labelWeight.setText(unit);

                    if (result2.whitRM) {
                        labelRM.setText("%1RM");
                    } else {
                        labelWeight.setText(unit);
                    }

                    valueRpe.setText(result2.rpe == 0 ? " - " : spinnerArrayRPE.get(result2.rpe));
                    valueRir.setText(result2.rpe == 0 || result2.rpe == 2 ? " - " : spinnerArrayRIR.get(result2.rir));
                }
            }
        } else {
            // With the option off, the previous record is used when present, and the plan's
            // defaults otherwise.
            if (data.setDoneBefore != null) {
                if (DEBUG) Log.e("TEST", "recommended 4 " + data.exercise.getTitle());
                LogicalUseWorkoutSet.ResultInitSetDoneBefore initSetDoneBefore = LogicalUseWorkoutSet.initSetDoneBeforeRepsOrSecs(data.setDoneBefore, data.set);
                result.value = (int) initSetDoneBefore.valueRepsSecs;
                valueReps.setText(IString.getInteger(result.value));

                if (initSetDoneBefore.whitSeconds) {
                    result.repsSec = (int) initSetDoneBefore.reps;
                }

                if (initSetDoneBefore.whitRM) {
                    labelRM.setText("%1RM");
                } else {
                    labelWeight.setText(unit);
                }
                result.weight = initSetDoneBefore.weigth;
                valueWeight.setText(IString.getNumber(result.weight));
                valueRpe.setText(data.setDoneBefore.getRpe() == 0 ? " - " : spinnerArrayRPE.get(data.setDoneBefore.getRpe()));
                valueRir.setText(data.setDoneBefore.getRpe() == 0 || data.setDoneBefore.getRpe() == 2 ? " - " : spinnerArrayRIR.get(data.setDoneBefore.getRir()));
            } else {
                if (DEBUG) Log.e("TEST", "recommended 5 " + data.exercise.getTitle());
                LogicalUseWorkoutSet.ResultInitRepsOrSecondsAfter resultInitRepsOrSecondsAfter = LogicalUseWorkoutSet.initRepsOrSecondsAfterWhitoutNull(data.set);
                result.value = resultInitRepsOrSecondsAfter.value;
                valueReps.setText("" + IString.getInteger(result.value));

                if (resultInitRepsOrSecondsAfter.isSeconds) {
                    result.repsSec = resultInitRepsOrSecondsAfter.repsWithMin;
                }

                // In this branch result.weight is never assigned and keeps its default 0. Only the
                // label changes, with "%1RM" for plans that have an RM percentage.
                if (data.set.getRm() <= 0) {
                    valueWeight.setText("" + IString.getNumber(result.weight));
                    labelWeight.setText(unit);
                } else {
                    valueWeight.setText("" + IString.getNumber(result.weight));
                    labelWeight.setText("%1RM");
                }

                valueRpe.setText(resultInitRepsOrSecondsAfter.rpe == 0 ? " - " : spinnerArrayRPE.get(resultInitRepsOrSecondsAfter.rpe));
                valueRir.setText(resultInitRepsOrSecondsAfter.rpe == 0 || resultInitRepsOrSecondsAfter.rpe == 2 ? " - " : spinnerArrayRIR.get(resultInitRepsOrSecondsAfter.rir));
            }
        }
        return result;
    }

    /**
     * Numbers produced by recommended. Every field defaults to 0, so any value a branch does not
     * set, such as repsSec for a rep-based set, stays 0.
     */
    public static class Result {
        float weight = 0;
        int value = 0;
        int repsSec = 0;
    }
}
