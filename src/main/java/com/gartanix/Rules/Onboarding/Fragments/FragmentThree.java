/*
 * Onboarding page that asks for an age with a NumberPicker. It labels itself as "n of total",
 * fills the picker from the stored user, and on Continue writes the picked value back before
 * moving the host ViewPager one page forward; the return button moves one page back. The listener
 * comes from newInstance, the setter, or, if still null, the host activity when it implements
 * IViewOnboarding. Views and paging go through the activity cast to ViewOnboarding.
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
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.shawnlin.numberpicker.NumberPicker;

public class FragmentThree extends Fragment {

    private ImageButton btnReturn;
    private Button btnContinue;
    private ViewOnboarding viewOnboarding;
    private TextView txtNumber;
    private TextView txtTitle;
    private TextView txtDescription;
    private NumberPicker nPOld;

    private IViewOnboarding iViewOnboarding;

    public FragmentThree() {
        // Required empty public constructor
    }

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    /**
     * The page number goes into the arguments. The listener is held only in a field.
     */
    public static FragmentThree newInstance(int page, IViewOnboarding iViewOnboarding) {
        FragmentThree fragment = new FragmentThree();
        Bundle args = new Bundle();
        args.putInt("position", page);
        fragment.setArguments(args);
        fragment.setInterfaceViewOnboarding(iViewOnboarding);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_three, container, false);
        // This assumes creation through newInstance. A fragment made with the bare constructor has
        // no arguments, so this throws NullPointerException.
        int pos = getArguments().getInt("position");
        // This fills the listener when neither newInstance nor the setter supplied one, for
        // example after the framework rebuilt the fragment with its empty constructor.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        // The activity is cast here, not the listener. A host that is not a ViewOnboarding throws
        // ClassCastException.
        viewOnboarding = (ViewOnboarding) getActivity();
        txtNumber = viewOnboarding.initTextViewLight(R.id.txtNumber, view);
        // The total shown is one less than the fragment count. For example, position 3 with 11
        // fragments reads "3 of 10".
        txtNumber.setText(pos + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
        txtTitle = viewOnboarding.initTextViewRegular(R.id.txtTitle, view);
        txtDescription = viewOnboarding.initTextViewLight(R.id.txtDescription, view);
        btnContinue = viewOnboarding.initButtonMedium(R.id.btnContinue, view);
        btnReturn = view.findViewById(R.id.btnReturn);
        nPOld = view.findViewById(R.id.nPOld);
        nPOld.setTypeface(viewOnboarding.app.getFontLight());

        initAction();
        initComponents();

        return view;
    }

    /**
     * This needs a non-null listener. If no source supplied one, it throws NullPointerException
     * during view creation.
     */
    private void initComponents(){
        // iViewOnboarding comes from newInstance, the setter or the host activity, not from the
        // arguments.
        nPOld.setValue(iViewOnboarding.getUser_2().getYearOld());
    }

    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager index is read fresh on each click, so back always means one page
                // before the current one.
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The age is saved only on Continue. Going back leaves the stored age unchanged,
                // and a new view reloads it from the user.
                iViewOnboarding.getUser_2().setYearOldRealm(nPOld.getValue());
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
            }
        });
    }

    private void showLater() {
        viewOnboarding.close();
    }
}
