/*
 * A LinearLayout row that edits one Realm-managed Set inside a superset: one toggle picks reps or
 * seconds, another picks a plain weight or an RM value, and in advanced mode an RPE/RIR picker is
 * shown. The constructor inflates the layout, attaches the toggle, text and picker listeners, then
 * fills the views from the stored set, and sets inited only at the very end. Every listener checks
 * inited, so the seeding calls write nothing back. Each user change is saved in its own short
 * Realm transaction on the set's realm. Within each radio group, the options are told apart by
 * their tags "0" and "1".
 */
package com.gartanix.Rules.Workout.Create.Sets.Components;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.Set;
import com.gartanix.R;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.List;

public class RowSuperSetExercise extends LinearLayout {

    public RadioButton optionPercent, optionWeight, optionReps, optionTime;
    public EditText valueReps, valueWeight;
    public TextView valueRrpRir;
    public View labelRPERIR;
    public RadioGroup radioGroupRS, radioGroupKGP;
    /**
     * Taken from the set itself, so every transaction below runs on the realm that manages that
     * set.
     */
    private Realm realm;
    private Activity activity;
    /**
     * Stays false while the constructor seeds the views, so checks and setText calls made then do
     * not reach Realm.
     */
    private boolean inited = false;

    /**
     * The set must be managed by a Realm, because getRealm supplies the realm. rpeLabels must have
     * an entry at the set's current rpe and at index 0.
     */
    public RowSuperSetExercise(final Activity context, final boolean isUser, final int idExercise, int key, final Set set, final boolean isAdvance, String optionWeightText, final List<String> rpeLabels) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.row_view_super_set_exercise, this, true);
        realm = set.getRealm();
        activity = context;

        valueReps = findViewById(R.id.valueSet);
        valueReps.setSelectAllOnFocus(true);
        valueWeight = findViewById(R.id.valueWeight);
        valueWeight.setSelectAllOnFocus(true);
        valueWeight.setSelectAllOnFocus(true);

        optionWeight = findViewById(R.id.optionWeight);
        optionWeight.setText(optionWeightText);
        optionPercent = findViewById(R.id.optionPercent);
        optionReps = findViewById(R.id.optionReps);
        optionTime = findViewById(R.id.optionTime);
        radioGroupRS = findViewById(R.id.radioGroupRS);
        radioGroupKGP = findViewById(R.id.radioGroupKGP);
        valueRrpRir = findViewById(R.id.valueRrpRir);

        labelRPERIR = findViewById(R.id.labelRPERIR);

        // The rpe value is used directly as an index into rpeLabels.
        valueRrpRir.setText(rpeLabels.get(set.getRpe()));

        // Tag "0" is reps mode and tag "1" is seconds mode. The unused counter is stored as -1,
        // and the seeding code below reads reps < 0 as seconds mode.
        radioGroupRS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroupRS, int i) {

                if (inited) {
                    // The tag is turned into a string and parsed, so each option's tag must read
                    // "0" or "1".
                    Integer value = new Integer("" + radioGroupRS.findViewById(i).getTag());

                    if (value == 0) {
                        realm.beginTransaction();
                        set.setReps(0);
                        set.setSeconds(-1);
                        realm.commitTransaction();
                        // RPE/RIR comes back only in advanced mode and only when the set is not
                        // RM-based, since rm > 0 hides it.
                        if (isAdvance && set.getRm() <= 0) {
                            valueRrpRir.setVisibility(VISIBLE);
                            labelRPERIR.setVisibility(VISIBLE);
                        }
                        valueReps.setText("0");
                    } else {
                        // Switching to seconds starts at 60 and clears RIR and RPE, because the
                        // effort fields are hidden in this mode.
                        realm.beginTransaction();
                        set.setReps(-1);
                        set.setSeconds(60);
                        set.setRir(0);
                        set.setRpe(0);
                        realm.commitTransaction();

                        if (isAdvance) {
                            valueRrpRir.setVisibility(INVISIBLE);
                            labelRPERIR.setVisibility(INVISIBLE);
                            valueRrpRir.setText(rpeLabels.get(0));
                        }

                        valueReps.setText("60");
                    }

                    // The selected option is drawn white and the other gray_3, the same colours
                    // setChecked uses.
                    RadioButton option1 = radioGroupRS.findViewWithTag("0");
                    RadioButton option2 = radioGroupRS.findViewWithTag("1");

                    option1.setTextColor(value == 0 ? ContextCompat.getColor(radioGroupRS.getContext(), R.color.white) : ContextCompat.getColor(radioGroupRS.getContext(), R.color.gray_3));
                    option2.setTextColor(value == 1 ? ContextCompat.getColor(radioGroupRS.getContext(), R.color.white) : ContextCompat.getColor(radioGroupRS.getContext(), R.color.gray_3));
                }
            }
        });

        // Tag "0" stores a plain weight, with rm set to -1. Tag "1" stores an RM value, with
        // weight set to -1, but only if the exercise already has an RM.
        radioGroupKGP.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroupKGP, int i) {

                if (inited) {

                    Integer value = new Integer("" + radioGroupKGP.findViewById(i).getTag());

                    boolean updated = false;

                    if (value == 0) {
                        realm.beginTransaction();
                        set.setWeight(0);
                        set.setRm(-1);
                        realm.commitTransaction();
                        valueWeight.setText("0.0");

                        // The RPE/RIR row is shown only when the set counts reps; in seconds mode
                        // it stays hidden.
                        if (set.getReps() >= 0) {
                            valueRrpRir.setVisibility(isAdvance ? VISIBLE : GONE);
                            labelRPERIR.setVisibility(isAdvance ? VISIBLE : GONE);
                        } else {
                            valueRrpRir.setVisibility(isAdvance ? INVISIBLE : GONE);
                            labelRPERIR.setVisibility(isAdvance ? INVISIBLE : GONE);
                        }

                        updated = true;
                    } else {

                        final Exercise exercise;

                        // The exercise is looked up in the user or the app catalogue, depending on
                        // isUser.
                        if(isUser){
                            exercise = Exercise.getExerciseUser(idExercise);
                        }else{
                            exercise = Exercise.getExerciseApp(idExercise);
                        }

                        // With no RM yet, the user is offered the calculator, and the toggle is
                        // set back to weight mode without saving anything.
                        if (exercise.getRM() == null) {
                            DialogCustom.showQuestion(activity.getString(R.string.you_do_not_have_the_rm_carculated_in_this_exercise), activity.getString(R.string.calculate), activity, new DialogCustom.OnClickAccept() {
                                @Override
                                public void accept() {
                                    ViewCalculatorRM.show(exercise, activity);
                                }
                            });
                            // Reverts the selection to the tag "0" option. inited is cleared
                            // meanwhile, so this listener does not store weight 0 and rm -1.
                            inited = false;
                            setChecked(true, radioGroupKGP);
                            inited = true;
                        } else {

                            // Reps are turned into a zero-based index into RM_BY_REPS. For
                            // example, 5 reps gives index 4. Reps of 0, or -1 in seconds mode,
                            // give a negative index, and 16 or more reps give 15 or more. Each of
                            // those falls back to 80.
                            int reps = set.getReps() - 1;

                            realm.beginTransaction();

                            set.setWeight(-1);
                            set.setRm(reps >= 0 && reps < 15 ? RMExercise.RM_BY_REPS[reps] : 80);
                            set.setRir(0);
                            set.setRpe(0);

                            realm.commitTransaction();

                            if (isAdvance) {
                                valueRrpRir.setVisibility(INVISIBLE);
                                labelRPERIR.setVisibility(INVISIBLE);
                                valueRrpRir.setText(rpeLabels.get(0));
                            }

                            // The field shows the same value that was just stored as rm, so the
                            // text matches the set.
                            valueWeight.setText(reps >= 0 && reps < 15 ? RMExercise.RM_BY_REPS[reps] + "" : 80 + "");

                            updated = true;
                        }
                    }

                    // updated stays false only on the no-RM path, where setChecked has already
                    // recoloured the options.
                    if (updated) {
                        RadioButton option1 = radioGroupKGP.findViewWithTag("0");
                        RadioButton option2 = radioGroupKGP.findViewWithTag("1");

                        option1.setTextColor(value == 0 ? ContextCompat.getColor(radioGroupKGP.getContext(), R.color.white) : ContextCompat.getColor(radioGroupKGP.getContext(), R.color.gray_3));
                        option2.setTextColor(value == 1 ? ContextCompat.getColor(radioGroupKGP.getContext(), R.color.white) : ContextCompat.getColor(radioGroupKGP.getContext(), R.color.gray_3));

                        // Weight mode accepts signed decimals, while RM mode accepts whole numbers
                        // only, matching the integer parse in the weight watcher.
                        valueWeight.setInputType(value == 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });

        // Writes only while this field has focus and setup is finished, so text set from code
        // (seeding or a toggle change) is not saved again. Each keystroke commits its own
        // transaction.
        valueReps.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (activity.getCurrentFocus() == valueReps && inited) {
                    realm.beginTransaction();

                    if (optionReps.isChecked()) {
                        // Which field the number goes to depends on the toggle: reps when reps is
                        // checked, otherwise seconds. An empty field is stored as 0.
                        set.setReps(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                    } else {
                        set.setSeconds(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                    }

                    realm.commitTransaction();
                }
            }
        });

        valueWeight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (activity.getCurrentFocus() == valueWeight && inited) {
                    realm.beginTransaction();

                    // A weight is parsed as a float, an RM as an integer. An empty field stores 0.
                    if (optionWeight.isChecked()) {
                        set.setWeight(!s.toString().isEmpty() && !s.toString().equals("") ? IFloat.parseFloat(s.toString()) : 0);
                    } else {
                        set.setRm(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                    }

                    realm.commitTransaction();
                }
            }
        });

        // RPE / RIR
        if (!isAdvance) {
            // Outside advanced mode the RPE/RIR row takes no space at all.
            valueRrpRir.setVisibility(View.GONE);
            findViewById(R.id.labelRPERIR).setVisibility(View.GONE);
        } else {
            valueRrpRir.setVisibility(View.VISIBLE);
            findViewById(R.id.labelRPERIR).setVisibility(View.VISIBLE);

            View.OnClickListener clickable = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogCustom.showRPERIR(context, new DialogCustom.OnClickSelected() {
                        @Override
                        public void selected(int index) {
                            // The chosen index is stored as rpe, and rir is the index minus two,
                            // never below 0. Index 5 gives rpe 5 and rir 3, and index 1 gives rpe
                            // 1 and rir 0. The label is taken from the same index.
                            index = index - 2;
                            realm.beginTransaction();
                            set.setRpe(index + 2);
                            set.setRir(index <= -1 ? 0 : index);
                            realm.commitTransaction();
                            valueRrpRir.setText(rpeLabels.get(index + 2));
                        }
                    }, 0);
                }
            };

            // The value and its label open the same picker.
            valueRrpRir.setOnClickListener(clickable);
            findViewById(R.id.labelRPERIR).setOnClickListener(clickable);
        }

        // A negative reps value means the set is timed, so the field shows seconds and the seconds
        // option is selected.
        if (set.getReps() < 0) {
            valueReps.setText("" + set.getSeconds());
            setChecked(false, radioGroupRS);
            valueRrpRir.setVisibility(isAdvance ? INVISIBLE : GONE);
            labelRPERIR.setVisibility(isAdvance ? INVISIBLE : GONE);
        } else {
            valueReps.setText("" + set.getReps());
            setChecked(true, radioGroupRS);

            if (set.getReps() >= 0) {
                valueRrpRir.setVisibility(isAdvance ? VISIBLE : GONE);
                labelRPERIR.setVisibility(isAdvance ? VISIBLE : GONE);
            }
        }

        // An rm above 0 marks RM mode. Building the row then clears the stored RIR and RPE in a
        // transaction, so merely showing the row can change the set.
        if (set.getRm() > 0) {
            valueWeight.setText("" + set.getRm());
            setChecked(false, radioGroupKGP);
            valueRrpRir.setVisibility(isAdvance ? INVISIBLE : GONE);
            labelRPERIR.setVisibility(isAdvance ? INVISIBLE : GONE);

            realm.beginTransaction();
            set.setRir(0);
            set.setRpe(0);
            realm.commitTransaction();
        } else {
            // The stored weight is shown through getWeightUnit, formatted by IString.
            valueWeight.setText("" + IString.getFloatFormatt(set.getWeightUnit()));
            setChecked(true, radioGroupKGP);

            if (set.getReps() >= 0) {
                valueRrpRir.setVisibility(isAdvance ? VISIBLE : GONE);
                labelRPERIR.setVisibility(isAdvance ? VISIBLE : GONE);
            }
        }

        // Set last so that every earlier check and setText stays local to the view.
        inited = true;
    }

    /**
     * true checks the tag "0" option and false checks tag "1", and the two are always set to
     * opposite states. Checking an option fires the group's change listener, which acts only once
     * inited is true.
     */
    public void setChecked(boolean value, RadioGroup radio) {
        RadioButton option1 = radio.findViewWithTag("0");
        RadioButton option2 = radio.findViewWithTag("1");

        option1.setChecked(value);
        option2.setChecked(!value);

        Context context = radio.getContext();
        option1.setTextColor(value ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.gray_3));
        option2.setTextColor(!value ? ContextCompat.getColor(radio.getContext(), R.color.white) : ContextCompat.getColor(radio.getContext(), R.color.gray_3));
    }
}
