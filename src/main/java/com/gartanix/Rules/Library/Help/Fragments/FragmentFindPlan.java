/*
 * Builds a form with three spinners for level, training days and goal, then passes the choices to
 * the host activity and moves its pager forward one page. Each spinner's position 0 holds an
 * upper-case "select" entry. The continue handler turns that position into -1 and any other
 * position into a level, a day count or a goal id. It writes those through `ViewHelpProgram`
 * setters, calls `refresh()` and advances the pager. The host interface must be set through
 * `newInstance` before `onCreateView`, because that method casts it to `ViewHelpProgram`.
 * `SpinnerAdapter` styles both the closed spinner text and the dropdown rows.
 */
package com.gartanix.Rules.Library.Help.Fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFindPlan extends RootFragment {
    private Button btnContinue;
    private ImageButton btnReturn;
    private Spinner spinnerGoal;
    private Spinner spinnerLevel;
    private Spinner spinnerDays;
    public View rootView;

    /**
     * Set only by `newInstance`/`setInterfaceViewOnboarding` and not stored in the arguments
     * bundle, so an instance built any other way has null here.
     */
    private IViewHelpProgram iViewOnboarding;

    private ViewHelpProgram viewOnboarding;

    /**
     * Maps a goal spinner position p (p ≥ 1) to a goal category id at index p-1. It is sized to
     * every goal, but only the first entries, one per listed goal, are filled.
     */
    private int[] listIdG;

    /**
     * Rebuilds all three adapters, which puts each spinner back on its placeholder.
     */
    public void refreshData() {
        this.initComponents();
    }
    public static FragmentFindPlan newInstance(IViewHelpProgram iViewOnboarding) {

        FragmentFindPlan fragment = new FragmentFindPlan();
        fragment.setArguments(new Bundle());
        fragment.setInterfaceViewOnboarding(iViewOnboarding);
        return fragment;
    }
    public void setInterfaceViewOnboarding(IViewHelpProgram iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }
    /**
     * Starts the title fully transparent and shifted down by its own height, then slides it up to
     * its resting place while fading it in over 300 ms.
     */
    public void initAnimation() {
        final View txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setAlpha(0f);
        txtTitle.setTranslationY(txtTitle.getHeight());
        txtTitle.animate()
                .setDuration(300)
                .translationY(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);


                    }
                })
                .alpha(1f)
                .start();



    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_onboarding_find_plan, container, false);
        // Gives the page root an `Integer` tag, the type `HelpPageTransformer` unboxes a page's
        // tag into.
        rootView.setTag(1);
        // Throws `ClassCastException` unless the host passed to `newInstance` is a
        // `ViewHelpProgram`.
        viewOnboarding = (ViewHelpProgram) iViewOnboarding;

        spinnerGoal = (Spinner) rootView.findViewById(R.id.spinnerGoal);
        spinnerLevel = (Spinner) rootView.findViewById(R.id.spinnerLevel);
        spinnerDays = (Spinner) rootView.findViewById(R.id.spinnerDays);
        btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnReturn = (ImageButton) rootView.findViewById(R.id.btnReturn);
        this.initAction();
        this.initComponents();
        return rootView;
    }

    private void initComponents() {

        // The placeholder at position 0 makes a level's spinner position equal its 1-based index
        // in `R.array.levels`. For example, the first array entry sits at position 1 and is saved
        // as level 1.
        List<String> listLevels = new ArrayList<>();
        listLevels.add(this.getString(R.string.select).toUpperCase());
        for (String level : this.getResources().getStringArray(R.array.levels)) {
            listLevels.add(level.toUpperCase());
        }
        SpinnerAdapter sa = new SpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_item,
                listLevels);

        spinnerLevel.setAdapter(sa);
        List<String> listDays = new ArrayList<>();
        listDays.add(this.getString(R.string.select).toUpperCase() + " "+this.getString(R.string.days).toUpperCase());
        // Positions 1 to 6 hold 2 to 7 days, so the day count is position + 1. For example,
        // position 3 shows "4 DAYS" and saves 4.
        for (int i = 2;i<=7;i++) {
            listDays.add(i + " "+this.getString(R.string.days).toUpperCase());
        }
        sa = new SpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_item,
                listDays);

        spinnerDays.setAdapter(sa);
        List<String> listGoal = new ArrayList<>();
        int i = 0;
        listGoal.add(this.getString(R.string.select).toUpperCase());
        List<Goal> list2;
        list2 = Goal.getListGoal();
        listIdG = new int[list2.size()];
        for (Goal item : list2) {

            // Only goals that have at least one program are listed, and `i` keeps `listIdG`
            // aligned with them. For example, with goals A (no programs), B and C, the spinner
            // shows SELECT, B, C and `listIdG` is [idB, idC, 0].
            if (Program.getCountByGoal(item.getIdCategoryGoal())>0) {
                listGoal.add(item.getDescription().toUpperCase());
                listIdG[i] = item.getIdCategoryGoal();
                i++;
            }
        }
        sa = new SpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_item,
                listGoal);

        spinnerGoal.setAdapter(sa);
    }

    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with the INIT flag, this shows the home screen;
                // otherwise it closes the activity.
                if (viewOnboarding.isInited()) {
                    ViewHome.show(v.getContext());
                }
                else {
                    getActivity().finish();
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning shows only when all three spinners are on their placeholders. If at
                // least one is chosen, the form goes on and every unchosen field is saved as -1.
                if (spinnerDays.getSelectedItemPosition() ==0 &&
                spinnerGoal.getSelectedItemPosition() == 0 &&
                spinnerLevel.getSelectedItemPosition() ==0) {
                    DialogCustom.Toast(v.getContext(),R.string.complete_data, Toast.LENGTH_SHORT);
                }
                else {
                    viewOnboarding.setDays(spinnerDays.getSelectedItemPosition()==0 ? -1  : spinnerDays.getSelectedItemPosition()+1);
                    viewOnboarding.setGoal(spinnerGoal.getSelectedItemPosition() == 0 ? -1 : listIdG[spinnerGoal.getSelectedItemPosition()-1]);
                    viewOnboarding.setLevel(spinnerLevel.getSelectedItemPosition() == 0 ? -1 :spinnerLevel.getSelectedItemPosition());
                    // Refreshes before changing page so the plan page searches with the values
                    // just set.
                    viewOnboarding.refresh();
                    // Swiping is turned off in the host pager, so this call is how the next page
                    // is reached.
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Raw `ArrayAdapter` whose activity must be a `RootActivity`, because both overrides cast it
     * to read the app fonts.
     */
    public static class SpinnerAdapter extends ArrayAdapter{

        private Activity activity;

        public SpinnerAdapter(Activity activity, int id, List<String> list) {
            super(activity,id, list);

            this.activity = activity;

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Closed spinner text gets no padding, the light font, a gray colour and the
            // `text_2xs` size in pixels.
            View v = super.getView(position, convertView, parent);
            TextView tvName = (TextView) v;
            tvName.setPadding(0,0,0,0);
            tvName.setTypeface(((RootActivity)this.activity).app.getFontLight());
            tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.gray_2));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            return v;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows get the larger `text` size, black text on the background colour,
            // `text_xs` padding on all four sides and the regular font.
            View v = super.getDropDownView(position, convertView, parent);
            TextView tvName = (TextView) v;
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.text));
            tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
            tvName.setBackgroundColor(tvName.getContext().getResources().getColor(R.color.background));
            tvName.setPadding(this.activity.getResources().getDimensionPixelSize(R.dimen.text_xs),this.activity.getResources().getDimensionPixelSize(R.dimen.text_xs),this.activity.getResources().getDimensionPixelSize(R.dimen.text_xs),this.activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            tvName.setTypeface(((RootActivity)this.activity).app.getFontRegular());
            return v;
        }


    }

}
