/*
 * Form for creating a user exercise, with a name field and three spinners for primary muscle
 * group, optional secondary muscle group and equipment. Tapping create checks the name, builds an
 * Exercise from the text and the spinner positions, and saves it with saveUser. It then replaces
 * the R.id.fragment container with the exercise finder, opened with the new title. The toolbar's
 * back arrow replaces the container with a finder that gets no title. The host activity has to be
 * a RootActivity, because both the view setup and the spinner adapter cast to it.
 */
package com.gartanix.Rules.Exercise.Create;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.Interface.DetailExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;

import java.util.Date;

public class FragmentCreateExercise extends Fragment implements DetailExercise {

    // UI
    private TextView txtTitle, btnCreate;
    private TextInputLayout inputLayoutName;
    private TextInputEditText inputName;
    private Spinner spinnerMuscle, spinnerMuscleTwo, spinnerTools;


    // Variable
    private InterfaceViewCreate.Main main = null;
    private Exercise exercise;
    @Override
    public Exercise getExercise() { return exercise; }



    /**
     * The Main reference goes into a field, not into the arguments bundle, which is set but left
     * empty.
     */
    public static FragmentCreateExercise newInstance(InterfaceViewCreate.Main main) {
        FragmentCreateExercise fragmentCreateExercise = new FragmentCreateExercise();
        fragmentCreateExercise.main = main;
        Bundle args = new Bundle();
        fragmentCreateExercise.setArguments(args);
        return fragmentCreateExercise;
    }

    // Global ACTION
    private void initActions() {
        this.btnCreate.setOnClickListener(
            new View.OnClickListener() {
                // An empty name only shows a short toast; nothing is saved and the screen stays.
                public void onClick(View v) {
                    // Check input
                    if (inputName.getText().toString().isEmpty())
                        DialogCustom.Toast(getActivity(), R.string.write_a_name, Toast.LENGTH_SHORT);
                    else {
                        Exercise exercise = new Exercise();
                        exercise.setTitle(inputName.getText().toString());
                        // Muscle group and tools are stored as the decimal string of the selected
                        // spinner position, so position 2 becomes "2" and the value follows the
                        // order of the resource array.
                        exercise.setMuscleGroup(""+spinnerMuscle.getSelectedItemPosition());
                        // Position 0 of the secondary spinner leaves the secondary group unset.
                        // Any other position is shifted down by one, so position 3 is stored as
                        // "2".
                        if (spinnerMuscleTwo.getSelectedItemPosition() > 0)
                            exercise.setMuscleGroupSec(""+(spinnerMuscleTwo.getSelectedItemPosition()-1));
                        exercise.setTools(""+spinnerTools.getSelectedItemPosition());
                        // Created and updated both get the current time, from two separate Date
                        // objects.
                        exercise.setCreated(new Date());
                        exercise.setUpdated(new Date());
                        exercise.saveUser();

                        // Show the new exercise in the finder
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // The finder is given the saved title and replaces whatever sits in the
                        // activity's R.id.fragment container.
                        FragmentFindExercise fragmentFindExercise = FragmentFindExercise.newInstance(exercise.getTitle());
                        fragmentTransaction.replace(R.id.fragment, fragmentFindExercise).commit();
                    }
                }
            }
        );
    }

    // INIT UI
    private void initComponents(View v) {
        // Every lookup searches the freshly inflated view v, so this must run before that view is
        // returned; it ends by wiring the create button.
        Toolbar toolbar = (Toolbar)v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_k);
        toolbar.setNavigationOnClickListener(

            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back to the exercise finder
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Built without a title, unlike the finder opened after saving.
                    FragmentFindExercise fragmentFindExercise = FragmentFindExercise.newInstance();
                    fragmentTransaction.replace(R.id.fragment, fragmentFindExercise).commit();
                }
            });

        // These helpers take an id and the inflated view, so getActivity() must be a RootActivity
        // or the cast fails.
        this.txtTitle = ((RootActivity)getActivity()).initTextViewLight(R.id.txtTitle, v);
        this.txtTitle.setText(getString(R.string.create_exercise));


        this.inputLayoutName = ((RootActivity)getActivity()).initTextInputLayoutLight(R.id.inputLayoutName, v);

        this.inputName = ((RootActivity)getActivity()).initTextInputEditTextRegular(R.id.inputName, v);

        this.btnCreate = ((RootActivity)getActivity()).initTextViewMedium(R.id.btnCreate, v);

        this.spinnerMuscleTwo = (Spinner)v.findViewById(R.id.spinnerMuscleTwo);
        this.spinnerMuscle = (Spinner)v.findViewById(R.id.spinnerMuscle);
        this.spinnerTools = (Spinner)v.findViewById(R.id.spinnerTools);
        // The secondary spinner reads its own create-exercise array; the click handler applies an
        // offset of one to positions from it.
        ArrayAdapter<String> adapterMuscleTwo = new MySpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                getActivity().getResources().getStringArray(R.array.muscle_group_sec_create_exercise));
        ArrayAdapter<String> adapterMuscle = new MySpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                getActivity().getResources().getStringArray(R.array.muscle_group));
        ArrayAdapter<String> adapterTools = new MySpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                getActivity().getResources().getStringArray(R.array.equipment_type));
        spinnerMuscleTwo.setAdapter(adapterMuscleTwo);
        spinnerMuscle.setAdapter(adapterMuscle);
        spinnerTools.setAdapter(adapterTools);


        // Open Action
        this.initActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.view_create_exercise, container, false);
        // UI
        this.initComponents(v);

        // Actions
        this.initActions();

        // return to parent
        return v;
    }

    /**
     * Raw ArrayAdapter that restyles the TextViews the base class builds. The closed spinner gets
     * the regular font and the text_sm size. The dropdown rows also get the padding dimension on
     * all four sides.
     */
    public static class MySpinnerAdapter extends ArrayAdapter {

        /**
         * Used to read resources and, cast to RootActivity, to reach the app's regular font.
         */
        private Activity activity;

        public MySpinnerAdapter(Activity activity, int textViewResourceId, String[] objects) {
            super(activity, textViewResourceId, objects);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because simple_spinner_item, the layout passed in, is a single
            // TextView.
            TextView textView = (TextView) super.getView(position, convertView, parent);

            textView.setTypeface(((RootActivity)this.activity).app.getFontRegular());
            // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to
            // avoid scaling the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.text_sm));

            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) super.getDropDownView(position, convertView, parent);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.text_sm));
            textView.setPadding(this.activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    this.activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    this.activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    this.activity.getResources().getDimensionPixelSize(R.dimen.padding));
            textView.setTypeface(((RootActivity)this.activity).app.getFontRegular());

            return textView;
        }

    }


}
