/*
 * Lets the user pick one of three training levels with radio buttons and stores the choice on the
 * user as soon as a button is tapped. As in the other steps, a position of -1 selects help-program
 * mode, any other value selects the onboarding pager, and a callback missing after recreation is
 * taken from the host activity. initComponents checks the button that matches the stored level.
 * Continue only advances when a button is checked; otherwise a short toast asks the user to
 * complete the data. Return goes back a page in onboarding but closes the activity in help mode.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gartanix.R;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.DialogCustom;

public class FragmentSeven extends Fragment {
    private TextView txtNumber, txtTitle, txtDescription;
    private RadioButton btnBeginner, btnIntermediate, btnAdvanced;
    private Button btnContinue;
    private ImageButton btnReturn;
    private IViewOnboarding iViewOnboarding;
    private IViewHelpProgram iViewHelpProgram;
    private ViewOnboarding viewOnboarding;
    private ViewHelpProgram viewHelpProgram;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    public void setInterfaceViewHelpProgram(IViewHelpProgram iViewHelpProgram) {
        this.iViewHelpProgram = iViewHelpProgram;
    }

    public static FragmentSeven newInstance(int number, IViewOnboarding iViewOnboarding) {
        FragmentSeven fragmentSeven = new FragmentSeven();

        Bundle args = new Bundle();
        args.putInt("position", number);
        fragmentSeven.setArguments(args);
        fragmentSeven.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentSeven;
    }

    public static FragmentSeven newInstance(IViewHelpProgram iViewHelpProgram) {
        FragmentSeven fragmentSeven = new FragmentSeven();

        Bundle args = new Bundle();
        args.putInt("position", -1);
        fragmentSeven.setArguments(args);
        fragmentSeven.setInterfaceViewHelpProgram(iViewHelpProgram);

        return fragmentSeven;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_onboarding_seven, container, false);

        int position = getArguments().getInt("position");

        // The callback fields are null after recreation because only the position is kept in the
        // arguments.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        if (iViewHelpProgram == null && getActivity() instanceof IViewHelpProgram) {
            iViewHelpProgram = (IViewHelpProgram) getActivity();
        }
        // Exactly one concrete field is set here, and every later branch tests viewOnboarding for
        // null to choose the mode.
        if (position == -1) {
            viewHelpProgram = (ViewHelpProgram) iViewHelpProgram;
        }else{
            viewOnboarding = (ViewOnboarding) iViewOnboarding;
        }

        txtNumber = fragment.findViewById(R.id.txtNumber);
        txtTitle = fragment.findViewById(R.id.txtTitle);
        txtDescription = fragment.findViewById(R.id.txtDescription);
        btnBeginner = fragment.findViewById(R.id.btnBeginner);
        btnIntermediate = fragment.findViewById(R.id.btnIntermediate);
        btnAdvanced = fragment.findViewById(R.id.btnAdvanced);
        btnContinue = fragment.findViewById(R.id.btnContinue);
        btnReturn = fragment.findViewById(R.id.btnReturn);

        if (viewOnboarding != null) {
            // Example: position 5 with a count of 9 reads 5, the of string, then 8.
            txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
        } else {
            txtNumber.setVisibility(View.GONE);
        }

        initAction();
        // setChecked does not fire the click listeners, so restoring the saved level here writes
        // nothing back.
        initComponents();

        return fragment;
    }

    /**
     * Each button's tag is parsed as an int and compared with the stored level. A level that
     * matches no tag leaves all three buttons unchecked, and Continue then shows the toast. A tag
     * that is not a whole number makes Integer.valueOf throw NumberFormatException.
     */
    private void initComponents() {
        if (viewOnboarding != null) {
            btnBeginner.setChecked(Integer.valueOf("" + btnBeginner.getTag()) == viewOnboarding.getUser_2().getLevel());
            btnIntermediate.setChecked(Integer.valueOf("" + btnIntermediate.getTag()) == viewOnboarding.getUser_2().getLevel());
            btnAdvanced.setChecked(Integer.valueOf("" + btnAdvanced.getTag()) == viewOnboarding.getUser_2().getLevel());
        }else{
            btnBeginner.setChecked(Integer.valueOf("" + btnBeginner.getTag()) == viewHelpProgram.getUser_2().getLevel());
            btnIntermediate.setChecked(Integer.valueOf("" + btnIntermediate.getTag()) == viewHelpProgram.getUser_2().getLevel());
            btnAdvanced.setChecked(Integer.valueOf("" + btnAdvanced.getTag()) == viewHelpProgram.getUser_2().getLevel());
        }
    }

    private void initAction() {
        // The tag sets both the checked state and the stored level, so the layout must tag
        // beginner 0, intermediate 1 and advanced 2 for the checks to match the tapped button.
        // Setting all three buttons makes the tapped one the only checked button.
        View.OnClickListener level = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.valueOf("" + v.getTag());

                btnBeginner.setChecked(position == 0);
                btnIntermediate.setChecked(position == 1);
                btnAdvanced.setChecked(position == 2);
                if (viewOnboarding != null) {
                    viewOnboarding.getUser_2().setLevelRealm(position);
                } else {
                    viewHelpProgram.setLevel(position);
                    viewHelpProgram.getUser_2().setLevelRealm(position);
                }
            }
        };

        btnBeginner.setOnClickListener(level);
        btnAdvanced.setOnClickListener(level);
        btnIntermediate.setOnClickListener(level);

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help mode closes the whole activity. Onboarding moves the pager back one page
                // without saving, because the level was already stored on tap.
                if (viewOnboarding == null) {
                    getActivity().finish();
                } else {
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only checks that some level is chosen; the level itself was saved by the
                // click listener.
                if (btnBeginner.isChecked() || btnIntermediate.isChecked() || btnAdvanced.isChecked()) {
                    if (viewOnboarding != null) {
                        viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                    } else {
                        viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() + 1);
                    }
                } else {
                    DialogCustom.Toast(v.getContext(), R.string.complete_data, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
