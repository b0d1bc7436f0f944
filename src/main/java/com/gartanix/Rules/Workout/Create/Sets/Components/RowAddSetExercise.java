/*
 * Builds one editable row for a set of a workout being created and binds its controls to a
 * Realm-managed Set. The constructor inflates the layout and wires the listeners. It then loads
 * the set's stored values into the controls and only then sets inited, so the setChecked and
 * setText calls made while loading do not write back to the set. The toggle listeners switch
 * between reps and seconds and between weight and an RM value, store defaults in a transaction,
 * and show or hide the RPE/RIR label. The text watchers save typed numbers, and initRM later
 * reselects RM for a row whose calculator was opened.
 */
package com.gartanix.Rules.Workout.Create.Sets.Components;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.R;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.List;

public class RowAddSetExercise extends LinearLayout {

    /**
     * Taken from the set, so every write below goes through a begin/commit pair on the realm that
     * manages that set.
     */
    private Realm realm;
    private Activity activity;
    /**
     * Stays false while the constructor loads values; every listener checks it first, so loading
     * never overwrites the set.
     */
    private boolean inited = false;
    private String strUnit;
    /**
     * Decides whether the RPE/RIR label and value are shown (VISIBLE or INVISIBLE) or removed
     * (GONE), and whether they open the picker.
     */
    private boolean isAdvance = false;
    public ImageView imageView;
    public TextView txtSet, valueRrpRir;
    public EditText valueReps, valueWeight;
    public RadioButton optionWeight, optionPercent, optionReps, optionTime;
    public RadioGroup radioGroupRS, radioGroupKGP;
    public LinearLayout viewSuperSet;
    public View labelRPERIR;
    /**
     * Row position, matched against Globals.statusSet[0] in initRM.
     */
    public int numberSet;
    public int idExercise;
    /**
     * Labels indexed by the set's rpe value; index 0 is shown whenever rpe is reset to 0.
     */
    public List<String> list;

