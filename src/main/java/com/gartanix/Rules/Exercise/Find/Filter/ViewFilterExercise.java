/*
 * Shows a screen of toggle chips for muscle group and equipment, plus routine type in routine
 * mode, and writes each toggle straight into the shared Globals singleton as chip positions.
 * Callers open it with show or showRoutine through startActivityForResult and REQUEST, and the
 * "ROUTINE" extra decides which Globals lists are read and written. onCreate builds the chips,
 * then pre-checks them from the stored positions, so reopening the screen shows the earlier
 * selection. Both the filter and the close button return RESULT_OK with a refresh flag, so the
 * caller gets the same result from either button.
 */
package com.gartanix.Rules.Exercise.Find.Filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.flexbox.FlexboxLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

import java.util.List;

/**
 * Filter choices are applied to Globals the moment a chip is toggled, so the result intent only
 * tells the caller to reload, not what was picked.
 */
public class ViewFilterExercise extends RootActivity {
    private Globals globals;
    private Button btnFilter;
    /**
     * Chips are kept in creation order, and a chip's index in its list is the value stored in
     * Globals, so the order from Exercise must stay stable between openings.
     */
    private List<CheckBox> listButtonEquipment;
    private List<CheckBox> listButtonMuscle;
    private List<CheckBox> listButtonTypeRoutine;
    /**
     * Key of the boolean extra put in the result intent in exercise mode; the routine key below is
     * used instead when isRoutine is true.
     */
    public static String REFRESH_FILTER_EXERCISE = "REFRESH_FILTER_EXERCISE";
    public static String REFRESH_FILTER_ROUTINE = "REFRESH_FILTER_ROUTINE";
    /**
     * Request code both launchers pass to startActivityForResult, so the caller can match the
     * result in onActivityResult.
     */
    public static int REQUEST = 7276;
    /**
     * Set from the "ROUTINE" intent extra in initComponentes; it picks the Globals lists and
     * whether the routine-type chips are built.
     */
    private boolean isRoutine = false;

