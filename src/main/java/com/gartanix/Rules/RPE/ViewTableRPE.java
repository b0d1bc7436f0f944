/*
 * Screen where the user types three weights (the R1, R4 and R8 fields) for one exercise and sees a
 * table derived from them. show launches it with an exercise id and a user-exercise flag, and
 * onCreate uses them to load the exercise. initComponent then binds the views and fills the fields
 * from any stored RPEExercise. Each text change reruns calculate, which rebuilds the table. The
 * save button stores the weights, starts a sync and returns RESULT_OK to the caller.
 */
package com.gartanix.Rules.RPE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewTableRPE extends RootActivity implements TextWatcher {

    /**
     * Request code used by the Activity overload of show, so the caller can recognise this
     * screen's result.
     */
    public static int REQUEST = 0x111;
    public static String REFRESH_LIST_EXERCISE = "REFRESH_LIST_EXERCISE";
    public static String REFRESH_LIST_EXERCISE_ID = "REFRESH_LIST_EXERCISE_ID";

    private RPEExercise rpeExercise=null;
    private Exercise exercise;
    private int idExercise;
    private boolean isExerciseUser=false;

    /**
     * These hold the last weights parsed by calculate, and the save button stores them without
     * rereading the fields.
     */
    private float weightR1;
    private float weightR4;
    private float weightR8;

    private List<String> list;

    private String unit ;

    private TextView txtTitle,btnSave,percentTxtR1,percentTxtR4,percentTxtR8;
    private EditText valueWeight1,valueWeight4,valueWeight8;
    private LinearLayout tableRPE;


    /**
     * Sends the user-exercise id for a user exercise and the app id otherwise, plus a flag saying
     * which one it is; the result comes back to the caller under REQUEST.
     */
    public static void show(Exercise exercise, Activity activity) {

        Intent intent = new Intent(activity, ViewTableRPE.class);
        intent.putExtra(ViewDetailExercise.ID_EXERCISE, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
        intent.putExtra(ViewDetailExercise.IS_EXERCISE_USER, exercise.isUser());
        activity.startActivityForResult(intent, REQUEST);
    }


    /**
     * Sends the same extras as the Activity overload, but uses startActivity, so no result is
     * delivered.
     */
    public static void show(Exercise exercise, Context activity) {

        Intent intent = new Intent(activity, ViewTableRPE.class);
        intent.putExtra(ViewDetailExercise.ID_EXERCISE, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
        intent.putExtra(ViewDetailExercise.IS_EXERCISE_USER, exercise.isUser());
        activity.startActivity(intent);
    }



    private void initComponent() {

        // An app id of -1 marks a user exercise, so stored values are looked up by the user id in
        // that case and by the app id otherwise.
        rpeExercise =  exercise.getIdExercise() == -1 ? RPEExercise.getIdExerciseUser(exercise.getIdExerciseUser()) : RPEExercise.getIdExercise(exercise.getIdExercise());

        unit = User.getCurrent().getUnitWeight();

        txtTitle = (TextView) findViewById(R.id.txtTitle);

        tableRPE = (LinearLayout) findViewById(R.id.tableRPE);

        valueWeight8 = (EditText) findViewById(R.id.valueWeight8);
        valueWeight4 = (EditText) findViewById(R.id.valueWeight4);
        valueWeight1 = (EditText) findViewById(R.id.valueWeight1);

        percentTxtR1 = (TextView) findViewById(R.id.percentR1);
        percentTxtR4 = (TextView) findViewById(R.id.percentR4);
        percentTxtR8 = (TextView) findViewById(R.id.percentR8);

        btnSave = (TextView) findViewById(R.id.btnSave);

        ((EditText) findViewById(R.id.valueWeight1)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.valueWeight4)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.valueWeight8)).addTextChangedListener(this);


        txtTitle.setText(exercise.getTitle());

        // The row labels must be loaded before the fields are filled below, because setText fires
        // onTextChanged, which runs calculate over this list.
        list = RPEExercise.getRPEWithoutUnitT();

        // Drops the first label, so that entry gets no row in the table.
        list.remove(0);

        // Filling the fields triggers calculate through the listeners. With no stored row the
        // fields stay empty, and the explicit call at the end builds the table from zeros.
        if(rpeExercise!=null){
            valueWeight1.setText(""+rpeExercise.getRep1());
            valueWeight4.setText(""+rpeExercise.getRep4());
            valueWeight8.setText(""+rpeExercise.getRep8());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new RPEExercise is saved when none exists or when any of the three weights
                // differs from the stored one. Unchanged values skip the save, but the sync and
                // the result still happen.
                if(rpeExercise==null){
                    rpeExercise = new RPEExercise(weightR1,weightR4,weightR8,exercise.getIdExercise() == -1 ? exercise.getIdExerciseUser() : exercise.getIdExercise() ,exercise.getIdExercise()==-1);
                    rpeExercise.save();
                }else{
                    if(rpeExercise.getRep1()!=weightR1 ||  rpeExercise.getRep4()!=weightR4 ||  rpeExercise.getRep8()!=weightR8 ){
                        rpeExercise = new RPEExercise(weightR1,weightR4,weightR8,exercise.getIdExercise() == -1 ? exercise.getIdExerciseUser() : exercise.getIdExercise() ,exercise.getIdExercise()==-1);
                        rpeExercise.save();
                    }
                }

                Sync.getInstance(activity).initSync();

                // Marks this exercise in Globals for a refresh and tells the caller, through
                // REFRESH_LIST_EXERCISE, to reload its list.
                Globals.getInstance().exerciseLibraryRefresh = exercise;

                Intent mIntent = new Intent();
                mIntent.putExtra(ViewTableRPE.REFRESH_LIST_EXERCISE, true);
                setResult(RESULT_OK, mIntent);
                close();

            }
        });

        calculate();

    }

    private void calculate(){
        // Clears the old rows first, because this runs on every edit and would otherwise add a
        // second table below the first.
        tableRPE.removeAllViews();
        // An empty field counts as "0", so clearing a field gives a zero weight.
        weightR1 = IFloat.parseFloat(valueWeight1.getText().toString().isEmpty()? "0" : valueWeight1.getText().toString());
        weightR4 = IFloat.parseFloat(valueWeight4.getText().toString().isEmpty()? "0" : valueWeight4.getText().toString());
        weightR8 = IFloat.parseFloat(valueWeight8.getText().toString().isEmpty()? "0" : valueWeight8.getText().toString());

        // Both percentages are relative to the R1 weight; for example, R1 100 and R4 87.5 give
        // 87.5.
        float percentR4 = (weightR4/weightR1)*100;
        float percentR8 = (weightR8/weightR1)*100;


        percentTxtR1.setText(100.0F + "%");
        // The int cast drops the fraction before display, so 87.5 shows as 87.0%.
        percentTxtR4.setText(((float) (int) percentR4) + "%");
        percentTxtR8.setText(((float) (int) percentR8) + "%");

        List list2 = new ArrayList();

        // Each row holds one label cell plus 12 value cells, which matches the weight sum of 13,
        // so every cell gets the same width.
        for(String rpe: list){
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(13);

            linearLayout.addView(new ColumSimpleRPE(this , rpe , 5));

            for(int x = 1; x<=12; x++){

                // getRPE returns the cell's weight at index 0 and its percentage at index 1, for
                // column x and this label.
                float[] calculateColumn = RPEExercise.getRPE(x , rpe , weightR1 , weightR4 , weightR8 );

                float percentRow = calculateColumn[1];
                float rpeRow = calculateColumn[0];

                list2.add(percentRow);
                // The percentage is truncated to int, so a value such as 0.4 with a weight of 0
                // renders as a dash.
                linearLayout.addView(new ColumRPE(this , (int) percentRow ,  rpeRow , unit , 3));

            }
            tableRPE.addView(linearLayout);
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ViewDetailExercise.ID_EXERCISE, idExercise);
        outState.putBoolean(ViewDetailExercise.IS_EXERCISE_USER , isExerciseUser);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isExerciseUser = savedInstanceState.getBoolean(ViewDetailExercise.IS_EXERCISE_USER);
        idExercise = savedInstanceState.getInt(ViewDetailExercise.ID_EXERCISE);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_table_rpe);

        // If the extras lack these keys, the id defaults to -1 and the flag to an app exercise.
        if(!getIntent().getExtras().isEmpty()){
            isExerciseUser = getIntent().getBooleanExtra(ViewDetailExercise.IS_EXERCISE_USER, false);
            idExercise = getIntent().getIntExtra(ViewDetailExercise.ID_EXERCISE, -1);
        }

        this.exercise = isExerciseUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);

        // setContentView has already run, so the findViewById calls in initComponent find the
        // layout's views.
        init();
        initTitleMedium("");
        initComponent();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit to any of the three weight fields rebuilds the whole table.
        calculate();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
