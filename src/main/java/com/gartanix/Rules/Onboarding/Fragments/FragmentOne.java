/*
 * Greets the user by full name as the first onboarding page and offers two choices: start the
 * steps or skip them. Starting moves the shared view pager to page 1. Skipping asks for
 * confirmation first, then sets the onboarding-shown flag, opens the home screen and closes the
 * current activity.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.DialogCustom;

public class FragmentOne extends Fragment {
    private TextView txtDescription, txtHello;
    private Button btnLets, btnLater;
    private ViewOnboarding viewOnboarding;
    private IViewOnboarding iViewOnboarding;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    public static FragmentOne newInstance(IViewOnboarding iViewOnboarding) {
        FragmentOne fragmentOne = new FragmentOne();

        Bundle args = new Bundle();
        fragmentOne.setArguments(args);
        fragmentOne.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentOne;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_onboarding_one, container, false);

        // After recreation the callback field is null, so it is taken from the host activity. The
        // cast below needs that host to be a ViewOnboarding.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        viewOnboarding = (ViewOnboarding) iViewOnboarding;
        txtDescription = fragment.findViewById(R.id.txtDescription);
        txtHello = fragment.findViewById(R.id.txtHello);
        btnLets = fragment.findViewById(R.id.btnLets);
        btnLater = fragment.findViewById(R.id.btnLater);

        // Reads the user from the onboarding view, set by newInstance or taken from the host
        // activity.
        txtHello.setText("¡" + getString(R.string.hello) + " " + viewOnboarding.getUser_2().getFullname() + "!");

        initAction();

        return fragment;
    }

    private void initAction() {
        btnLets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the step after this greeting, and the true flag makes the pager scroll
                // there smoothly.
                viewOnboarding.getmViewPager().setCurrentItem(1, true);
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the accept branch acts; cancel leaves everything as it was.
                DialogCustom.showQuestion(getString(R.string.you_can_enter_the_data_later_in_the_section_of_your_profile), v.getContext(), new DialogCustom.OnClickAcceptTwo() {
                    @Override
                    public void accept() {
                        showLater();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    private void showLater() {
        // Sets the IS_SHOW_ONBOARDING flag to true through the Settings object fetched with a
        // default of false, before leaving the screen.
        Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);

        startActivity(new Intent(getActivity(), ViewHome.class));
        // Finishing the activity removes it from the back stack, so Back from the home screen does
        // not return here.
        getActivity().finish();
    }
}
