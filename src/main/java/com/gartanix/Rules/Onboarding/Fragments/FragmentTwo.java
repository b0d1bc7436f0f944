/*
 * Onboarding page for choosing a gender. It labels itself as "n of total" and scales the stored
 * choice's button up while scaling the other down. Each gender press saves the new choice at once,
 * and the return and continue buttons move the host ViewPager one page back or forward. The
 * listener comes from newInstance, the setter or the host activity. It both supplies the user and
 * is cast to ViewOnboarding for view setup and paging, so it must be that class.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.CustomAnimation;

public class FragmentTwo extends Fragment {

    private Button btnMale;
    private Button btnFemale;
    private Button btnContinue;
    private ImageButton btnReturn;
    private ViewOnboarding viewOnboarding;
    private TextView txtNumber;
    private TextView txtTitle;
    private TextView txtDescription;

    private IViewOnboarding iViewOnboarding;

    public FragmentTwo() {
        // Required empty public constructor
    }

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    public static FragmentTwo newInstance(int page, IViewOnboarding iViewOnboarding) {
        FragmentTwo fragment = new FragmentTwo();
        Bundle args = new Bundle();
        args.putInt("position", page);
        fragment.setArguments(args);
        fragment.setInterfaceViewOnboarding(iViewOnboarding);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_two, container, false);
        int pos = getArguments().getInt("position");
        // This fills the listener when neither newInstance nor the setter supplied one, as with a
        // fragment built through its empty constructor.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        // A null listener casts to null, and the next line then throws NullPointerException. A
        // listener of another type throws ClassCastException here.
        viewOnboarding = (ViewOnboarding) iViewOnboarding;
        txtNumber = viewOnboarding.initTextViewLight(R.id.txtNumber, view);
        // For example, position 2 with 11 fragments reads "2 of 10".
        txtNumber.setText(pos + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
        txtTitle = viewOnboarding.initTextViewRegular(R.id.txtTitle, view);
        txtDescription = viewOnboarding.initTextViewLight(R.id.txtDescription, view);
        btnMale = viewOnboarding.initButtonMedium(R.id.btnMale, view);
        btnFemale = viewOnboarding.initButtonMedium(R.id.btnFemale, view);
        btnContinue = viewOnboarding.initButtonMedium(R.id.btnContinue, view);
        btnReturn = view.findViewById(R.id.btnReturn);

        initAction();
        initComponnents();

        return view;
    }

    /**
     * This replays the selection on every view creation. With no stored gender, neither button is
     * scaled and both keep their layout size. Any stored value other than User.MALE is shown as
     * the female choice.
     */
    private void initComponnents() {
        if (iViewOnboarding.getUser_2().getGender() != null) {
            if (iViewOnboarding.getUser_2().getGender().equals(User.MALE)) {
                // These are the same argument pairs the click handlers use, so a reopened page
                // looks the same as it did right after the choice was made.
                CustomAnimation.scaleView(btnMale, (float) 0.8, (float) 1, 300);
                CustomAnimation.scaleView(btnFemale, (float) 1.0, (float) 0.8, 300);
            } else {
                CustomAnimation.scaleView(btnFemale, (float) 0.8, (float) 1, 300);
                CustomAnimation.scaleView(btnMale, (float) 1.0, (float) 0.8, 300);
            }
        }
    }

    private void initAction() {
        btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on the constant, so a null stored gender is allowed, and the
                // first press always applies. Pressing the button that is already chosen neither
                // saves again nor replays the animations.
                if (!User.MALE.equals(iViewOnboarding.getUser_2().getGender())) {
                    iViewOnboarding.getUser_2().setGenderRealm(User.MALE);
                    CustomAnimation.scaleView(btnMale, (float) 0.8, (float) 1, 300);
                    CustomAnimation.scaleView(btnFemale, (float) 1.0, (float) 0.8, 300);
                }
            }
        });

        btnFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!User.FEMALE.equals(iViewOnboarding.getUser_2().getGender())) {
                    // Unlike the age page, which saves only on Continue, the choice is written to
                    // the user as soon as it is pressed.
                    iViewOnboarding.getUser_2().setGenderRealm(User.FEMALE);
                    CustomAnimation.scaleView(btnFemale, (float) 0.8, (float) 1, 300);
                    CustomAnimation.scaleView(btnMale, (float) 1.0, (float) 0.8, 300);
                }
            }
        });

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue does not require a choice, so the user can move on with the gender
                // still null.
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
            }
        });
    }

    private void showLater() {
        viewOnboarding.close();
    }
}
