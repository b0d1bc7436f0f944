/*
 * Shows a number picker loaded with the user's days and writes the picked value back whenever the
 * user leaves the step by either button. A factory sets one callback and the position argument,
 * and onCreateView takes any missing callback from the host activity. It then reads the position
 * to choose the mode: -1 means the help program and any other value means the onboarding pager. In
 * onboarding mode the header shows the step count, while in help mode the header is hidden and the
 * days also go to the help program view. Both buttons move the host's view pager one page back or
 * forward.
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

import com.gartanix.R;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * One onboarding or help-program step that edits the user's days with a number picker. Only the
 * position goes into the arguments. The callback interface lives in a field that the chosen
 * factory sets, or that onCreateView takes from the host activity.
 */
public class FragmentNine extends Fragment {
    private TextView txtNumber, txtTitle, txtDescription;
    private Button btnContinue;
    private ImageButton btnReturn;
    private NumberPicker nPOld;
    /**
     * The interface fields and the concrete fields point at the same host object. The concrete
     * casts give access to the pager, the app fonts and the step count.
     */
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

    /**
     * The callback set here is a plain field and does not survive fragment recreation. Only the
     * position argument does, which is why onCreateView falls back to the activity.
     */
    public static FragmentNine newInstance(int number, IViewOnboarding iViewOnboarding) {
        FragmentNine fragmentNine = new FragmentNine();

        Bundle args = new Bundle();
        args.putInt("position", number);
        fragmentNine.setArguments(args);
        fragmentNine.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentNine;
    }

    /**
     * The -1 position is the value onCreateView treats as help-program mode.
     */
    public static FragmentNine newInstance(IViewHelpProgram iViewHelpProgram) {
        FragmentNine fragmentNine = new FragmentNine();

        Bundle args = new Bundle();
        args.putInt("position", -1);
        fragmentNine.setArguments(args);
        fragmentNine.setInterfaceViewHelpProgram(iViewHelpProgram);

        return fragmentNine;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_onboarding_nine, container, false);

        int position = getArguments().getInt("position");

        // A recreated fragment is built through the no-argument constructor, so both callback
        // fields are null until they are taken from the activity here.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        if (iViewHelpProgram == null && getActivity() instanceof IViewHelpProgram) {
            iViewHelpProgram = (IViewHelpProgram) getActivity();
        }
        // Only one concrete field is set; the other stays null, and the later null checks use that
        // to pick the mode. The cast needs the callback to be the matching concrete class.
        if (position == -1) {
            viewHelpProgram = (ViewHelpProgram) iViewHelpProgram;
        }else{
            viewOnboarding = (ViewOnboarding) iViewOnboarding;
        }

        txtNumber = fragment.findViewById(R.id.txtNumber);
        txtTitle = fragment.findViewById(R.id.txtTitle);
        txtDescription = fragment.findViewById(R.id.txtDescription);
        btnContinue = fragment.findViewById(R.id.btnContinue);
        btnReturn = fragment.findViewById(R.id.btnReturn);

        nPOld = fragment.findViewById(R.id.nPOld);
        // The font comes from whichever host is active, set by a factory or taken from the host
        // activity.
        nPOld.setTypeface(viewOnboarding != null ? viewOnboarding.app.getFontLight() : viewHelpProgram.app.getFontLight());

        if (viewOnboarding != null) {
            // Example: position 3 with getCountFragment() returning 9 shows 3, the of string, then
            // 8, because one fragment is left out of the total.
            txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
        } else {
            txtNumber.setVisibility(View.GONE);
        }

        // setValue fires no click listener, so loading the stored days writes nothing back even
        // though the listeners are attached first.
        initAction();
        initComponents();

        return fragment;
    }

    private void initComponents() {
        // Uses the onboarding user whenever that callback is set, and the help program's user
        // otherwise.
        if (iViewOnboarding != null) {
            nPOld.setValue(iViewOnboarding.getUser_2().getDays());
        } else {
            nPOld.setValue(iViewHelpProgram.getUser_2().getDays());
        }
    }

    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is saved on Return as well as on Continue, so the picked days are kept
                // whichever way the user leaves. Help mode also hands the value to the help
                // program view.
                if (viewOnboarding != null) {
                    iViewOnboarding.getUser_2().setDaysRealm(nPOld.getValue());
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
                } else {
                    viewHelpProgram.setDays(nPOld.getValue());
                    iViewHelpProgram.getUser_2().setDaysRealm(nPOld.getValue());
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() - 1);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewOnboarding != null) {
                    iViewOnboarding.getUser_2().setDaysRealm(nPOld.getValue());
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                } else {
                    viewHelpProgram.setDays(nPOld.getValue());
                    iViewHelpProgram.getUser_2().setDaysRealm(nPOld.getValue());
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() + 1);
                }
            }
        });
    }
}
