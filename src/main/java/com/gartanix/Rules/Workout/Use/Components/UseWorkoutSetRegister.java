/*
 * A single logging row for one workout set: it inflates a layout, pre-fills reps or seconds,
 * weight and the RIR/RPE spinners from the planned set, a previous set, a stored best or a
 * recommendation, and hands the edited values to a listener when saved. The constructors inflate
 * the layout, bind the views in initCompenents, fill them in initLogic, wire the play icon in
 * initTimerSet and attach the handlers in initActions. The fields weight, value and repsSec follow
 * the edit fields through text watchers, and save reads them back. A superset parent also keeps
 * child rows and saves them together with its own values.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout subclass that inflates its own row layout into itself, so callers add it to a
 * parent like any view; the layout chosen depends on focus mode, timed sets and whether it is a
 * superset row.
 */
public class UseWorkoutSetRegister extends LinearLayout {


    /**
     * Per-row input shared with the static helpers: planned set, done set, previous set, exercise,
     * workout, context and position; setDoneBefore is set to null here when it is not valid.
     */
    private UseWorkoutSet.Data data;
    private Button btnFinishSet,btnCancelSet,btnFatigueMore,btnFatigueLess;
    public TextView labelAMRAPTwo,labelRepsTwo,labelWeightTwo;
    private TextView labelRMTwo,labelRPETwo;
    private Button btnWeightLess, btnWeightMore,btnRepsLess,btnRepsMore,btnSecLess,btnSecMore;
    private TextView btnWeightMore1,btnWeightLess1,btnWeightLess2,btnWeightMore2;
    public EditText valueRepsTwo,valueWeightTwo,valueRepsSecTwo;
    public TextView txtSetTwo;
    /**
     * Current weight, kept equal to the weight field's number by its text watcher and changed
     * directly by the plus and minus buttons.
     */
    private float weight;
    /**
     * value holds the main count field (reps, or seconds for a timed set) and repsSec the
     * secondary field shown only for timed sets; both are ints parsed from the text, with 0 for
     * empty text.
     */
    private int value,repsSec=0;
    private Spinner spinnerRir,spinnerRpe;
    private List<String> spinnerArrayRPE,spinnerArrayRIR;
    private OnItemClickListener clickListener;
    private View viewSuperset,viewRepsSec,viewFatigeLessMore;
    /**
     * Child superset rows created by addSet; save turns each of them into a ReturnData next to
     * this row's own result.
     */
    private List<UseWorkoutSetRegister> listViewAux = new ArrayList<>();
    private boolean isSuperSet=false;
    /**
     * withRir and withRpe are both true when the user setting is on, otherwise they copy the
     * workout flags; with all three false the RIR/RPE block is hidden.
     */
    private boolean optionSettingRIRandRPE,withRir,withRpe;
    /**
     * Guards the Log.e trace calls; this class only reads it.
     */
    private static boolean DEBUG;
    private View layoutMethodWorkout;
    public ImageView imgPlay;
    public TextView valueTimerCount;
    /**
     * These views exist only in the timed focus layout and stay null in every other layout, which
     * is why initActions checks viewReset and viewDone for null.
     */
    public View viewTimerP,viewControls,viewReset,viewDone,viewReps,viewTimer;
    public ImageView rowExerciseimgBody;
    public TextView rowExercisetxtTitle;

