/*
 * Collects the user's height, in onboarding mode only, and shows the unit that matches the user's
 * measurement system. Helper methods on the onboarding view supply the widgets, and initComponents
 * fills in the unit label and the stored height. refreshData reruns initComponents so the page can
 * be refilled after its view exists. Return saves a non-empty height before going back a page,
 * while Continue saves and advances only when the field has text.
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

public class FragmentSix extends Fragment {
    private TextView txtNumber, txtTitle, txtDescription, txtUnitHeight;
    private EditText txtNumberHeight;
    private Button btnContinue;
    private ImageButton btnReturn;
    private IViewOnboarding iViewOnboarding;
    private ViewOnboarding viewOnboarding;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    /**
     * Must only run after onCreateView, because it reads the widgets and the callback set there.
     */
    public void refreshData() {
        initComponents();
    }

    public static FragmentSix newInstance(int number, IViewOnboarding iViewOnboarding) {
        FragmentSix fragmentSix = new FragmentSix();

        Bundle args = new Bundle();
        args.putInt("position", number);
        fragmentSix.setArguments(args);
        fragmentSix.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentSix;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_onboarding_six, container, false);

        int position = getArguments().getInt("position");

        // Falls back to the host activity when the field is null, as it is after recreation. The
        // cast needs the host to be a ViewOnboarding.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        viewOnboarding = (ViewOnboarding) iViewOnboarding;

        txtNumber = viewOnboarding.initTextViewLight(R.id.txtNumber, fragment);
        // Example: position 4 with a count of 9 shows 4, the of string, then 8.
        txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));

        txtTitle = viewOnboarding.initTextViewRegular(R.id.txtTitle, fragment);
        txtDescription = viewOnboarding.initTextViewLight(R.id.txtDescription, fragment);

        txtNumberHeight = viewOnboarding.initEditTextRegular(R.id.txtNumberHeight, fragment);
        txtUnitHeight = viewOnboarding.initTextViewLight(R.id.txtUnitHeight, fragment);

        btnContinue = viewOnboarding.initButtonMedium(R.id.btnContinue, fragment);
        btnReturn = fragment.findViewById(R.id.btnReturn);

        initAction();
        initComponents();

        return fragment;
    }

    private void initComponents() {
        // A null unit leaves the label and field as they were inflated. User.ING shows inch and
        // any other unit shows cm; both branches put the same stored height, formatted by
        // IString.getNumber, into the field.
        if (iViewOnboarding.getUser_2().getUnit() != null) {
            if (iViewOnboarding.getUser_2().getUnit().equals(User.ING)) {
                txtUnitHeight.setText("inch");
                txtNumberHeight.setText("" + IString.getNumber(iViewOnboarding.getUser_2().getHeight()));
            } else {
                txtUnitHeight.setText("cm");
                txtNumberHeight.setText("" + IString.getNumber(iViewOnboarding.getUser_2().getHeight()));
            }
        }
    }

    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the stored height and still lets the user go back.
                if (!txtNumberHeight.getText().toString().isEmpty()) {
                    iViewOnboarding.getUser_2().setHeightRealm(IFloat.parseFloat(txtNumberHeight.getText().toString()));
                }

                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field nothing is saved and the page stays where it is, with no
                // message to the user.
                if (!txtNumberHeight.getText().toString().isEmpty()) {
                    iViewOnboarding.getUser_2().setHeightRealm(IFloat.parseFloat(txtNumberHeight.getText().toString()));
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                }
            }
        });
    }
}
