/*
 * Drives the home workouts tab: it inflates its layout once, binds its widgets through
 * RootActivity helpers, then subscribes to LiveData from a WorkoutsViewModel shared at activity
 * scope and wires click handlers. Values from the view model flow into the completed-count and
 * tonnage labels, into a card for the last session (date, workout name, exercises done), into the
 * choice between the empty-state and populated layouts, and into a ViewPager of per-workout pages
 * built by WorkoutsPagerAdapter. On resume, a flag on the Globals singleton triggers a reload
 * through the view model's initData, and the flag is then cleared so each request reloads once.
 */
package com.gartanix.Rules.Home.workouts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Rules.Home.workouts.viewModel.WorkoutsViewModel;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class FragmentHomeWorkouts extends Fragment {

    private String title = "";
    /**
     * Obtained in initData from the activity's ViewModelProvider, so other fragments of the same
     * activity get the same instance; it stays null until onCreateView has run once.
     */
    private WorkoutsViewModel workoutsViewModel;
    private View rootView;
    private View layoutDontHaveWorkouts, layoutHaveWorkouts;
    private Button btnCreateWorkout;
    private TextView textViewWorkoutCompletedNumber, textViewWorkoutCompletedLabel, textViewTonnageLiftedLabel, txtTitleWorkout, txtShowMore, txtDayDate, txtDayLetter, txtPreviousTitle, txtPreviousSubtitle, textViewTonnageLiftedUnity, textViewTonnageLiftedNumber;;
    private RootActivity rootActivity;
    private ViewPager viewpager;
    private WorkoutsPagerAdapter workoutsPagerAdapter;
    private View btnDetail;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Asks the view model to reload, and the observers registered in initData then push the new
     * values into the views. This is valid only after onCreateView, since workoutsViewModel is
     * assigned there.
     */
    public void refreshData() {
        workoutsViewModel.initData();
    }

    /**
     * Creates the fragment with its title set directly on the instance and an empty argument
     * bundle attached.
     */
    public static FragmentHomeWorkouts newInstance(Stats.fragmentStats fragmentStats, String title) {
        FragmentHomeWorkouts f = new FragmentHomeWorkouts();
        f.setTitle(title);

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        Globals globals = Globals.getInstance();
        // Clearing the flag after the reload means later resumes skip reloading until something
        // sets it to true again.
        if(globals.refreshMainWorkout) {
            refreshData();
            globals.refreshMainWorkout = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so when the view is requested again the same
        // hierarchy is returned and the bindings, observers and click listeners are set up only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_workouts, container, false);
            // The cast requires the host activity to be a RootActivity, whose init helpers take
            // each view id together with rootView.
            rootActivity = (RootActivity) getActivity();

            btnCreateWorkout = rootActivity.initButtonMedium(R.id.btnCreateWorkout, rootView);
            textViewWorkoutCompletedNumber = rootActivity.initTextViewLight(R.id.textViewWorkoutCompletedNumber, rootView);
            textViewWorkoutCompletedLabel = rootActivity.initTextViewRegular(R.id.textViewWorkoutCompletedLabel, rootView);

            textViewTonnageLiftedNumber = rootActivity.initTextViewLight(R.id.textViewTonnageLiftedNumber, rootView);
            textViewTonnageLiftedUnity = rootActivity.initTextViewLight(R.id.textViewTonnageLiftedUnity, rootView);
            textViewTonnageLiftedLabel = rootActivity.initTextViewRegular(R.id.textViewTonnageLiftedLabel, rootView);
            txtTitleWorkout = rootActivity.initTextViewRegular(R.id.txtTitleWorkout, rootView);
            txtShowMore = rootActivity.initTextViewRegular(R.id.txtShowMore, rootView);
            txtDayDate = rootActivity.initTextViewBold(R.id.txtDayDate, rootView);
            txtDayLetter = rootActivity.initTextViewLight(R.id.txtDayLetter, rootView);
            txtPreviousTitle = rootActivity.initTextViewMedium(R.id.txtPreviousTitle, rootView);
            txtPreviousWorkout = rootActivity.initTextViewLight(R.id.txtPreviousWorkout, rootView);
            txtPreviousSubtitle = rootActivity.initTextViewRegular(R.id.txtPreviousSubtitle, rootView);

            viewpager = rootView.findViewById(R.id.viewpager);
            layoutDontHaveWorkouts = rootView.findViewById(R.id.layoutDontHaveWorkouts);
            layoutHaveWorkouts = rootView.findViewById(R.id.layoutHaveWorkouts);
            btnDetail = rootView.findViewById(R.id.btnDetail);

            // initData assigns workoutsViewModel, which the btnDetail handler installed by
            // initAction reads when it is clicked.
            initData();
            initAction();
        }
        return rootView;
    }

    private void initData() {
        // The observers below use the activity as their lifecycle owner, so they stay registered
        // for the activity's lifetime rather than for the fragment's.
        workoutsViewModel = ViewModelProviders.of(getActivity()).get(WorkoutsViewModel.class);

        workoutsViewModel.getDailyMutableLiveData().observe(getActivity(), new Observer<Daily>() {
            @Override
            public void onChanged(@Nullable Daily daily) {
                // A non-null daily fills the last-session card from its end date, workout name and
                // done list. For example, one done entry gives "1 " plus the exercise_complete
                // string, and three give "3 " plus exercises_complete. A null daily hides the
                // detail button.
                if (null != daily) {
                    btnDetail.setVisibility(View.VISIBLE);
                    txtDayDate.setText(IDate.getStringNumerDay(daily.getDateEnd()));
                    txtDayLetter.setText(IDate.getStringLetterMonth(daily.getDateEnd()));
                    txtPreviousTitle.setText(daily.getWorkout().getName());
                    txtPreviousSubtitle.setText(daily.getDoneList().size() + " " + (daily.getDoneList().size() == 1 ? getString(R.string.exercise_complete) : getString(R.string.exercises_complete)));
                } else {
                    btnDetail.setVisibility(View.GONE);
                }
            }
        });

        // A count of 0 shows the empty-state layout and hides the list and the detail button; any
        // other count does the reverse, but shows the detail button only when a last session is
        // held. The daily observer also sets btnDetail.
        workoutsViewModel.getIntCountWorkout().observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                layoutDontHaveWorkouts.setVisibility(integer == 0 ? View.VISIBLE : View.GONE);
                layoutHaveWorkouts.setVisibility(integer == 0 ? View.GONE : View.VISIBLE);
                btnDetail.setVisibility(integer == 0 || workoutsViewModel.getDailyMutableLiveData().getValue() == null ? View.GONE : View.VISIBLE);
            }
        });

        workoutsViewModel.getStrWeightLift().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The unit is read from the view model's strUnit field on each weight change and
                // is not observed separately, so a unit change alone does not reach this label.
                textViewTonnageLiftedUnity.setText(workoutsViewModel.strUnit);
                textViewTonnageLiftedNumber.setText(s);
            }
        });

        workoutsViewModel.getStrWorkoutDone().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textViewWorkoutCompletedNumber.setText(s);
            }
        });

        workoutsViewModel.getWorkoutMutableLiveData().observe(getActivity(), new Observer<List<WorkoutsViewModel.WorkoutPager>>() {
            @Override
            public void onChanged(final List<WorkoutsViewModel.WorkoutPager> workouts) {

                // Each list emission builds a fresh adapter and sets it, so the pager discards its
                // old pages and recreates them from the new list.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        workoutsPagerAdapter = new WorkoutsPagerAdapter(getActivity(), workouts);
                        viewpager.setAdapter(workoutsPagerAdapter);
                    }
                });
            }
        });
    }

    private void initAction() {
        btnCreateWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddExercise();
            }
        });

        txtShowMore.setClickable(true);
        txtShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShoreMore();
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dailyLast is read at click time, so with no last session the tap does nothing;
                // otherwise its id and txtPreviousTitle are passed to ViewSummary.show.
                if (null != workoutsViewModel.dailyLast) {
                    ViewSummary.show(workoutsViewModel.dailyLast.getIdDaily(), getActivity(), txtPreviousTitle);
                }
            }
        });
    }

    private void goToAddExercise() {
        ViewCreate.show(getActivity());
    }

    /**
     * Opens the ViewMyWorkouts activity with an explicit intent and no extras.
     */
    private void goToShoreMore() {
        Intent intent = new Intent(getActivity(), ViewMyWorkouts.class);
        startActivity(intent);
    }

    private TextView txtPreviousWorkout;
}