    /**
     * Builds a normal or focus row; pos and isSuperSet are used only to decide whether to open the
     * keyboard at the end, and the isSuperSet field keeps its default false here.
     */
    public UseWorkoutSetRegister(UseWorkoutSet.Data data,int pos,boolean isSuperSet) {
        super(data.context);
        // Focus mode takes the set from data.set, or from the done set when editing, and uses the
        // timed layout only when that set has a positive number of seconds.
        if(data.isFocus){
            Set setX=data.set==null?data.setDone.getSet(): data.set;
            if(setX.getSeconds()>0){
                LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_use_focus_time_v2, this, true);
                valueTimerCount=(TextView)findViewById(R.id.valueTimerCount);
                viewTimerP=findViewById(R.id.viewTimerP);
                viewControls=findViewById(R.id.viewControls);
                viewReset=findViewById(R.id.viewReset);
                viewDone=findViewById(R.id.viewDone);
                viewReps=findViewById(R.id.viewReps);
                viewTimer=findViewById(R.id.viewTimer);
            }
            else{
                LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_use_focus_v2, this, true);
            }
            // Both focus layouts hold the exercise title and muscle image; they are filled only
            // when an exercise is attached.
            rowExerciseimgBody=(ImageView)findViewById(R.id.rowExerciseimgBody);
            rowExercisetxtTitle=(TextView)findViewById(R.id.rowExercisetxtTitle);
            if(data.exercise!=null) {
                rowExercisetxtTitle.setText(data.exercise.getTitle().toUpperCase());
                data.exercise.getMuscleGroupImg(rowExerciseimgBody, true);
            }
        }
        else {
            LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_sets_use_v2, this, true);
        }
        // data must be stored before initCompenents and initLogic, because both read it.
        this.data=data;
        // An invalid previous set is dropped here, so the later filling code only has to check
        // setDoneBefore for null.
        if(this.data.setDoneBefore!=null  && !this.data.setDoneBefore.isValid() ){
            this.data.setDoneBefore=null;
        }
        User user=User.getCurrent();
        optionSettingRIRandRPE=user.isKnowledgeRpeRir();
        // The user setting alone switches both modes on; only when it is off do the workout's own
        // flags decide.
        if(optionSettingRIRandRPE || (optionSettingRIRandRPE && (data.workout.isWithRir() || data.workout.isWithRpe()))){
            withRir=true;
            withRpe=true;
        }
        else{
            withRir=this.data.workout.isWithRir();
            withRpe=this.data.workout.isWithRpe();
        }
        String weightUnit=user.getUnitWeight();
        // Every findViewById and both spinner adapters are set up here, so this call must come
        // before any code that touches a view field.
        initCompenents(data.context);
        if(!withRir && !withRpe && !optionSettingRIRandRPE){
            layoutMethodWorkout.setVisibility(View.GONE);
        }
        // In fast mode the four small weight buttons carry their step as a Float tag, which the
        // shared click handlers parse; otherwise those buttons are hidden and the 0.5 steppers are
        // shown.
        if(data.isRecommendedWeightFast){
            btnWeightMore1.setTag(new Float(2.5));
            btnWeightMore2.setTag(new Float(5));
            btnWeightLess1.setTag(new Float(-2.5));
            btnWeightLess2.setTag(new Float(-5));
            btnWeightMore1.setText("+2.5");
            btnWeightMore2.setText("+5");
            btnWeightLess1.setText("-2.5");
            btnWeightLess2.setText("-5");
        }
        else{
            btnWeightLess.setVisibility(View.VISIBLE);
            btnWeightMore.setVisibility(View.VISIBLE);
            btnWeightMore1.setVisibility(View.GONE);
            btnWeightMore2.setVisibility(View.GONE);
            btnWeightLess1.setVisibility(View.GONE);
            btnWeightLess2.setVisibility(View.GONE);
        }

        // initLogic fills the fields before initActions attaches the text watchers, so it sets
        // weight, value and repsSec itself instead of relying on the watchers.
        this.initLogic(data, weightUnit);
        this.initTimerSet();
        this.initActions();

        // For the first timed focus row that is not part of a superset, the reps panel opens
        // straight away with the keyboard and the play icon is hidden; viewReps and viewTimer are
        // present because the same seconds check chose the timed layout.
        if(data.isFocus) {
            Set setX=data.set==null?data.setDone.getSet(): data.set;
            if (setX.getSeconds() > 0) {
                if (pos == 1 && !isSuperSet){
                    showKeyboard();
                    imgPlay.setVisibility(View.GONE);
                    viewReps.setVisibility(View.VISIBLE);
                    viewTimer.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Builds a superset container row; child rows are added later with addSet and created through
     * this same constructor with isSuperSet true.
     */
    public UseWorkoutSetRegister(final UseWorkoutSet.Data data,boolean isSuperSet) {
        super(data.context);
        LayoutInflater.from(data.context).inflate(R.layout.row_workout_view_supersets_use_v2, this, true);
        // The field has to be set before initLogic and initActions, which both skip the set title
        // and the finish and cancel handlers for superset rows.
        this.isSuperSet=isSuperSet;
        this.data=data;

        // Same clean-up and mode choice as the first constructor, repeated because this layout is
        // inflated separately.
        if(this.data.setDoneBefore!=null  && !this.data.setDoneBefore.isValid() ){
            this.data.setDoneBefore=null;
        }

        User user=User.getCurrent();
        optionSettingRIRandRPE=user.isKnowledgeRpeRir();
        if(optionSettingRIRandRPE || (optionSettingRIRandRPE && (data.workout.isWithRir() || data.workout.isWithRpe()))){
            withRir=true;
            withRpe=true;
        }
        else{
            withRir=this.data.workout.isWithRir();
            withRpe=this.data.workout.isWithRpe();
        }
        String weightUnit=user.getUnitWeight();
        initCompenents(data.context);
        // Same weight-button setup as the first constructor; here the RIR/RPE block is hidden
        // after it rather than before.
        if(data.isRecommendedWeightFast){
            btnWeightMore1.setTag(new Float(2.5));
            btnWeightMore2.setTag(new Float(5));
            btnWeightLess1.setTag(new Float(-2.5));
            btnWeightLess2.setTag(new Float(-5));
            btnWeightMore1.setText("+2.5");
            btnWeightMore2.setText("+5");
            btnWeightLess1.setText("-2.5");
            btnWeightLess2.setText("-5");
        }
        else{
            btnWeightLess.setVisibility(View.VISIBLE);
            btnWeightMore.setVisibility(View.VISIBLE);
            btnWeightMore1.setVisibility(View.GONE);
            btnWeightMore2.setVisibility(View.GONE);
            btnWeightLess1.setVisibility(View.GONE);
            btnWeightLess2.setVisibility(View.GONE);
        }
        if(!withRir && !withRpe && !optionSettingRIRandRPE){
            layoutMethodWorkout.setVisibility(View.GONE);
        }
        // Same order as the first constructor: fill values, then the timer icon, then the handlers
        // and watchers.
        this.initLogic(data, weightUnit);
        this.initTimerSet();
        this.initActions();
    }

    /**
     * Optional listener for the reset and done controls of the timed layout; the click handlers
     * check it for null.
     */
    public void setOnListenerSet(OnListenerSet onListenerSet) {
        this.onListenerSet = onListenerSet;
    }

    private OnListenerSet onListenerSet;

    /**
     * Adds one child row per data item into the viewSuperset container and records it in
     * listViewAux so save includes its values.
     */
    public void addSet(List<UseWorkoutSet.Data> datas) {
        for(UseWorkoutSet.Data d:datas){
            // Children are built with isSuperSet true, so they get no title, finish or cancel
            // handlers of their own, and saving goes through the parent.
            UseWorkoutSetRegister e=new UseWorkoutSetRegister(d,true);
            listViewAux.add(e);
            ((LinearLayout)findViewById(R.id.viewSuperset)).addView(e);
        }
    }

    /**
     * Hides the soft keyboard using the root view's window token, so it closes whichever field in
     * the window had focus.
     */
    private void hideKayBoard(View view) {
        InputMethodManager imm =(InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getRootView().getWindowToken(), 0);
    }

    /**
     * Opens the keyboard on the reps field inside a posted Runnable, so focus is requested only
     * after the view is attached and laid out.
     */
    public void showKeyboard(){
        valueRepsTwo.post(new Runnable() {
            @Override
            public void run() {
                valueRepsTwo.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager)valueRepsTwo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(valueRepsTwo, 0);
            }
        });
    }

    /**
     * Attaches every click, key and text handler; it runs last in both constructors, after the
     * fields have been filled.
     */
    private void initActions() {
        // Reset only reports to onListenerSet; done also switches the timed layout from the timer
        // panel back to the reps panel before reporting.
        if(viewReset!=null){
            viewReset.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onListenerSet!=null)
                        onListenerSet.onReturn(v);
                }
            });
        }
        if(viewDone!=null){
            viewDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewTimer.setVisibility(View.GONE);
                    viewReps.setVisibility(View.VISIBLE);
                    if(onListenerSet!=null)
                        onListenerSet.onDone(v);
                }
            });
        }
        // Both fatigue buttons share one handler and tell the direction apart by their tag.
        btnFatigueLess.setOnClickListener(fatigue);
        btnFatigueMore.setOnClickListener(fatigue);

        // Enter on the weight field saves the row when an item listener is registered and
        // otherwise only closes the keyboard; returning true consumes the key.
        valueWeightTwo.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if(clickListener!=null)
                        save(v,false);
                    else
                        hideKayBoard(v);
                    return true;
                }
                return false;
            }
        });

        // Handler for the negative fast steps: it acts only while weight is above 0 and clamps the
        // result at 0, so 4 with a -5 tag gives max(0, -1) = 0.
        OnClickListener minusPlusWeight = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                // The tag is turned into a string and parsed, so a missing tag goes to
                // IFloat.parseFloat as the text "null".
                if(weight>0)
                    weight=Math.max(0f,weight+IFloat.parseFloat(""+v.getTag()));
                valueWeightTwo.setText("" +IString.getNumber(weight));
            }
        };

        btnWeightLess2.setOnClickListener(minusPlusWeight);
        btnWeightLess1.setOnClickListener(minusPlusWeight);

        // Handler for the positive fast steps; it adds the tag value with no upper limit, for
        // example 20 with a 2.5 tag gives 22.5.
        OnClickListener plusWeight = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                weight+=IFloat.parseFloat(""+v.getTag());
                valueWeightTwo.setText("" +IString.getNumber(weight));
            }
        };

        btnWeightMore1.setOnClickListener(plusWeight);
        btnWeightMore2.setOnClickListener(plusWeight);

        // The seconds steppers change repsSec by one, never going below 0 from a non-negative
        // start, and write it back to the field.
        btnSecLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                if(repsSec>0)
                    repsSec--;
                valueRepsSecTwo.setText(repsSec+"");
            }
        });

        btnSecMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                repsSec++;
                valueRepsSecTwo.setText(repsSec+"");
            }
        });

        // The reps steppers work the same way on value; the setText call sends the new number back
        // through the field's watcher.
        btnRepsLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                if(value>0)
                    value--;
                valueRepsTwo.setText(value+"");
            }
        });

        btnRepsMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                    value++;
                valueRepsTwo.setText(value+"");
            }
        });

        // The plain weight stepper subtracts 0.5 only while weight is above 0, and the plus
        // stepper adds 0.5.
        btnWeightLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                if(weight>0)
                    weight-=0.5f;
                valueWeightTwo.setText(""+ IString.getNumber(weight));
            }
        });

        btnWeightMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKayBoard(v);
                weight+=0.5f;
                valueWeightTwo.setText(""+ IString.getNumber(weight));
            }
        });

        // The count watchers parse through float and then integer, so text such as "8.0" becomes
        // 8, and empty text becomes 0.
        valueRepsTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText calls from the steppers, so value always
                // matches the text after initActions.
                value= s.toString().isEmpty()?0: IInteger.parseInteger(IString.getInteger(IFloat.parseFloat(s.toString())));
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        valueRepsSecTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                repsSec= s.toString().isEmpty()?0: IInteger.parseInteger(IString.getInteger(IFloat.parseFloat(s.toString())));
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The weight keeps its decimals, and an empty field counts as 0.
        valueWeightTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                weight= s.toString().isEmpty()?0: IFloat.parseFloat(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Only standalone rows get the title, finish and cancel handlers; these call clickListener
        // without a null check, so SetOnItemClickListener must be called first.
        if(!isSuperSet){
            this.txtSetTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKayBoard(v);
                    clickListener.onItemClose(v);
                }
            });

           // Finish builds and sends the row's values with delete set to false.
           this.btnFinishSet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(v,false);
                }
            });

            // Cancel on a set that was already recorded sends its values with delete set to true;
            // on a new set it only closes the row.
            this.btnCancelSet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.setDone!=null){
                        save(v,true);
                    }
                    else {
                        hideKayBoard(v);
                        clickListener.onItemClose(v);
                    }
                }
            });
        }
    }

    /**
     * Turns the raw field values and spinner positions into one ReturnData; static so that save
     * can use it for child rows too.
     */
    public static ReturnData initDataReturn(UseWorkoutSet.Data data, int repsSecTwo, int valueRepsTwo, float weight, int rir, int rpe, boolean delete){
        // When editing a done set there is no planned set, so the set recorded with the done set
        // decides the mode.
        Set set=data.set==null?data.setDone.getSet(): data.set;
        ReturnData dataReturn=new ReturnData();
        // A timed set is one with seconds of 0 or more and reps of -1 or less; then reps comes
        // from the secondary field. For seconds 30, reps -1, a main field of 30 and a secondary
        // field of 8, the result is reps 8, sec 30.
        dataReturn.reps=(set.getSeconds()>=0 && set.getReps()<=-1)?repsSecTwo:valueRepsTwo;
        // In timed mode sec takes the main field, with -1 turned into 0; in reps mode sec is
        // always -16.
        dataReturn.sec=((set.getSeconds()>=0 && set.getReps()<=-1)?(valueRepsTwo==-1?0:valueRepsTwo): -16);
        dataReturn.weight=weight;
        // Reverses the +1 offset from initSpinnersFatige: RIR position 3 with RPE position 5 gives
        // rir 2, and RPE position 0 or a negative RIR position gives 0.
        dataReturn.rir=(rir<0 || rpe==0)?0:rir-1;
        dataReturn.rpe=rpe;
        // edit is true only when the row was built from a done set, that is when data.set is null.
        dataReturn.edit=data.set==null?true:false;
        dataReturn.delete=delete;
        // Carries the done set's id so the listener can update or delete it; it is -1 for a new
        // set.
        dataReturn.idSetdone=data.setDone!=null?data.setDone.getIdSetComplete():-1;
        return  dataReturn;
    }

    /**
     * Collects this row and every superset child with the same delete flag and passes them to
     * onItemSave in a single call.
     */
    private void save(View v, boolean delete) {
        this.hideKayBoard(v);
        // The spinner positions are passed unchanged, and initDataReturn converts them.
        ReturnData dataReturn=initDataReturn(this.data,repsSec,value,weight,spinnerRir.getSelectedItemPosition(),spinnerRpe.getSelectedItemPosition(),delete);
        List<ReturnData> listReturn=new ArrayList<>();
        for(UseWorkoutSetRegister set:listViewAux){
            ReturnData dataReturnAux=initDataReturn(set.data,set.repsSec,set.value,set.weight,set.spinnerRir.getSelectedItemPosition(),set.spinnerRpe.getSelectedItemPosition(),delete);
            listReturn.add(dataReturnAux);
        }
        // clickListener must be set; the Enter key path checks it, but the finish and cancel paths
        // reach this call without a check.
        this.clickListener.onItemSave(v,dataReturn,listReturn);
    }

    /**
     * Shared fatigue handler: tag 2 moves the active spinner one position up and any other tag
     * moves it one down, stopping at both ends of the list.
     */
    private View.OnClickListener fatigue = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKayBoard(v);
            // The tag is parsed with Integer.parseInt, so every fatigue button needs a numeric tag
            // in the layout.
            int rir_rpe = Integer.parseInt(v.getTag()+"");
            if(rir_rpe==2){
                // RIR is preferred whenever it is on; the RPE spinner is changed directly only
                // when RIR is off and RPE or the user setting is on.
                if(withRir){
                    int position=spinnerRir.getSelectedItemPosition();
                    if(position<spinnerArrayRIR.size()-1){
                        spinnerRir.setSelection(position+1);
                        // The other spinner's tag is set to true, so that when the change is
                        // mirrored onto it, its listener does not mirror it back.
                        spinnerRpe.setTag(true);
                    }
                }
                else if(withRpe || optionSettingRIRandRPE){
                    int position=spinnerRpe.getSelectedItemPosition();
                    if(position<spinnerArrayRPE.size()-1){
                        spinnerRpe.setSelection(position+1);
                        spinnerRir.setTag(true);
                    }
                }
            }
            else{
                // Same choice between RIR and RPE as for the upward step, but moving down and
                // stopping at position 0.
                if(withRir){
                    int position=spinnerRir.getSelectedItemPosition();
                    if(position>0){
                        spinnerRir.setSelection(position-1);
                        spinnerRpe.setTag(true);
                    }
                }
                else if(withRpe || optionSettingRIRandRPE){
                    int position=spinnerRpe.getSelectedItemPosition();
                    if(position>0){
                        spinnerRpe.setSelection(position-1);
                        spinnerRir.setTag(true);
                    }
                }
            }
        }
    };

    /**
     * Sets both spinners from stored rir and rpe values; the RIR list is offset by one from the
     * stored value.
     */
    private static void initSpinnersFatige(Spinner spinnerRir, int rir, Spinner spinnerRpe, int rpe){
        // Both zero selects RIR position 0; otherwise the position is rir + 1, so rir 2 with rpe 8
        // selects RIR position 3 and RPE position 8.
        int positonRIR=(rir==0 && rpe==0)?0:rir+1;
        spinnerRir.setSelection(positonRIR);
        spinnerRpe.setSelection(rpe);
    }

    /**
     * Binds every view and builds both spinner adapters; context must be a RootActivity because it
     * is cast to one.
     */
    private void initCompenents(Context context) {
        btnFatigueMore=(Button)findViewById(R.id.btnFatigueMore);
        btnFatigueLess=(Button)findViewById(R.id.btnFatigueLess);
        viewFatigeLessMore=findViewById(R.id.viewFatigeLessMore);
        viewSuperset=findViewById(R.id.viewSuperset);
        imgPlay=(ImageView)findViewById(R.id.imgPlay);
        labelRPETwo=(TextView)findViewById(R.id.labelRPETwo);
        labelRMTwo=(TextView)findViewById(R.id.labelRMTwo);
        btnRepsLess=(Button)findViewById(R.id.btnRepsLess);
        btnRepsMore=(Button)findViewById(R.id.btnRepsMore);
        btnSecLess=(Button)findViewById(R.id.btnSecLess);
        btnSecMore=(Button)findViewById(R.id.btnSecMore);
        btnWeightLess=(Button) findViewById(R.id.btnWeightLess);
        btnWeightMore=(Button)findViewById(R.id.btnWeightMore);
        btnFinishSet=(Button)findViewById(R.id.btnFinishSet);
        btnCancelSet=(Button)findViewById(R.id.btnCancelSet);
        spinnerRir=(Spinner)findViewById(R.id.spinnerRir);
        spinnerRpe=(Spinner)findViewById(R.id.spinnerRpe);
        this.valueRepsTwo=(EditText)findViewById(R.id.valueRepsTwo);
        this.valueWeightTwo=(EditText)findViewById(R.id.valueWeightTwo);
        this.valueRepsSecTwo=(EditText)findViewById(R.id.valueSecTwo);
        // The seconds and weight fields show a Done action, and all three fields select their
        // whole text on focus so a new number replaces the old one.
        valueRepsSecTwo.setImeOptions(EditorInfo.IME_ACTION_DONE);
        valueWeightTwo.setImeOptions(EditorInfo.IME_ACTION_DONE);
        valueRepsSecTwo.setSelectAllOnFocus(true);
        valueWeightTwo.setSelectAllOnFocus(true);
        valueRepsTwo.setSelectAllOnFocus(true);
        this.txtSetTwo=(TextView)findViewById(R.id.txtSetTwo);
        this.labelRepsTwo=(TextView)findViewById(R.id.labelRepsTwo);
        this.labelWeightTwo=(TextView)findViewById(R.id.labelWeightTwo);
        this.labelAMRAPTwo=(TextView)findViewById(R.id.labelAMRAPTwo);
        this.btnWeightLess2=(TextView)findViewById(R.id.btnWeightLess2);
        this.btnWeightMore2=(TextView)findViewById(R.id.btnWeightMore2);
        this.btnWeightLess1=(TextView)findViewById(R.id.btnWeightLess1);
        this.btnWeightMore1=(TextView)findViewById(R.id.btnWeightMore1);
        layoutMethodWorkout=findViewById(R.id.layoutMethodWorkout);
        this.viewRepsSec=findViewById(R.id.viewRepsSec);

        // The RPE and RIR spinner entries come from RPEExercise, and the mapping listeners below
        // depend on the order of those lists.
        spinnerArrayRPE = RPEExercise.getRPE(context);
        SpinnerAdapter arrayRPE = new SpinnerAdapter(((RootActivity) context).activity,android.R.layout.simple_spinner_item,spinnerArrayRPE);
        spinnerRpe.setAdapter(arrayRPE);

        spinnerArrayRIR = RPEExercise.getRIRT(context);
        SpinnerAdapter arrayRir = new SpinnerAdapter(((RootActivity) context).activity,android.R.layout.simple_spinner_item,spinnerArrayRIR);
        spinnerRir.setAdapter(arrayRir);

        // A true tag marks a selection made from code, so the other spinner is not synced.
        if(optionSettingRIRandRPE && (!data.workout.isWithRir() && !data.workout.isWithRpe())){
            // Both spinners start with a true tag, so the selection events raised while the row is
            // being filled do not push values onto each other.
            spinnerRpe.setEnabled(true);
            spinnerRpe.setTag(true);
            spinnerRir.setEnabled(true);
            spinnerRir.setTag(true);
        }
        else{
            // Without the user setting, only the spinner the workout uses can be changed, but the
            // row still shows both.
            spinnerRpe.setEnabled(data.workout.isWithRpe());
            spinnerRpe.setTag(true);
            spinnerRir.setEnabled(data.workout.isWithRir());
            spinnerRir.setTag(true);
        }

        // A user change to RPE moves RIR to match: RPE positions 0 and 2 give RIR 0, position 1
        // gives RIR 1, and any higher position p gives p - 1, so 5 gives 4.
        spinnerRpe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A true tag means this selection came from code, so it is not mirrored; the tag
                // is always reset to false afterwards so the next user change is mirrored.
                boolean isRPE = Boolean.parseBoolean(spinnerRpe.getTag() + "");
                if (!isRPE) {
                    int positionAux = position;
                    if (positionAux == 0 || positionAux == 2)
                        positionAux = 0;
                    else if(positionAux == 1)
                        positionAux = 1;
                    else
                        positionAux--;
                    // Setting RIR's tag before the selection stops RIR's listener from sending the
                    // value back to RPE.
                    spinnerRir.setTag(true);
                    spinnerRir.setSelection(positionAux);
                }
                spinnerRpe.setTag(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A user change to RIR moves RPE the other way: positions 0 and 1 stay the same and
        // positions 2 and above add one, so RIR 4 gives RPE 5 and RIR 0 gives RPE 0.
        spinnerRir.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean isRIR = Boolean.parseBoolean(spinnerRir.getTag() + "");
                if (!isRIR) {
                    int positionAux = position;
                    // Positions 0 and 1 keep the same index, and 2 and above move up by one.
                    if (positionAux >= 2)
                        positionAux++;
                    spinnerRpe.setTag(true);
                    spinnerRpe.setSelection(positionAux);
                }
                // Clears the code-change mark so the next user selection is mirrored.
                spinnerRir.setTag(false);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Fills the weight for a planned set that has RIR or RPE but no RM percentage; it is called
     * only from initLogic when data.set is not null.
     */
    private void initHaveRirRpeWhitoutRM() {
        // When the exercise has its own RPE table, the weight comes from that table; otherwise it
        // comes from the RM, a matching previous set, the best stored set, or 0.
        if(data.exercise.getRPE()!=null) {
            if (DEBUG)
                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 1");
            // The table lookup is used only when the set's RPE is at least 1 and its reps are
            // between 1 and 12; any other value gives a weight of 0.
            if ((data.set.getRpe() - 1) < 0 || (data.set.getReps() - 1) < 0 || (data.set.getReps() - 1) > 11) {
                weight = 0;
                valueWeightTwo.setText("0");
            } else {
                labelRPETwo.setVisibility(VISIBLE);
                labelRMTwo.setVisibility(GONE);
                // values[0] is the weight and values[1] the percentage of 1RM shown in the RPE
                // label.
                float values[] = data.exercise.getValuesRPE(data.set.getReps(), data.set.getRpeString());
                weight = values[0];
                valueWeightTwo.setText(IString.getNumber(values[0]));
                labelRPETwo.setText(IString.getFloatFormatt(values[1]) + "%" + " 1RM (RPE)");
            }
        }
        else{
            if (DEBUG)
                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2");
            // Sets with reps of -1 or 0, or AMRAP sets, have no fixed rep target, so they copy the
            // previous set when there is one and otherwise start at weight 0 with the planned
            // count.
            if (data.set.getReps() == -1 || data.set.getReps() == 0 || data.set.isAmrap()) {
                if (data.setDoneBefore != null) {
                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.1");
                    labelAMRAPTwo.setVisibility(data.setDoneBefore.getSet().isAmrap() ? View.VISIBLE : View.INVISIBLE);
                    initSpinnersFatige(spinnerRir, data.setDoneBefore.getRir(), spinnerRpe, data.setDoneBefore.getRpe());
                    if (!isSuperSet) {
                        txtSetTwo.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
                    }
                    // This block is the same as the done-set filling in initLogic, but it reads
                    // setDoneBefore and leaves the planned set's spinners in place before
                    // overwriting them.
                    if (data.setDoneBefore.getSet().getRm() > 0) {
                        labelRMTwo.setVisibility(VISIBLE);
                        labelRMTwo.setText(IString.getInteger(data.setDoneBefore.getSet().getRm()) + "%" + " 1RM");
                    } else {
                        labelRMTwo.setVisibility(GONE);
                    }
                    // A previous set counted in reps fills only the main field; a timed one puts
                    // its seconds in the main field and its reps in the secondary field.
                    if (data.setDoneBefore.getSet().getReps() > -1) {
                        value = data.setDoneBefore.getReps();
                        valueRepsTwo.setText(IString.getInteger(value) + "");
                        labelRepsTwo.setText("REPS");
                        viewRepsSec.setVisibility(View.GONE);
                    } else {
                        value = data.setDoneBefore.getSecs();
                        repsSec = data.setDoneBefore.getReps();
                        valueRepsTwo.setText(IString.getInteger(value) + "");
                        labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
                        valueRepsSecTwo.setText(IString.getInteger(repsSec));
                        viewRepsSec.setVisibility(View.VISIBLE);
                    }
                    labelRPETwo.setVisibility(GONE);
                    weight = data.setDoneBefore.getWeight();
                    valueWeightTwo.setText(IString.getNumber(weight) + "");
                }
                else{
                    weight=0;
                    valueWeightTwo.setText(IString.getNumber(0f));
                    initRepsOrSeconds();
                }
            } else {
                // The stored RM is used when there is no previous set or when the planned RPE
                // differs from it, because an old weight at another RPE would not fit.
                RMExercise rm=data.exercise.getRM();
                if (rm!=null && (data.setDoneBefore==null || data.set.getRpe()!=data.setDoneBefore.getRpe())) {
                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.1");
                    // The weight is the global RPE percentage for this RPE and reps, times the RM
                    // value: a percentage of 80 with an RM of 100 gives 80.
                    float percentage=RPEExercise.getRPEGlobal(data.set.getRpe(),data.set.getReps()) / 100*rm.getValue();
                    weight=percentage;
                    valueWeightTwo.setText(IString.getNumber(percentage));
                    labelRPETwo.setVisibility(VISIBLE);
                    labelRMTwo.setVisibility(GONE);
                    labelRPETwo.setText(IString.getFloatFormatt(RPEExercise.getRPEGlobal(data.set.getRpe(),data.set.getReps())) + "%" + " 1RM (RM)");
                } else {
                    if (DEBUG)
                        Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2");
                    // A previous set with the same RPE and reps is copied, but in reps mode the
                    // count comes from the planned set rather than the previous one.
                    if (data.setDoneBefore != null && data.set.getRpe()==data.setDoneBefore.getRpe() && data.set.getReps()==data.setDoneBefore.getReps()) {
                        if (DEBUG)
                            Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.1");
                        labelAMRAPTwo.setVisibility(data.setDoneBefore.getSet().isAmrap() ? View.VISIBLE : View.INVISIBLE);
                        initSpinnersFatige(spinnerRir, data.setDoneBefore.getRir(), spinnerRpe, data.setDoneBefore.getRpe());
                        if (!isSuperSet) {
                            txtSetTwo.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
                        }
                        if (data.setDoneBefore.getSet().getRm() > 0) {
                            labelRMTwo.setVisibility(VISIBLE);
                            labelRMTwo.setText(IString.getInteger(data.setDoneBefore.getSet().getRm()) + "%" + " 1RM");
                        } else {
                            labelRMTwo.setVisibility(GONE);
                        }
                        if (data.setDoneBefore.getSet().getReps() > -1) {
                            value = data.set.getReps();
                            valueRepsTwo.setText(IString.getInteger(value) + "");
                            labelRepsTwo.setText("REPS");
                            viewRepsSec.setVisibility(View.GONE);
                        } else {
                            value = data.setDoneBefore.getSecs();
                            repsSec = data.setDoneBefore.getReps();
                            valueRepsTwo.setText(IString.getInteger(value) + "");
                            labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
                            valueRepsSecTwo.setText(IString.getInteger(repsSec));
                            viewRepsSec.setVisibility(View.VISIBLE);
                        }
                        labelRPETwo.setVisibility(GONE);
                        weight = data.setDoneBefore.getWeight();
                        valueWeightTwo.setText(IString.getNumber(weight) + "");
                    } else {
                        if (DEBUG)
                            Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2");
                        // Without an RM or a matching previous set, the best stored set for this
                        // exercise, looked up by the user-exercise id or the catalogue id, gives
                        // the base value.
                        SetComplete rmLocal=SetComplete.getBest(data.exercise.isUser()?data.exercise.getIdExerciseUser():data.exercise.getIdExercise(),data.exercise.isUser());
                        if(rmLocal!=null){
                            if (DEBUG)
                                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2.1");
                            // getRmRPE of that set replaces the RM in the same percentage formula,
                            // and the label is marked AUT instead of RM.
                            float rmX=rmLocal.getRmRPE();
                            float percentage=RPEExercise.getRPEGlobal(data.set.getRpe(),data.set.getReps())/ 100*rmX;
                            weight=percentage;
                            valueWeightTwo.setText(IString.getNumber(percentage));
                            labelRPETwo.setVisibility(VISIBLE);
                            labelRMTwo.setVisibility(GONE);
                            labelRPETwo.setText(IString.getFloatFormatt(RPEExercise.getRPEGlobal(data.set.getRpe(),data.set.getReps())) + "%" + " 1RM (AUT)");
                        }
                        else{
                            if (DEBUG)
                                Log.e("TEST", "Option initHaveRirRpeWhitoutRM 2.2.2.2");
                            weight=0;
                            valueWeightTwo.setText("0");
                        }
                        // In both of these sub-branches only the weight was set, so the count is
                        // filled from the planned set.
                        initRepsOrSeconds();
                    }
                }
            }
        }
    }

    /**
     * Copies a Result from recommended into the fields; the visible text was already written by
     * recommended, so only the fields and labels are set here.
     */
    private void initRepsOrSecondsRecommended(Result result) {
        // A weight of -1 in the result is turned into 0, so the stepper checks never start from a
        // negative number.
        weight=result.weight==-1?0:result.weight;
        // The planned set's reps decide the mode: more than -1 means reps; otherwise the result's
        // secondary count goes into repsSec and the seconds row is shown.
        if(data.set.getReps()>-1){
            value=result.value;
            valueRepsTwo.setText(IString.getInteger(value)+"");
            labelRepsTwo.setText("REPS");
            viewRepsSec.setVisibility(View.GONE);
        }
        else{
            value=result.value;
            repsSec=result.repsSec;
            valueRepsTwo.setText(IString.getInteger(value)+"");
            labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
            viewRepsSec.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the count straight from the planned set: its reps when above -1, otherwise its
     * seconds, leaving the secondary field untouched.
     */
    private void initRepsOrSeconds() {
        if(data.set.getReps()>-1){
            value=data.set.getReps();
            valueRepsTwo.setText(IString.getInteger(data.set.getReps())+"");
            labelRepsTwo.setText("REPS");
            viewRepsSec.setVisibility(View.GONE);
        }
        else{
            value=data.set.getSeconds();
            valueRepsTwo.setText(IString.getInteger(data.set.getSeconds())+"");
            labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
            viewRepsSec.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles planned sets with an RM percentage; LogicalUseWorkoutSet.getCaseWithRM works out the
     * weight, count, seconds mode and fatigue values together.
     */
    private void initLogicRM() {
        LogicalUseWorkoutSet.ResultCaseWithRM caseWithRM= LogicalUseWorkoutSet.getCaseWithRM(data);
        weight=caseWithRM.weight;
        initSpinnersFatige(spinnerRir,caseWithRM.rir,spinnerRpe,caseWithRM.rpe);
        // In reps mode the label also shows the computed rir, for example "REPS 2".
        if(!caseWithRM.whitSeconds) {
            value=caseWithRM.value;
            valueRepsTwo.setText(IString.getInteger(value)+ "");
            labelRepsTwo.setText("REPS " + caseWithRM.rir);
            viewRepsSec.setVisibility(View.GONE);
        }
        else{
            value=caseWithRM.value;
            repsSec=caseWithRM.valueRepsSecs;
            valueRepsTwo.setText(IString.getInteger(value)+ "");
            valueRepsSecTwo.setText(IString.getInteger(repsSec)+ "");
            labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
            viewRepsSec.setVisibility(View.VISIBLE);
        }
        // This path writes the weight with getFloatFormatt, while the other paths use getNumber.
        valueWeightTwo.setText(IString.getFloatFormatt(weight));
    }

    /**
     * Picks how the row is filled: a planned set goes through RM, recommended or RIR/RPE logic,
     * and a done set being edited is copied back as recorded.
     */
    private void initLogic(UseWorkoutSet.Data data, String weightUnit) {
        // The common part for planned sets comes first: the AMRAP label, spinners from the plan,
        // the set number (superset position first) and the RM percentage label.
        if(data.set!=null) {
            if (DEBUG)
                Log.e("TEST", "Option 1");
            labelAMRAPTwo.setVisibility(data.set.isAmrap() ? View.VISIBLE : View.INVISIBLE);
            initSpinnersFatige(spinnerRir, data.set.getRir(), spinnerRpe, data.set.getRpe());
            if (!isSuperSet) {
                txtSetTwo.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
            }
            if (data.set.getRm() > 0) {
                labelRMTwo.setVisibility(VISIBLE);
                labelRMTwo.setText(IString.getInteger(data.set.getRm()) + "%" + " 1RM");
            } else {
                labelRMTwo.setVisibility(GONE);
            }
            // With RIR/RPE fully off, an RM percentage uses the RM logic and anything else uses
            // the recommendation.
            if(!withRir && !withRpe && !optionSettingRIRandRPE) {
                if (DEBUG)
                    Log.e("TEST", "Option 1.2");
                if(data.set.getRm()>0){
                    if (DEBUG)
                        Log.e("TEST", "Option 1.2.1");
                    initLogicRM();
                }
                else {
                    if (DEBUG)
                        Log.e("TEST", "Option 1.2.2");
                    labelRMTwo.setVisibility(GONE);
                    initRepsOrSecondsRecommended(recommended(data, weightUnit,spinnerRpe,spinnerRir,valueRepsTwo,labelRepsTwo,viewRepsSec,valueRepsSecTwo,labelRPETwo,valueWeightTwo,labelWeightTwo));
                }
            }
            else {
                if (DEBUG)
                    Log.e("TEST", "Option 1.1");
                // A plan that has RIR/RPE turned on but leaves both at 0 is handled like the case
                // with RIR/RPE off.
                if (data.set.getRir() == 0 && data.set.getRpe() == 0) {
                    if (DEBUG)
                        Log.e("TEST", "Option 1.1.1");
                    labelWeightTwo.setText(weightUnit);
                    if(data.set.getRm()>0){
                        if (DEBUG)
                            Log.e("TEST", "Option 1.1.1.1");
                        initLogicRM();
                    }
                    else {
                        if (DEBUG)
                            Log.e("TEST", "Option 1.1.1.2");
                        labelRMTwo.setVisibility(GONE);
                        initRepsOrSecondsRecommended(recommended(data, weightUnit,spinnerRpe,spinnerRir,valueRepsTwo,labelRepsTwo,viewRepsSec,valueRepsSecTwo,labelRPETwo,valueWeightTwo,labelWeightTwo));
                    }
                } else {
                    if (DEBUG)
                        Log.e("TEST", "Option 1.1.2");
                    // With real RIR or RPE targets, an RM percentage still uses the RM logic;
                    // without one the weight comes from initHaveRirRpeWhitoutRM.
                    if(data.set.getRm()>0){
                        if (DEBUG)
                            Log.e("TEST", "Option 1.1.2.1");
                        initLogicRM();
                    }
                    else {
                        if (DEBUG)
                            Log.e("TEST", "Option 1.1.2.2");
                        initHaveRirRpeWhitoutRM();
                    }
                }
            }
            // This runs after every planned-set branch, so the weight label ends up as the user's
            // unit in each of them, replacing a %1RM label written by recommended.
            labelWeightTwo.setText(weightUnit);
        }
        else{
            if (DEBUG)
                Log.e("TEST", "Option 2");
            // When editing, every field is restored from the recorded set, and its original set
            // gives the AMRAP flag, the RM label and the reps-or-seconds mode.
            labelAMRAPTwo.setVisibility(data.setDone.getSet().isAmrap() ? View.VISIBLE : View.INVISIBLE);
            initSpinnersFatige(spinnerRir, data.setDone.getRir(), spinnerRpe, data.setDone.getRpe());
            if (!isSuperSet) {
                txtSetTwo.setText("SET " + (data.positionSuper != 0 ? data.positionSuper : data.position));
            }
            if (data.setDone.getSet().getRm() > 0) {
                labelRMTwo.setVisibility(VISIBLE);
                labelRMTwo.setText(IString.getInteger(data.setDone.getSet().getRm()) + "%" + " 1RM");
            } else {
                labelRMTwo.setVisibility(GONE);
            }
            // The recorded set's plan chooses the mode; in timed mode the recorded seconds go into
            // the main field and the recorded reps into the secondary field.
            if (data.setDone.getSet().getReps() > -1) {
                value = data.setDone.getReps();
                valueRepsTwo.setText(IString.getInteger(data.setDone.getReps()) + "");
                labelRepsTwo.setText("REPS");
                viewRepsSec.setVisibility(View.GONE);
            } else {
                value=data.setDone.getSecs();
                repsSec =  data.setDone.getReps();
                valueRepsTwo.setText(IString.getInteger(data.setDone.getSecs()) + "");
                labelRepsTwo.setText(getContext().getString(R.string.sec).toUpperCase());
                valueRepsSecTwo.setText(IString.getInteger(data.setDone.getReps()) + "");
                viewRepsSec.setVisibility(View.VISIBLE);
            }
            labelRPETwo.setVisibility(GONE);
            weight = data.setDone.getWeight();
            valueWeightTwo.setText(IString.getNumber(weight) + "");
            labelWeightTwo.setText(weightUnit);
        }

    }

    /**
     * Shows the play icon only for sets with a positive number of seconds; its click asks the item
     * listener to start a timer for that many seconds with pre set to true.
     */
    private void initTimerSet() {
        Set set=data.set==null?data.setDone.getSet(): data.set;
        if(set.getSeconds()>0){
            imgPlay.setVisibility(View.VISIBLE);
            // The set is copied to a final local so the click handler can use it.
            final Set s=set;
            imgPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKayBoard(v);
                    if(clickListener!=null)
                        clickListener.onItemTimer(v,true,s.getSeconds());
                }
            });
        }
        else{
            imgPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the receiver for save, close and timer events; the finish and cancel paths need it
     * to be set.
     */
    public void SetOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Events going out of a standalone row: save with this row's data and the child data, close of
     * the row, and a timer request.
     */
    public interface OnItemClickListener {
        /**
         * setSuper is empty for a row without children.
         */
        void onItemSave(View  v,ReturnData dataReturn,List<ReturnData> setSuper);
        void onItemClose(View  v);
        void onItemTimer(View  v,boolean pre,int sec);
    }

    /**
     * Events from the reset and done controls that only the timed focus layout has.
     */
    public interface OnListenerSet {
        void onReturn(View  v);
        void onDone(View  v);
    }


    /**
     * Spinner adapter that gives both the closed view and the drop-down rows the app's regular
     * font, and uses the text_xs size for both text size and padding; the activity must be a
     * RootActivity.
     */
    private static class SpinnerAdapter extends ArrayAdapter{
        private AppCompatActivity  activity;
        private SpinnerAdapter(AppCompatActivity  currentActivity,int resId, List<String> objects) {
            super(currentActivity, resId, objects);
            this.activity=currentActivity;
        }

        @Override
        public View getView(int position, View convertView,ViewGroup parent) {
            // The base ArrayAdapter builds a TextView from simple_spinner_item, which is why the
            // cast works.
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTypeface( ((RootActivity) activity).app.getFontRegular());

            int i=activity.getResources().getDimensionPixelSize(R.dimen.text_xs);
            v.setPadding(i,i,i,i);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView,ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            int i=activity.getResources().getDimensionPixelSize(R.dimen.text_xs);
            v.setPadding(i,i,i,i);
            v.setTypeface( ((RootActivity) activity).app.getFontRegular());
            return v;
        }
    }

    /**
     * Values a saved row hands back; rir and rpe are already converted from spinner positions, and
     * sec is -16 for sets counted in reps.
     */
    public static class ReturnData{
        public float weight;
        public int reps,sec,rir,rpe;
        public boolean edit,delete;
        /**
         * Stays -1 for a new set, and otherwise holds the id of the recorded set.
         */
        public int idSetdone=-1;
        @Override
        public String toString() {
            return "ReturnData{" +
                    "weight=" + weight +
                    ", reps=" + reps +
                    ", rir=" + rir +
                    ", rpe=" + rpe +
                    ", sec=" + sec +
                    ", edit=" + edit +
                    ", delete=" + delete +
                    ", idSetdone=" + idSetdone +
                    '}';
        }
    }

    /**
     * Weight and counts chosen by recommended; the fields are package-private and read by
     * initRepsOrSecondsRecommended.
     */
    public static class Result{
        float weight=0;
        int value=0,repsSec=0;
    }

    /**
     * Suggests the values for a planned set without RIR/RPE targets, writes them straight into the
     * given views, sets the spinners, and returns them so the caller can update its fields.
     */
    public static Result recommended(UseWorkoutSet.Data  data, String weightUnit, Spinner spinnerRpe, Spinner spinnerRir, TextView valueRepsTwo, TextView labelRepsTwo, View viewRepsSec, TextView valueRepsSecTwo, TextView labelRPETwo, TextView valueWeightTwo, TextView labelWeightTwo) {
        if (DEBUG)
            Log.e("TEST", "recommended");
        Result result=new Result();
        User user=User.getCurrent();
        // With the user's last-routine option on, the order is the last-routine result, then the
        // previous set, then the plan; with it off, the previous set and then the plan.
        if(user.isWeightLastRoutine()) {
            // This weight stays in the result unless the previous-set branch replaces it.
            result.weight = LogicalUseWorkoutSet.initWeightAfter(data.set);
            valueWeightTwo.setText(IString.getNumber(result.weight));
            if (DEBUG)
                Log.e("TEST", "recommended 0 "+data.set.getNumber());
            LogicalUseWorkoutSet.ResultInitRepsOrSecondsAfter caseInitRepsOrSecondsAfter = LogicalUseWorkoutSet.initRepsOrSecondsAfter(data.set);
            // A null result means the last routine gave no count for this set, so the next source
            // is tried.
            if (caseInitRepsOrSecondsAfter != null) {
                result.value = caseInitRepsOrSecondsAfter.value;
                if (DEBUG)
                    Log.e("TEST", "recommended 1 "+data.exercise.getTitle());
                valueRepsTwo.setText(IString.getInteger(result.value) + "");
                valueWeightTwo.setText(IString.getNumber(result.weight));
                // Seconds mode puts the minimum reps from the result into the secondary field.
                if (caseInitRepsOrSecondsAfter.isSeconds) {
                    labelRepsTwo.setText(labelRepsTwo.getContext().getString(R.string.sec).toUpperCase());
                    viewRepsSec.setVisibility(View.VISIBLE);
                    result.repsSec = caseInitRepsOrSecondsAfter.repsWithMin;
                    valueRepsSecTwo.setText(IString.getInteger(result.repsSec));
                } else {
                    labelRepsTwo.setText("REPS");
                    viewRepsSec.setVisibility(View.GONE);
                }
                labelRPETwo.setVisibility(View.GONE);
                // A set with an RM percentage labels the weight %1RM, and any other set uses the
                // user's unit.
                if (data.set.getRm() <= 0) {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText(weightUnit);
                } else {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText("%1RM");
                }
                // RIR comes from the plan and RPE from the last-routine result.
                initSpinnersFatige(spinnerRir, data.set.getRir(), spinnerRpe, caseInitRepsOrSecondsAfter.rpe);

            } else if (data.setDoneBefore != null) {
                // The previous set gives the count, the seconds mode, the weight and whether the
                // weight is a %1RM value.
                LogicalUseWorkoutSet.ResultInitSetDoneBefore resultInitSetDoneBefore = LogicalUseWorkoutSet.initSetDoneBeforeRepsOrSecs(data.setDoneBefore, data.set);
                result.value = (int) resultInitSetDoneBefore.valueRepsSecs;
                valueRepsTwo.setText(IString.getInteger(resultInitSetDoneBefore.valueRepsSecs) + "");
                if (resultInitSetDoneBefore.whitSeconds) {
                    labelRepsTwo.setText(labelRepsTwo.getContext().getString(R.string.sec).toUpperCase());
                    viewRepsSec.setVisibility(View.VISIBLE);
                    // The previous set's reps are cast to int for the secondary field.
                    result.repsSec = (int) resultInitSetDoneBefore.reps;
                    valueRepsSecTwo.setText(IString.getInteger(result.repsSec));
                } else {
                    labelRepsTwo.setText("REPS");
                    viewRepsSec.setVisibility(View.GONE);
                }
                labelRPETwo.setVisibility(View.GONE);
                result.weight = resultInitSetDoneBefore.weigth;
                valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                if (resultInitSetDoneBefore.whitRM) {
                    labelWeightTwo.setText("%1RM");
                } else
                    labelWeightTwo.setText(weightUnit);
                // The previous set gives both spinner values, so a repeated set starts at the
                // fatigue it was last done at.
                initSpinnersFatige(spinnerRir, data.setDoneBefore.getRir(), spinnerRpe, data.setDoneBefore.getRpe());
            } else {
                // This helper always returns a result, so the last fallback needs no null check;
                // the weight stays at the last-routine value.
                caseInitRepsOrSecondsAfter = LogicalUseWorkoutSet.initRepsOrSecondsAfterWhitoutNull(data.set);
                result.value = caseInitRepsOrSecondsAfter.value;
                valueRepsTwo.setText(IString.getInteger(result.value) + "");
                if (caseInitRepsOrSecondsAfter.isSeconds) {
                    labelRepsTwo.setText(labelRepsTwo.getContext().getString(R.string.sec).toUpperCase());
                    viewRepsSec.setVisibility(View.VISIBLE);
                    result.repsSec = caseInitRepsOrSecondsAfter.repsWithMin;
                    valueRepsSecTwo.setText(IString.getInteger(result.repsSec));
                } else {
                    labelRepsTwo.setText("REPS");
                    viewRepsSec.setVisibility(View.GONE);
                }
                labelRPETwo.setVisibility(View.GONE);
                if (data.set.getRm() <= 0) {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText(weightUnit);
                } else {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText("%1RM");
                }
                // Same spinner source as the first branch: RIR from the plan and RPE from the
                // result.
                initSpinnersFatige(spinnerRir, data.set.getRir(), spinnerRpe, caseInitRepsOrSecondsAfter.rpe);
            }
        }
        else{
            // With the option off, the previous set is used first, in the same way as above.
            if (data.setDoneBefore != null) {
                if (DEBUG)
                    Log.e("TEST", "recommended 4 "+data.exercise.getTitle());
                LogicalUseWorkoutSet.ResultInitSetDoneBefore resultInitSetDoneBefore = LogicalUseWorkoutSet.initSetDoneBeforeRepsOrSecs(data.setDoneBefore, data.set);
                result.value = (int) resultInitSetDoneBefore.valueRepsSecs;
                valueRepsTwo.setText(IString.getInteger(resultInitSetDoneBefore.valueRepsSecs) + "");
                if (resultInitSetDoneBefore.whitSeconds) {
                    labelRepsTwo.setText(labelRepsTwo.getContext().getString(R.string.sec).toUpperCase());
                    viewRepsSec.setVisibility(View.VISIBLE);
                    result.repsSec = (int) resultInitSetDoneBefore.reps;
                    valueRepsSecTwo.setText(IString.getInteger(result.repsSec));
                } else {
                    labelRepsTwo.setText("REPS");
                    viewRepsSec.setVisibility(View.GONE);
                }
                labelRPETwo.setVisibility(View.GONE);
                result.weight = resultInitSetDoneBefore.weigth;
                valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                if (resultInitSetDoneBefore.whitRM) {
                    labelWeightTwo.setText("%1RM");
                } else
                    labelWeightTwo.setText(weightUnit);
                initSpinnersFatige(spinnerRir, data.setDoneBefore.getRir(), spinnerRpe, data.setDoneBefore.getRpe());
            }
            else{
                if (DEBUG)
                    Log.e("TEST", "recommended 5 "+data.exercise.getTitle());
                // Final fallback with the option off: the count comes from the plan helper, and
                // the weight keeps the Result default of 0.
                LogicalUseWorkoutSet.ResultInitRepsOrSecondsAfter caseInitRepsOrSecondsAfter = LogicalUseWorkoutSet.initRepsOrSecondsAfterWhitoutNull(data.set);
                result.value = caseInitRepsOrSecondsAfter.value;
                valueRepsTwo.setText(IString.getInteger(result.value) + "");
                if (caseInitRepsOrSecondsAfter.isSeconds) {
                    labelRepsTwo.setText(labelRepsTwo.getContext().getString(R.string.sec).toUpperCase());
                    viewRepsSec.setVisibility(View.VISIBLE);
                    result.repsSec = caseInitRepsOrSecondsAfter.repsWithMin;
                    valueRepsSecTwo.setText(IString.getInteger(result.repsSec));
                } else {
                    labelRepsTwo.setText("REPS");
                    viewRepsSec.setVisibility(View.GONE);
                }
                labelRPETwo.setVisibility(View.GONE);
                // The weight label follows the same RM rule as the other branches.
                if (data.set.getRm() <= 0) {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText(weightUnit);
                } else {
                    valueWeightTwo.setText(IString.getNumber(result.weight) + "");
                    labelWeightTwo.setText("%1RM");
                }
                initSpinnersFatige(spinnerRir, data.set.getRir(), spinnerRpe, caseInitRepsOrSecondsAfter.rpe);
            }
        }
        // The values returned match what was written to the views, so the caller can copy them
        // into its fields.
        return result;
    }

}