    /**
     * The set must be managed by a realm, because its realm is read and used for all writes;
     * position is shown as the set number.
     */
    public RowAddSetExercise(final Activity activity,boolean isUser, int idExercise, final Set set, final int position, boolean isAdvance, boolean isCalendar, String strUnit) {
        super(activity);
        LayoutInflater from = LayoutInflater.from(activity);
        from.inflate(R.layout.row_view_sets, this, true);
        this.idExercise = idExercise;
        numberSet = position;
        realm = set.getRealm();
        this.activity = activity;
        list = RPEExercise.getRIRERP(activity);
        this.strUnit = strUnit;
        this.isAdvance = isAdvance;
        viewSuperSet = findViewById(R.id.viewSuperSet);
        valueRrpRir = findViewById(R.id.valueRrpRir);
        labelRPERIR = findViewById(R.id.labelRPERIR);
        txtSet = findViewById(R.id.txtSet);
        optionWeight = findViewById(R.id.optionWeight);
        optionWeight.setText( strUnit );
        optionPercent = findViewById(R.id.optionPercent);
        optionReps = findViewById(R.id.optionReps);
        optionTime = findViewById(R.id.optionTime);
        valueReps = findViewById(R.id.valueSet);
        valueReps.setSelectAllOnFocus(true);
        valueWeight = findViewById(R.id.valueWeight);
        valueWeight.setSelectAllOnFocus(true);
        radioGroupRS=findViewById(R.id.radioGroupRS);
        radioGroupKGP=findViewById(R.id.radioGroupKGP);

        txtSet.setText(""+ position);
        // The set's rpe must be a valid index into list.
        valueRrpRir.setText(list.get( set.getRpe() ));
        radioGroupRS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if( inited ) {

                    RadioButton radioButton = group.findViewById(checkedId);
                    // Tag "0" is the reps option and tag "1" the time option, matching the
                    // optionReps check in the reps watcher.
                    Integer checkedValue = Integer.valueOf("" + radioButton.getTag());
                    RadioButton option0 = group.findViewWithTag("0");
                    RadioButton option1 = group.findViewWithTag("1");

                    option0.setTextColor( checkedValue == 0 ? ContextCompat.getColor(group.getContext(), R.color.white) : ContextCompat.getColor(group.getContext(), R.color.gray_3) );
                    option1.setTextColor( checkedValue == 1 ? ContextCompat.getColor(group.getContext(), R.color.white) : ContextCompat.getColor(group.getContext(), R.color.gray_3) );

                    if (checkedValue == 0) {
                        realm.beginTransaction();
                        // Reps 0 with seconds -1 marks reps mode; the constructor treats reps
                        // below 0 as time mode.
                        set.setReps(0);
                        set.setSeconds(-1);
                        realm.commitTransaction();

                        // RPE/RIR is offered again only when no RM value is active.
                        if( isAdvance && set.getRm() <= 0) {
                            valueRrpRir.setVisibility( VISIBLE );
                            labelRPERIR.setVisibility( VISIBLE );
                        }

                        valueReps.setText("0");
                    } else {
                        realm.beginTransaction();
                        // Time mode stores reps -1 and a 60-second default, and clears rir and rpe
                        // because the RPE label is hidden for timed sets.
                        set.setReps(-1);
                        set.setSeconds(60);
                        set.setRir(0);
                        set.setRpe(0);
                        realm.commitTransaction();

                        if( isAdvance ) {
                            valueRrpRir.setVisibility(INVISIBLE);
                            labelRPERIR.setVisibility(INVISIBLE);
                            valueRrpRir.setText(list.get(0));
                        }
                        valueReps.setText("60");
                    }

                }

            }
        });

        radioGroupKGP.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if( inited ) {

                    // Set when the calculator dialog is offered and the selection is put back, so
                    // the colour and input-type update below is skipped.
                    boolean calculator=false;

                    RadioButton radioButton = group.findViewById(checkedId);
                    Integer checkedValue = Integer.valueOf("" + radioButton.getTag());

                    // Tag "0" is the weight option: weight 0 and rm -1 mean no RM, which the
                    // constructor reads as weight mode.
                    if (checkedValue == 0) {

                        realm.beginTransaction();
                        set.setWeight(0.0f);
                        set.setRm(-1);
                        realm.commitTransaction();

                        valueWeight.setText("0.0");

                        // Reps of 0 or more means reps mode, where RPE/RIR applies; time mode only
                        // reserves the space in advance mode.
                        if( set.getReps() >= 0 ) {
                            valueRrpRir.setVisibility( isAdvance ? VISIBLE : GONE );
                            labelRPERIR.setVisibility( isAdvance ? VISIBLE : GONE );
                        }else {
                            valueRrpRir.setVisibility( isAdvance ? INVISIBLE : GONE );
                            labelRPERIR.setVisibility( isAdvance ? INVISIBLE : GONE );
                        }
                    } else {

                        Exercise exercise = !isUser ? Exercise.getExerciseApp(idExercise) : Exercise.getExerciseUser( idExercise );
                        RMExercise rm = exercise.getRM();
                        long records = SetComplete.getCountDone( exercise );

                        // The calculator is offered only when the exercise has neither an RM nor
                        // any completed records; otherwise RM mode is applied directly.
                        if( rm == null && records == 0 ) {
                            DialogCustom.showQuestion(activity.getString(R.string.you_do_not_have_the_rm_carculated_in_this_exercise), activity.getString(R.string.calculate), activity, new DialogCustom.OnClickAccept() {
                                @Override
                                public void accept() {
                                    Globals globals = Globals.getInstance();

                                    if( globals != null ) {
                                        // Records this row's position and exercise so initRM can
                                        // reselect RM for this row after the calculator.
                                        globals.statusSet[0] = position;
                                        globals.statusSet[1] = idExercise;
                                    }


                                    ViewCalculatorRM.show( exercise, activity );

                                }
                            });

                            // Checking the weight option again runs this listener through the
                            // tag-"0" branch, which stores weight 0 and rm -1 and shows "0.0".
                            setChecked( true, radioGroupKGP);
                            // selection is reverted; colors were already set by setChecked
                            calculator = true;

                        }else{
                            // Maps reps to an RM_BY_REPS index: 5 reps gives index 4; 0 reps, a
                            // timed set (reps -1 gives -2) or 16 reps falls outside 0..14 and
                            // stores 80.
                            int rms = set.getReps() - 1;

                            realm.beginTransaction();
                            // Weight -1 marks RM mode; the constructor shows a weight of -1 as 0.
                            set.setWeight(-1f);

                            set.setRm( (rms >= 0 && rms < 15) ? RMExercise.RM_BY_REPS[rms] : 80 );
                            set.setRir(0);
                            set.setRpe(0);
                            realm.commitTransaction();

                            if( isAdvance ) {
                                valueRrpRir.setVisibility( INVISIBLE );
                                labelRPERIR.setVisibility( INVISIBLE );
                                valueRrpRir.setText(list.get(0));
                            }

                            valueWeight.setText(  (rms >= 0 && rms < 15) ? "" + RMExercise.RM_BY_REPS[rms] : "80" );
                        }
                    }

                    if( !calculator ) {
                        RadioButton option0 = group.findViewWithTag("0");
                        RadioButton option1 = group.findViewWithTag("1");

                        option0.setTextColor(checkedValue == 0 ? ContextCompat.getColor(group.getContext(), R.color.white) : ContextCompat.getColor(group.getContext(), R.color.gray_3));
                        option1.setTextColor(checkedValue == 1 ? ContextCompat.getColor(group.getContext(), R.color.white) : ContextCompat.getColor(group.getContext(), R.color.gray_3));

                        // The RM field takes plain integers, matching the integer parse in the
                        // weight watcher.
                        valueWeight.setInputType( checkedValue == 0 ? 12290 : InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });

        valueReps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Only typing in the focused field is saved; setText calls from the listeners and
                // the constructor happen without this focus and are ignored.
                if( activity.getCurrentFocus() == valueReps) {

                    if (inited) {

                        realm.beginTransaction();

                        if (optionReps.isChecked()) {
                            // Empty text stores 0; the reps option decides whether the number goes
                            // to reps or to seconds.
                            set.setReps(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                        } else {
                            set.setSeconds(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                        }
                        realm.commitTransaction();

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        valueWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if( activity.getCurrentFocus() == valueWeight) {
                    if (inited) {

                        realm.beginTransaction();

                        if (optionWeight.isChecked()) {
                            // In weight mode the text is stored as a float weight, otherwise as an
                            // integer RM.
                            set.setWeight(!s.toString().isEmpty() && !s.toString().equals("") ? IFloat.parseFloat(s.toString()) : 0f);
                        } else {
                            set.setRm(!s.toString().isEmpty() && !s.toString().equals("") ? IInteger.parseInteger(s.toString()) : 0);
                        }
                        realm.commitTransaction();


                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The RPE/RIR picker is attached only in advance mode.
        if( this.isAdvance ) {

            OnClickListener listener = v -> {

                DialogCustom.showRPERIR(activity, new DialogCustom.OnClickSelected() {
                    @Override
                    public void selected(int position) {

                        // RIR is derived as position minus 2 and floored at 0: position 5 stores
                        // rpe 5 and rir 3, position 1 stores rir 0.
                        int rir = position - 2;

                        realm.beginTransaction();
                        set.setRpe(position);
                        set.setRir(rir <= -1 ? 0 : rir);
                        realm.commitTransaction();

                        valueRrpRir.setText(list.get(position));

                    }
                }, 0);

            };

            valueRrpRir.setOnClickListener(listener);

            // A local variable that shadows the field and refers to the same view, so the label
            // also opens the picker.
            View labelRPERIR = findViewById(R.id.labelRPERIR);
            labelRPERIR.setOnClickListener(listener);


        }

        // Reps below 0 means time mode, so the field shows seconds and the time option (tag "1")
        // is checked.
        if( set.getReps() < 0 ) {
            valueReps.setText("" + set.getSeconds());
            setChecked( false, radioGroupRS);

            valueRrpRir.setVisibility( isAdvance ? INVISIBLE : GONE );
            labelRPERIR.setVisibility( isAdvance ? INVISIBLE : GONE );
        }else{
            valueReps.setText("" + set.getReps());
            setChecked( true, radioGroupRS);

            if( set.getReps() >= 0 ) {
                valueRrpRir.setVisibility(isAdvance ? VISIBLE : GONE);
                labelRPERIR.setVisibility(isAdvance ? VISIBLE : GONE);
            }
        }

        // Runs after the reps block, so its visibility wins: with an RM the RPE/RIR is hidden, and
        // rir and rpe are cleared in the stored set.
        if( set.getRm() > 0  ) {
            valueWeight.setText("" + set.getRm());
            setChecked( false, radioGroupKGP);

            valueRrpRir.setVisibility( isAdvance ? INVISIBLE : GONE );
            labelRPERIR.setVisibility( isAdvance ? INVISIBLE : GONE );

            realm.beginTransaction();
            set.setRir(0);
            set.setRpe(0);
            realm.commitTransaction();

        }else{
            // A weight unit of -1, the RM-mode marker, is shown as 0.
            valueWeight.setText(IString.getFloatFormatt(set.getWeightUnit() == -1.0f ? 0.0f : set.getWeightUnit()));
            setChecked( true, radioGroupKGP);

            if( set.getReps() >= 0 ) {
                valueRrpRir.setVisibility(isAdvance ? VISIBLE : GONE);
                labelRPERIR.setVisibility(isAdvance ? VISIBLE : GONE);
            }
        }

        // Set last, so the listeners only react to changes made after loading.
        inited = true;

    }

    /**
     * Meant to be called when the row is shown again: if Globals points at this row and exercise,
     * RM is reselected. Setting inited first makes the listener run its RM branch, which either
     * applies the now available RM or offers the calculator again.
     */
    public void initRM(){

        Globals globals = Globals.getInstance();

        if( globals != null && globals.statusSet[0] == numberSet && globals.statusSet[1] == idExercise ) {
            inited = true;
            setChecked( false, radioGroupKGP);
        }

    }

    /**
     * Appends a nested superset row to viewSuperSet, passing on this row's advance flag, unit and
     * RPE labels.
     */
    public void addSuperset(boolean isUser, int idExercise, Set set, int position){
        RowSuperSetExercise rowSuperSetExercise = new RowSuperSetExercise( activity,isUser,idExercise,position, set, isAdvance, strUnit, list);
        viewSuperSet.addView(rowSuperSetExercise);
    }

    /**
     * True checks the tag "0" option and highlights it in white, the other in gray; false does the
     * reverse. When inited is true this also fires the group's listener.
     */
    public void setChecked(boolean value, RadioGroup radioGroup ){
        RadioButton option0 = radioGroup.findViewWithTag("0");
        RadioButton option1 = radioGroup.findViewWithTag("1");

        option0.setChecked(value);
        option1.setChecked(!value);

        option0.setTextColor( value ? ContextCompat.getColor(radioGroup.getContext(), R.color.white) : ContextCompat.getColor(radioGroup.getContext(), R.color.gray_3) );
        option1.setTextColor( !value ? ContextCompat.getColor(radioGroup.getContext(), R.color.white) : ContextCompat.getColor(radioGroup.getContext(), R.color.gray_3) );

    }

}