    /**
     * Starts exercise mode: no "ROUTINE" extra is added, so isRoutine later reads its default of
     * false.
     */
    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ViewFilterExercise.class), REQUEST);
    }

    public static void showRoutine(Activity activity) {
        Intent intent = new Intent(activity, ViewFilterExercise.class);
        intent.putExtra("ROUTINE", true);
        activity.startActivityForResult(intent, REQUEST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_filter_exercise);
        init();
        initStatusBarTransparent();
        initTitleWithoutReturn("");
        // initComponentes has to run before initActions, because initActions sets a listener on
        // btnFilter, which is only assigned in initComponentes.
        initComponentes();
        initActions();
    }

    private void initActions() {
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra's value is always true; only the key changes with the mode, so the
                // caller can tell a routine refresh from an exercise refresh.
                if (isRoutine) {
                    Intent intent = new Intent();
                    intent.putExtra(REFRESH_FILTER_ROUTINE, true);
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(REFRESH_FILTER_EXERCISE, true);
                    setResult(RESULT_OK, intent);
                }
                close();
            }
        });
        // The close button repeats the filter button's result, because the selections are already
        // stored in Globals and the caller has to reload either way.
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRoutine) {
                    Intent intent = new Intent();
                    intent.putExtra(REFRESH_FILTER_ROUTINE, true);
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(REFRESH_FILTER_EXERCISE, true);
                    setResult(RESULT_OK, intent);
                }
                close();
            }
        });
    }


    /**
     * Fills the muscle-group FlexboxLayout with chips from Exercise.getButtonGroupMuscle, adds or
     * removes a chip's index in the mode's Globals list on each click, then re-checks the chips
     * whose indexes are already stored.
     */
    private void initButtonsFilterMuscle() {
        FlexboxLayout layout = findViewById(R.id.layoutMuscleGroup);
        listButtonMuscle = Exercise.getButtonGroupMuscle(activity);
        for (int i = 0; i < listButtonMuscle.size(); i++) {
            listButtonMuscle.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox c = (CheckBox) view;
                    // A CheckBox has already toggled its state when onClick runs, so isChecked is
                    // the new state: checked chips get black text and unchecked chips get white.
                    c.setTextColor(c.isChecked() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
                    // Kept as an Integer object, so the remove below gets the value as an Object:
                    // unchecking the third chip removes the value 2, not the element at position
                    // 2.
                    Integer posicion = new Integer(listButtonMuscle.indexOf(c));
                    if (c.isChecked()) {
                        if (isRoutine) {
                            globals.filterMuscleRoutine.add(posicion);
                        } else {
                            globals.filterMuscle.add(posicion);
                        }
                    } else {
                        if (isRoutine) {
                            globals.filterMuscleRoutine.remove(posicion);
                        } else {
                            globals.filterMuscle.remove(posicion);
                        }
                    }
                    // Pulses the chip by adding 0.1 to its scale over 200 ms, then taking 0.1 away
                    // over another 200 ms, so it ends at the scale it started from.
                    c.animate().scaleXBy(0.1F).scaleYBy(0.1F).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    c.animate().scaleXBy(-0.1F).scaleYBy(-0.1F).setDuration(200);
                                }
                            });
                }
            });
            layout.addView(listButtonMuscle.get(i));
        }

        // setChecked does not fire the OnClickListener, so restoring the chips leaves Globals
        // unchanged; every stored index must be below the number of chips, or get throws.
        if (isRoutine) {
            for (Integer index : globals.filterMuscleRoutine) {
                listButtonMuscle.get(index).setChecked(true);
                listButtonMuscle.get(index).setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            for (Integer index : globals.filterMuscle) {
                listButtonMuscle.get(index).setChecked(true);
                listButtonMuscle.get(index).setTextColor(getResources().getColor(R.color.black));
            }
        }


    }

    /**
     * Builds the equipment chips the same way as the muscle chips, using the Globals equipment
     * lists whose field names are spelled filterEqupment.
     */
    private void initButtonsFilterEquipment() {
        FlexboxLayout layout = findViewById(R.id.layoutEquipmentType);
        listButtonEquipment = Exercise.getButtonEquipmentType(activity);
        for (int i = 0; i < listButtonEquipment.size(); i++) {
            listButtonEquipment.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox c = (CheckBox) view;
                    c.setTextColor(c.isChecked() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
                    Integer posicion = new Integer(listButtonEquipment.indexOf(c));
                    if (isRoutine) {
                        if (c.isChecked()) globals.filterEqupmentRoutine.add(posicion);
                        else globals.filterEqupmentRoutine.remove(posicion);
                    } else {
                        if (c.isChecked()) globals.filterEqupment.add(posicion);
                        else globals.filterEqupment.remove(posicion);
                    }
                    c.animate().scaleXBy(0.1F).scaleYBy(0.1F).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    c.animate().scaleXBy(-0.1F).scaleYBy(-0.1F).setDuration(200);
                                }
                            });
                }
            });
            layout.addView(listButtonEquipment.get(i));
        }

        if (isRoutine) {
            for (Integer index : globals.filterEqupmentRoutine) {
                listButtonEquipment.get(index).setChecked(true);
                listButtonEquipment.get(index).setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            for (Integer index : globals.filterEqupment) {
                listButtonEquipment.get(index).setChecked(true);
                listButtonEquipment.get(index).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * Routine-type chips are only created in routine mode; in exercise mode listButtonTypeRoutine
     * stays null, which is why the restore loop below is also behind isRoutine.
     */
    private void initButtonsFilterTypeRoutine() {
        if (isRoutine) {
            findViewById(R.id.layoutRootTypeRoutine).setVisibility(View.VISIBLE);
            FlexboxLayout layout = findViewById(R.id.layoutTypeRoutine);
            listButtonTypeRoutine = RutineProgram.getButtonTypeRoutine(activity);
            for (int i = 0; i < listButtonTypeRoutine.size(); i++) {
                listButtonTypeRoutine.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox c = (CheckBox) view;
                        c.setTextColor(c.isChecked() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
                        Integer posicion = new Integer(listButtonTypeRoutine.indexOf(c));
                        if (isRoutine) {
                            // Both branches write filterTypeRoutine, because this listener is only
                            // attached when isRoutine is true.
                            if (c.isChecked()) globals.filterTypeRoutine.add(posicion);
                            else globals.filterTypeRoutine.remove(posicion);
                        } else {
                            if (c.isChecked()) globals.filterTypeRoutine.add(posicion);
                            else globals.filterTypeRoutine.remove(posicion);
                        }
                        c.animate().scaleXBy(0.1F).scaleYBy(0.1F).setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        c.animate().scaleXBy(-0.1F).scaleYBy(-0.1F).setDuration(200);
                                    }
                                });
                    }
                });
                layout.addView(listButtonTypeRoutine.get(i));
            }
        }

        if (isRoutine) {
            for (Integer index : globals.filterTypeRoutine) {
                listButtonTypeRoutine.get(index).setChecked(true);
                listButtonTypeRoutine.get(index).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * The mode is read before any chips are built, because each builder branches on isRoutine and
     * on which Globals lists it uses.
     */
    private void initComponentes() {
        globals = Globals.getInstance();
        // Defaults to false when the extra is absent, which is how show starts exercise mode.
        isRoutine = getIntent().getBooleanExtra("ROUTINE", false);

        btnFilter = findViewById(R.id.btnFilter);

        initButtonsFilterMuscle();
        initButtonsFilterEquipment();
        // The routine-type section is shown only in routine mode and set to GONE otherwise, so it
        // takes no space on the exercise filter.
        if (isRoutine) {
            findViewById(R.id.layoutRootTypeRoutine).setVisibility(View.VISIBLE);
            initButtonsFilterTypeRoutine();
        } else {
            findViewById(R.id.layoutRootTypeRoutine).setVisibility(View.GONE);
        }
    }

}
