/*
 * Lets the user pick muscle-group and equipment filters as checkbox buttons and stores each choice
 * at once in the filter lists that main exposes. The buttons come from Exercise and are laid out
 * in two flexbox rows. On creation they are checked from the positions already saved in main. Both
 * the filter button and the close button swap this screen for a new FragmentFindExercise in the
 * R.id.fragment container, so the search list returns with whatever filters were picked.
 */
package com.gartanix.Rules.Exercise.Find.Filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Utils.RootActivity;

import io.realm.Realm;

import java.util.List;

public class FragmentFilterExercise extends Fragment {

    private View rootView;

    private Button btnFilter;

    private TextView txtTitle;
    private TextView txtTitleOne;
    private TextView txtTitleTwo;

    private View btnClose;

    private List<CheckBox> listButtonMuscle;
    private List<CheckBox> listButtonEquipment;

    /**
     * Source of the filter lists. newInstance sets it, or onCreateView takes it from the host
     * activity.
     */
    private InterfaceViewCreate.Main main;

    // FUNCTION START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    public static FragmentFilterExercise newInstance(InterfaceViewCreate.Main main) {
        FragmentFilterExercise fragmentFilterExercise = new FragmentFilterExercise();
        fragmentFilterExercise.main = main;
        fragmentFilterExercise.setArguments(new Bundle());
        return fragmentFilterExercise;
    }

    // FUNCTION END ------------------------------------------------------------------------------------------------------------------------------------------------------ //

    // FUNCTION PRIVATE ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    private void initActions () {
        // No filter values are passed here; each tap has already written them to main.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
                    }
                });
            }
        });

        // Closing does the same replacement as the filter button, so picks made before closing
        // still apply.
        rootView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
            }
        });
    }

    /**
     * Adds one checkbox per muscle group to the flexbox and gives each a tap handler. A filter
     * entry is the checkbox's position in listButtonMuscle.
     */
    private void initButtonsFilterMuscle() {
        FlexboxLayout flexboxLayout = rootView.findViewById(R.id.layoutMuscleGroup);
        this.listButtonMuscle = Exercise.getButtonGroupMuscle(getActivity());
        for (int i = 0; i < listButtonMuscle.size(); i++){
            listButtonMuscle.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CheckBox tempCheckBox = (CheckBox)v;

                    // Checked boxes use black text and unchecked boxes use white text.
                    if (tempCheckBox.isChecked())
                        tempCheckBox.setTextColor(getResources().getColor(R.color.black));
                    else
                        tempCheckBox.setTextColor(getResources().getColor(R.color.white));

                    // Position of the tapped box in the list, boxed as an Integer; the third box's
                    // entry is 2.
                    Integer integer = listButtonMuscle.indexOf(tempCheckBox);
                    // The change to main's filter list is made inside a write transaction on the
                    // default Realm, which is opened and closed for each tap.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    if (tempCheckBox.isChecked())
                        main.getFilterMuscle().add(integer);
                    else
                        main.getFilterMuscle().remove(integer);
                    realm.commitTransaction();
                    realm.close();
                    // Pulse effect: the box grows by 0.1 on both axes over 200 ms, then shrinks by
                    // the same amount, ending at its original scale.
                    tempCheckBox.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            tempCheckBox.animate().scaleXBy(-0.1f).scaleYBy(-0.1f).setDuration(200);
                        }
                    });
                }
            });

            flexboxLayout.addView(listButtonMuscle.get(i));
        }

        // Restores the checked state from positions saved earlier. Each stored value must be a
        // valid index into the list just built.
        for (Integer integer : main.getFilterMuscle()){
            listButtonMuscle.get(integer).setChecked(true);
            listButtonMuscle.get(integer).setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Same steps as initButtonsFilterMuscle, applied to equipment types in layoutEquipmentType and
     * to main's equipment filter.
     */
    private void initButtonsFilterEquipment() {
        FlexboxLayout flexboxLayout = rootView.findViewById(R.id.layoutEquipmentType);
        this.listButtonEquipment = Exercise.getButtonEquipmentType(getActivity());
        for (int i = 0; i < listButtonEquipment.size(); i++){
            listButtonEquipment.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CheckBox tempCheckBox = (CheckBox)v;

                    if (tempCheckBox.isChecked())
                        tempCheckBox.setTextColor(getResources().getColor(R.color.black));
                    else
                        tempCheckBox.setTextColor(getResources().getColor(R.color.white));

                    // The stored entry is the box's position in listButtonEquipment.
                    Integer integer = listButtonEquipment.indexOf(tempCheckBox);
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    if (tempCheckBox.isChecked())
                        main.getFilterEquipment().add(integer);
                    else
                        main.getFilterEquipment().remove(integer);
                    realm.commitTransaction();
                    realm.close();
                    tempCheckBox.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            tempCheckBox.animate().scaleXBy(-0.1f).scaleYBy(-0.1f).setDuration(200);
                        }
                    });
                }
            });

            flexboxLayout.addView(listButtonEquipment.get(i));
        }

        // Stored positions are re-checked and shown in black, as after a tap.
        for (Integer integer : main.getFilterEquipment()){
            listButtonEquipment.get(integer).setChecked(true);
            listButtonEquipment.get(integer).setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void initComponentes(View view) {
        txtTitle = ((RootActivity)getActivity()).initTextViewMedium(R.id.txtTitle, view); //TextView
        txtTitleOne = ((RootActivity)getActivity()).initTextViewLight(R.id.txtTitleOne, view); //TextView
        txtTitleTwo = ((RootActivity)getActivity()).initTextViewLight(R.id.txtTitleTwo, view); //TextView

        btnFilter = ((RootActivity)getActivity()).initButtonMedium(R.id.btnFilter, view); //Button

        // The button rows are built after the views above. They need rootView and main, which
        // onCreateView sets first.
        initButtonsFilterMuscle();
        initButtonsFilterEquipment();
    }

    // OVERRIDE START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter_exercise, container, false);
        // A fragment the system recreates gets no main from newInstance; the host activity is main.
        if (main == null) main = (InterfaceViewCreate.Main) getActivity();
        // initActions runs after initComponentes because it uses btnFilter, which initComponentes
        // assigns.
        initComponentes(rootView);
        initActions();
        return rootView;
    }

    // OVERRIDE END ------------------------------------------------------------------------------------------------------------------------------------------------------ //

}
