/*
 * Onboarding step that asks for the user's weight. It shows the stored weight with an "lb" or "kg"
 * label taken from the user's unit and writes a typed value back to the shared user when the user
 * leaves the page. The host calls refreshData after the unit step, so the label follows a changed
 * unit, and Continue in turn asks the host to refresh page six.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IString;

public class FragmentFive extends Fragment {

    private TextView txtNumber;
    private TextView txtTitle;
    private TextView txtDescription;
    private EditText txtNumberWeight;
    private TextView txtUnitWeight;

    private Button btnContinue;
    private ImageButton btnReturn;

    private IViewOnboarding iViewOnboarding;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    private ViewOnboarding viewOnboarding;

    public static FragmentFive newInstance(int position, IViewOnboarding iViewOnboarding) {
        FragmentFive fragmentFive = new FragmentFive();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmentFive.setArguments(args);
        fragmentFive.setInterfaceViewOnboarding(iViewOnboarding);
        return fragmentFive;
    }

    /**
     * Called by the host through refreshDataFive; it reads view fields, so it only works once
     * onCreateView has run.
     */
    public void refreshData(){
        initComponents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_onboarding_five, container, false);
        int position = getArguments().getInt("position");
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        // This step assumes its activity is ViewOnboarding, because it uses that class's view
        // helpers and pager.
        viewOnboarding = ((ViewOnboarding) getActivity());

        txtNumber = viewOnboarding.initTextViewLight(R.id.txtNumber,rootView);
        // For example, position 4 in an 11-page onboarding reads "4 of 10".
        txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));

        txtTitle = viewOnboarding.initTextViewRegular(R.id.txtTitle,rootView);
        txtDescription = viewOnboarding.initTextViewLight(R.id.txtDescription,rootView);
        txtNumberWeight = viewOnboarding.initEditTextRegular(R.id.txtNumberWeight,rootView);
        txtUnitWeight = viewOnboarding.initTextViewLight(R.id.txtUnitWeight,rootView);

        btnContinue = viewOnboarding.initButtonMedium(R.id.btnContinue,rootView);
        btnReturn = rootView.findViewById(R.id.btnReturn);

        initAction();
        initComponents();
        return rootView;

    }

    /**
     * With no unit set yet, nothing is written and the fields keep their earlier text. Only the
     * label changes with the unit: the same stored weight is shown for either unit, with no
     * conversion.
     */
    public void initComponents(){

        if(iViewOnboarding.getUser_2().getUnit() != null) {
            if (iViewOnboarding.getUser_2().getUnit().equals(User.ING)) {
                txtNumberWeight.setText("" + IString.getNumber(iViewOnboarding.getUser_2().getWeight()));
                txtUnitWeight.setText("lb");
            } else {
                txtNumberWeight.setText("" + IString.getNumber(iViewOnboarding.getUser_2().getWeight()));
                txtUnitWeight.setText("kg");
            }
        }

    }

    private void initAction(){

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Return saves the typed weight and leaves only when the field is not empty; with
                // an empty field the press does nothing and the user stays on this page.
                if(!txtNumberWeight.getText().toString().isEmpty()) {
                    iViewOnboarding.getUser_2().setWeightRealm(IFloat.parseFloat(txtNumberWeight.getText().toString()));
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue saves a typed weight, as return does, then moves on and refreshes page six.
                if(!txtNumberWeight.getText().toString().isEmpty())
                    iViewOnboarding.getUser_2().setWeightRealm(IFloat.parseFloat(txtNumberWeight.getText().toString()));
                // With an empty field the stored weight is left as it was, and the pager still
                // advances.
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                viewOnboarding.refreshDataSix();
            }
        });

    }

}
