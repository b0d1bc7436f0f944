/*
 * Estimates a one-repetition maximum for one exercise from a typed weight, a repetition count and
 * a formula chosen in a spinner, then saves the result. onCreate reads the exercise id and user
 * flag from the intent and loads the exercise. initComponents then loads any stored RMExercise and
 * prefills the fields, and only after that does initActions attach the listeners. Every edit or
 * formula change reruns calculate, which keeps the weight, reps and onerm fields current for the
 * save button. Saving stores a record when needed, starts a sync and returns RESULT_OK with a
 * refresh flag.
 */
package com.gartanix.Rules.RM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Exercise.Detail.Interface.DetailExercise;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class ViewCalculatorRM extends RootActivity implements DetailExercise {

    /**
     * Request code used by the Activity overload of show, so the caller can recognise this
     * screen's result in onActivityResult.
     */
    public static final int REQUEST = 6233;
    public static String REFRESH_LIST_EXERCISE = "REFRESH_LIST_EXERCISE";
    public static String REFRESH_LIST_EXERCISE_ID = "REFRESH_LIST_EXERCISE_ID";

    private boolean isLBs = false;
    private String unit = "";
    private EditText valueWeight, valueReps;
    private float weight, onerm;
    private int reps;
    private Spinner spinnerFormula;
    private List<RulesRM.Formula> list;
    private RulesRM.Formula formulaSelected = null;
    private Exercise exercise;
    private RMExercise rmExercise;
    private int idExercise;
    private boolean isExerciseUser = false;
    private TextView txtTitle;

    /**
     * Starts the calculator for a result. User exercises are passed by their user id with the flag
     * set to true, and app exercises by their app id.
     */
    public static void show(Exercise exercise, Activity activity) {
        Intent intent = new Intent(activity, ViewCalculatorRM.class);
        intent.putExtra(ViewDetailExercise.ID_EXERCISE, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
        intent.putExtra(ViewDetailExercise.IS_EXERCISE_USER, exercise.isUser());
        activity.startActivityForResult(intent, REQUEST);
    }

    /**
     * Puts the same extras as the Activity overload but starts with startActivity, so no result
     * reaches the caller. Passing an Activity selects the other overload.
     */
    public static void show(Exercise exercise, Context context) {
        Intent intent = new Intent(context, ViewCalculatorRM.class);
        intent.putExtra(ViewDetailExercise.ID_EXERCISE, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
        intent.putExtra(ViewDetailExercise.IS_EXERCISE_USER, exercise.isUser());
        context.startActivity(intent);
    }

    private void calculate() {
        // An empty field counts as 0. The field keeps the weight in the user's unit, and the save
        // button stores that unconverted value.
        this.weight = valueWeight.getText().toString().isEmpty() ? 0f : IFloat.parseFloat(valueWeight.getText().toString());
        // formulas work in kilograms: convert pounds in and the result back out
        float weight = isLBs ? this.weight / 2.20462f : this.weight;
        reps = valueReps.getText().toString().isEmpty() ? 0 : IInteger.parseInteger(valueReps.getText().toString());
        // The formula is taken by the spinner's current position in list, so list must already be
        // filled by initComponents.
        onerm = list.get(spinnerFormula.getSelectedItemPosition()).getRM(reps, weight);
        // Example in pounds: 220.462 lb becomes 100 kg, O'Connor with 10 reps gives 125 kg, and
        // that is shown as about 275.6 lb.
        onerm = isLBs ? (onerm * 2.20462f) : onerm;
        TextView valueLiftedWeight = findViewById(R.id.valueLiftedWeight);
        // The result is formatted by IString.getNumber and followed by the unit string from the
        // user's settings.
        valueLiftedWeight.setText(IString.getNumber(onerm) + unit);
    }


    private void initActions() {
        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No record is stored for this exercise yet, so one is created from the current
                // spinner position, reps, weight and result.
                if (rmExercise == null) {
                    // An app id of -1 marks a user exercise, so its user id is stored instead, and
                    // the last argument records which kind it is.
                    rmExercise = new RMExercise(spinnerFormula.getSelectedItemPosition(), reps, weight, onerm, exercise.getIdExercise() == -1 ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.getIdExercise() == -1);
                    rmExercise.save();
                } else {
                    // An existing record is replaced only when one of these values differs.
                    if (rmExercise.getFormula() != spinnerFormula.getSelectedItemPosition()
                            || rmExercise.getWeight() != weight
                            || rmExercise.getReps() != reps
                            || rmExercise.getValue() != onerm
                    ) {
                        rmExercise = new RMExercise(spinnerFormula.getSelectedItemPosition(), reps, weight, onerm, exercise.getIdExercise() == -1 ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.getIdExercise() == -1);
                        rmExercise.save();
                    }

                }
                // Runs after either branch, so the sync, the library refresh marker and the
                // RESULT_OK reply happen even when nothing was saved.
                Sync.getInstance(activity).initSync();
                Globals.getInstance().exerciseLibraryRefresh = exercise;
                Intent returnIntent = new Intent();
                returnIntent.putExtra(REFRESH_LIST_EXERCISE, true);
                setResult(Activity.RESULT_OK, returnIntent);
                close();
            }
        });

        spinnerFormula.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // formulaSelected starts as null, so the first selection callback always computes.
                // After that the comparison uses Formula's inherited equals, which is instance
                // identity, and reselecting the same entry skips the recalculation.
                if (formulaSelected == null || !formulaSelected.equals(list.get(position))) {
                    formulaSelected = list.get(position);
                    calculate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        valueWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every keystroke, parsing both fields again from scratch.
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        valueReps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initComponents() {

        // Loads the saved result by user id for user exercises (app id -1) and by app id
        // otherwise. A null result leaves the fields empty and makes the first save create a
        // record.
        rmExercise = exercise.getIdExercise() == -1 ? RMExercise.getIdExerciseUser(exercise.getIdExerciseUser()) : RMExercise.getIdExercise(exercise.getIdExercise());

        unit = User.getCurrent().getUnitWeight();
        // isLBs is true only when the unit equals User.LB; calculate treats every other unit as
        // kilograms.
        isLBs = unit.equals(User.LB);

        txtTitle = initTextViewMedium(R.id.txtTitle);
        valueReps = findViewById(R.id.valueReps);
        valueWeight = findViewById(R.id.valueWeight);
        valueWeight.setHint(unit);
        txtTitle.setText(exercise.getTitle().toUpperCase());

        spinnerFormula = findViewById(R.id.spinnerFormula);
        // list is assigned inside the call, so the spinner and calculate share the same Formula
        // instances.
        spinnerFormula.setAdapter(new SpinnerAdapter(this,
                android.R.layout.simple_spinner_item,
                list = RulesRM.getFormulas(this)));
        exercise.generateImages(this, findViewById(R.id.viewRoot), R.id.imgBack, R.id.imgFront);


        // Prefilling happens before initActions, so these setText calls fire no TextWatcher, and
        // calculate is called once here instead.
        if (rmExercise != null) {
            valueReps.setText(rmExercise.getReps() + "");
            valueWeight.setText(IString.getNumber(rmExercise.getWeight()) + "");
            spinnerFormula.setSelection(rmExercise.getFormula());
            calculate();
        }
        initActions();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the exercise id and user flag go into this bundle, not the form values.
        outState.putInt(ViewDetailExercise.ID_EXERCISE, idExercise);
        outState.putBoolean(ViewDetailExercise.IS_EXERCISE_USER, isExerciseUser);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it only refreshes these fields; the exercise loaded in
        // onCreate is not reloaded.
        isExerciseUser = savedInstanceState.getBoolean(ViewDetailExercise.IS_EXERCISE_USER);
        idExercise = savedInstanceState.getInt(ViewDetailExercise.ID_EXERCISE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_calculator_rm);

        Bundle data = getIntent().getExtras();
        // Without extras both fields keep their defaults, false and 0; with extras, a missing id
        // falls back to -1.
        if (!data.isEmpty()) {
            isExerciseUser = getIntent().getBooleanExtra(ViewDetailExercise.IS_EXERCISE_USER, false);
            idExercise = getIntent().getIntExtra(ViewDetailExercise.ID_EXERCISE, -1);
        }

        exercise = isExerciseUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        // The exercise is loaded before this point because initComponents reads it for ids, the
        // title and the images.
        init();
        initTitleMedium("");
        initComponents();
    }

    @Override
    public Exercise getExercise() {
        return exercise;
    }


    /**
     * Spinner adapter that shows each Formula's name instead of its toString, using the app's
     * regular font and using text_xs for both padding and text size.
     */
    private static class SpinnerAdapter extends ArrayAdapter {

        private Activity activity;
        private List<RulesRM.Formula> items;

        private SpinnerAdapter(Activity act, int textViewResourceId, List<RulesRM.Formula> items) {
            super(act, textViewResourceId, items);
            activity = act;
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = (TextView) super.getView(position, convertView, parent);
            txt.setText(items.get(position).name);
            // The cast requires the adapter to be built by a RootActivity, which ViewCalculatorRM
            // is.
            txt.setTypeface(((RootActivity) activity).app.getFontRegular());
            txt.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            return txt;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows are styled the same way as the closed spinner view.
            TextView txt = (TextView) super.getDropDownView(position, convertView, parent);
            txt.setText(items.get(position).name);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            txt.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            txt.setTypeface(((RootActivity) activity).app.getFontRegular());
            return txt;
        }
    }
}
