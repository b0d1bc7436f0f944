/*
 * Screen for entering a new cardio session or editing an existing one. Each static show method
 * opens it either with a date extra, for a new entry, or with an idCardio extra, for an edit. Both
 * show a toast instead when no weight has been recorded. onCreate passes the extra to the register
 * CardioViewModel, which picks insert or update on save, and for an edit it fills the fields from
 * the stored record. The save button hands the field values to the view model and closes the
 * screen.
 */
package com.gartanix.Rules.cardio.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.gartanix.Models.Cardio;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.cardio.register.viewModel.CardioViewModel;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.RootActivity;

import java.util.Date;

public class ViewCardio extends RootActivity {

    //--------------
    // EditText
    //---------------
    private EditText valueDescription;
    private EditText valueMinutes;

    //--------------------
    // EditText Calories
    //-------------------
    private EditText valueCalories;

    //--------------------
    // Buttons
    //--------------------
    private Button btnSave;

    //-------------------
    // View
    //-------------------
    private View viewSelectCardio;

    //---------------------
    // TextView
    //--------------------
    private TextView txtCardio;

    //---------------
    // Modelos
    // --------------
    private CardioViewModel cardioViewModel;

    //----------------
    // Methods
    //----------------
    public static void show(Activity context, Date date) {

        // A new entry is linked to the last weight's id when it is saved, so the screen does not
        // open without a weight.
        if (Weight.getLast() == null) {
            DialogCustom.Toast(context, R.string.you_need_register_one_weight, Toast.LENGTH_LONG);
        } else {

            Intent intent = new Intent(context, ViewCardio.class);
            // Sent as epoch milliseconds. onCreate rebuilds the Date from this long.
            intent.putExtra("date", date.getTime());
            context.startActivity(intent);
        }
    }

    //----------------
    // Methods
    //----------------
    public static void show(Activity context, int idCardio) {

        if (Weight.getLast() == null) {
            DialogCustom.Toast(context, R.string.you_need_register_one_weight, Toast.LENGTH_LONG);
        } else {

            Intent intent = new Intent(context, ViewCardio.class);
            // When this extra is present, onCreate treats the launch as an edit.
            intent.putExtra("idCardio", idCardio);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_cardio);

        init();
        initTitle("");

        initComponents();
        initActions();

        //------------------
        // Get Model
        //------------------
        cardioViewModel = ViewModelProviders.of(this).get(CardioViewModel.class);

        int idCardio = getIntent().getIntExtra("idCardio", -1);
        // A missing date gives -1. In that case the insert branch builds a Date one millisecond
        // before the epoch.
        long date = getIntent().getLongExtra("date", -1);

        // -1 is the default returned when no idCardio extra was passed.
        if (idCardio == -1) {//Insert
            Date dateObject = new Date(date);
            cardioViewModel.setDate(dateObject);
        } else { //Update
            cardioViewModel.setIdCardio(idCardio);
        }

        //---------------------
        // Init data
        //---------------------
        if (idCardio != -1) {
            final Cardio cardio = Cardio.get(idCardio);
            // The form is filled from the stored record. The numbers are shown as plain decimal
            // text.
            valueDescription.setText(cardio.getDescription());
            valueMinutes.setText(cardio.getTime() + "");
            valueCalories.setText(cardio.getCalories() + "");
        }
    }

    private void initActions() {


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // met is always -1 here. Minutes go to time and calories to calories, both through
                // IInteger.parseInteger, and its handling of blank or non-numeric text decides
                // what gets stored.
                cardioViewModel.save(-1, valueDescription.getText().toString(),
                        IInteger.parseInteger(valueMinutes.getText().toString())
                        , IInteger.parseInteger(valueCalories.getText().toString()));

                // save commits its transaction before returning, so the record is written before
                // the screen closes.
                close();
            }
        });
    }

    //-----------------------------
    // Initialize Components
    //-----------------------------
    private void initComponents() {

        //Edit Text
        valueDescription = findViewById(R.id.valueDescription);
        valueMinutes = findViewById(R.id.valueMinutes);
        valueCalories = findViewById(R.id.valueCalories);


        //TextView
        txtCardio = findViewById(R.id.txtCardio);
        viewSelectCardio = findViewById(R.id.viewSelectCardio);

        //----------
        // Buttons
        //----------
        btnSave = findViewById(R.id.btnSave);
    }

}
