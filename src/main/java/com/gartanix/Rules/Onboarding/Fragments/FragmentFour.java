/*
 * Onboarding step where the user picks imperial (User.ING) or metric (User.MET) units with two
 * checkboxes that act as a pair. Each change is written straight to the shared user. Continue
 * works only once a unit is chosen, and then it asks the host to refresh the weight page so its
 * unit label matches.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;

public class FragmentFour extends Fragment {

    private TextView txtNumber;
    private TextView txtTitle;
    private TextView txtDescription;

    private CheckBox checkBoxEnglish;
    private CheckBox checkBoxMetric;

    private Button btnContinue;
    private ImageButton btnReturn;

    private IViewOnboarding iViewOnboarding;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    private ViewOnboarding viewOnboarding;

    public static FragmentFour newInstance(int position, IViewOnboarding iViewOnboarding) {
        FragmentFour fragmentFour = new FragmentFour();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmentFour.setArguments(args);
        fragmentFour.setInterfaceViewOnboarding(iViewOnboarding);
        return fragmentFour;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_onboarding_four, container, false);
        int position = getArguments().getInt("position");
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        viewOnboarding = ((ViewOnboarding) getActivity());

        txtNumber = viewOnboarding.initTextViewLight(R.id.txtNumber,rootView);
        // For example, position 3 in an 11-page onboarding reads "3 of 10".
        txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));

        txtTitle = viewOnboarding.initTextViewRegular(R.id.txtTitle,rootView);
        txtDescription = viewOnboarding.initTextViewLight(R.id.txtDescription,rootView);

        btnContinue = viewOnboarding.initButtonMedium(R.id.btnContinue,rootView);
        btnReturn = rootView.findViewById(R.id.btnReturn);

        checkBoxEnglish = rootView.findViewById(R.id.checkBoxEnglish);
        checkBoxEnglish.setTypeface(viewOnboarding.app.getFontLight());

        checkBoxMetric = rootView.findViewById(R.id.checkBoxMetric);
        checkBoxMetric.setTypeface(viewOnboarding.app.getFontLight());

        // The listeners are attached before initComponents, so restoring the checked state also
        // fires them and writes the same unit back to the user.
        initAction();
        initComponents();
        return rootView;

    }

    private void initComponents(){

        // When the user has no unit yet, both boxes stay unchecked and Continue does nothing until
        // one is picked.
        if(iViewOnboarding.getUser_2().getUnit() != null) {
            checkBoxEnglish.setChecked(iViewOnboarding.getUser_2().getUnit().equals(User.ING));
            checkBoxMetric.setChecked(iViewOnboarding.getUser_2().getUnit().equals(User.MET));
        }

    }

    private void initAction(){

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check is what keeps the user here until a unit is chosen.
                if(checkBoxEnglish.isChecked() || checkBoxMetric.isChecked()) {
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                    viewOnboarding.refreshDataFive();
                }
            }
        });

        // Each box sets the other to the opposite state. Unticking English ticks Metric; Metric's
        // listener then stores MET, and English's own call stores MET as well. After the first
        // pick, exactly one box stays checked.
        checkBoxEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                checkBoxMetric.setChecked(!on);
                iViewOnboarding.getUser_2().setUnitRealm(on ? User.ING : User.MET);
            }
        });

        checkBoxMetric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                checkBoxEnglish.setChecked(!on);
                iViewOnboarding.getUser_2().setUnitRealm(on ? User.MET : User.ING);
            }
        });

    }

    /**
     * Closes the host activity through its close method.
     */
    private void showLater(){
        viewOnboarding.close();
    }

}
