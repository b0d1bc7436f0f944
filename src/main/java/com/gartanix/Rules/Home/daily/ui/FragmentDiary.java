/*
 * Shows a diary for one selected day: the workouts, schedules, cardio entries, plans, weight and
 * weekly figures for the date held in the activity-scoped HomeViewModel's dateCurrent.
 * onCreateView inflates and wires the layout once. Its day buttons and calendar dialog move
 * dateCurrent and call initData. onResume fetches the view model, reloads it, and re-registers
 * seven LiveData observers, each of which rebuilds its own section. initTime runs a one-second
 * Handler ticker for the workout in progress, which onStop cancels. onStop also saves the plan
 * pager's page to Settings, and the plan observer restores it.
 */
package com.gartanix.Rules.Home.daily.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.ApplicationGartanix;
import com.gartanix.Globals;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.daily.ui.adapters.AdapterPlan;
import com.gartanix.Rules.Home.daily.ui.adapters.AdapterSchedule;
import com.gartanix.Rules.Home.daily.ui.adapters.AdapterWorkout;
import com.gartanix.Rules.Home.daily.ui.diary.adapters.AdapterCardio;
import com.gartanix.Rules.Home.daily.viewModel.HomeViewModel;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Rules.cardio.list.ui.ViewModelCardio;
import com.gartanix.Rules.cardio.register.ui.ViewCardio;
import com.gartanix.Rules.weekly.ViewWeekly;
import com.gartanix.Rules.weight.ui.ViewModelWeight;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RootFragment;
import com.gartanix.Utils.SmartPagerAdapter;
import com.gartanix.Utils.WrapContentViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FragmentDiary extends RootFragment {

    /**
     * Set by setInterface, which newInstance calls before returning the fragment; it is a plain
     * field, not part of the arguments Bundle.
     */
    private Stats.fragmentStats fragmentStats;
    private TextView txtToday;
    private TextView txtGoal;
    private TextView txtPlan;
    private TextView txtLabelGoal;
    private TextView txtLabelPlan;
    private TextView txtLimitWorkouts;
    private HomeViewModel homeViewModel;
    private TextView txtDate;
    /**
     * Captured in onAttach; holds the host context the fragment was attached with.
     */
    private Context mContext;

    private ImageView btnBack;
    private ImageView btnNext;

    /**
     * Starts as an empty string and is replaced only through setTitle, which newInstance calls.
     */
    private String title = "";
    /**
     * Settings key for the index of the plan page last shown; onStop writes it and the plan
     * observer reads it back, defaulting to 0.
     */
    private static final String KEY_PLANS_CURRENT_SHOWED_DAILY = "KEY_PLANS_CURRENT_SHOWED_DAILY";

    public void setInterface(Stats.fragmentStats fragment){
        this.fragmentStats = fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * homeViewModel is first assigned in onResume, so a call before the first resume does nothing
     * instead of failing.
     */
    public void refreshData(){
        if(homeViewModel != null){
            homeViewModel.initData();
        }
    }

    /**
     * The Bundle stays empty; the callback and title are passed as fields through the setters
     * rather than as arguments.
     */
    public static FragmentDiary newInstance(Stats.fragmentStats fragmentStats, String title) {
        FragmentDiary firstFragment = new FragmentDiary();

        Bundle args = new Bundle();

        firstFragment.setInterface(fragmentStats);
        firstFragment.setTitle(title);
        firstFragment.setArguments(args);
        return firstFragment;
    }

    private View rootView;
    private CircleIndicator viewIndicator;
    private WrapContentViewPager viewPager;
    private TextView textViewCardioWeekly;

    /**
     * handler and runnable are non-null only while the ticker from initTime is alive; onStop nulls
     * both so the next initTime builds a fresh one.
     */
    private Handler handler;
    private Runnable runnable;
    private TextView txtTimeRoutine;

    private View viewPlan;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTwo;
    private RecyclerView recyclerViewSchedule;
    private RecyclerView recyclerViewCardio;
    private AdapterPlan adapterPlan;
    private AdapterWorkout adapterWorkout;
    private TextView btnAddScheduler;
    private View sectionWorkout;
    private TextView textViewCurrentWeightNumber;
    private TextView textViewCurrentWeightUnity;
    private TextView btnAddWorkout;

    /**
     * Shows the length of the current Daily's workout in txtTimeRoutine, or leaves it untouched
     * when Daily.get() returns null. Three cases follow: running (ticker), paused (fixed value
     * from begin to pause time) and no begin date ("-"). For example, a pause timestamp 3,725,000
     * ms after the begin date gives 3725 s, which formats as 01:02:05.
     */
    public void initTime(){
        final Daily daily = Daily.get();
        if(daily != null){
            long timePause = Settings.getLong(Settings.WORKOUT_IN_PAUSE).getValueLong();
            // -1 means the workout is running: tick the elapsed time every second
            if(timePause == -1L){
                // Guards against a second ticker: onResume calls initTime each time, and without
                // onStop in between the first chain is still posted.
                if(handler == null)
                {
                    handler = new Handler();
                    runnable = new Runnable(){
                        @Override
                        public void run() {
                            Date currentTime = new Date();

                            // Re-reads the begin date on every tick from the Daily captured when
                            // the ticker started; if it is null, the runnable does not reschedule
                            // itself and the ticker ends.
                            Date dateBegin = daily == null ? null : daily.getDateBegin();
                            if(dateBegin != null){
                                long milliseconds = currentTime.getTime() - dateBegin.getTime();
                                // Milliseconds are truncated to whole seconds, so 1,999 ms shows
                                // as one second.
                                int seconds = (int) (milliseconds / 1000);
                                // Hours are not wrapped at 24, so 90,000 s shows as 25:00:00;
                                // minutes and seconds are each taken from the remainder within the
                                // hour.
                                txtTimeRoutine.setText(
                                        String.format("%02d", seconds / 3600)
                                                + ":" +
                                        String.format("%02d", (seconds % 3600) / 60)
                                                + ":" +
                                        String.format("%02d", seconds % 3600 % 60)
                                );
                                // Each run posts itself again one second later. The chain lasts
                                // until removeCallbacks in onStop or onDestroy, or until the begin
                                // date is null.
                                handler.postDelayed(this, 1000);
                            }
                        }
                    };
                    // The first run happens immediately, so the text is filled now rather than
                    // after a one-second delay.
                    runnable.run();
                }
            }else if(daily.getDateBegin() != null){
                // A value other than -1 is used as the millisecond timestamp of the pause, so the
                // time shown stays at the interval from begin to pause.
                long milliseconds = timePause - daily.getDateBegin().getTime();
                int seconds = (int) (milliseconds / 1000);
                txtTimeRoutine.setText(
                        String.format("%02d", seconds / 3600)
                                + ":" +
                                String.format("%02d", (seconds % 3600) / 60)
                                + ":" +
                                String.format("%02d", seconds % 3600 % 60)
                );
            }else{
                // There is a Daily but no begin date, so no interval can be computed.
                txtTimeRoutine.setText("-");
            }
        }
    }

    /**
     * Shows the progress card for the Daily in progress, or hides it when Daily.get() returns
     * null. In this file it runs once, when the view is first inflated, so the card reflects the
     * state at that moment.
     */
    public void initDataRoutineCurrent(){
        Daily daily = Daily.get();

        if(daily != null){
            rootView.findViewById(R.id.routineProgress).setVisibility(View.VISIBLE);
            // The listener keeps the Daily read above, so tapping reopens that workout even if the
            // stored Daily later changes.
            rootView.findViewById(R.id.routineProgress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UseWorkoutView.show(daily.getWorkout(), getActivity());
                }
            });
            ((TextView)rootView.findViewById(R.id.txtTitle)).setText(daily.getWorkout().getName());
            ((TextView)rootView.findViewById(R.id.txtCountExercise)).setText(daily.getDoneList().size() + " " + (daily.getDoneList().size() == 1 ? ApplicationGartanix.getAppContext().getString(R.string.exercise_complete) : ApplicationGartanix.getAppContext().getString(R.string.exercises_complete)));
        }else{
            rootView.findViewById(R.id.routineProgress).setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the view model, which must already be set by onResume; before that
     * homeViewModel is null.
     */
    public void initDataCardio(){
        homeViewModel.initDataCardio();
    }

    /**
     * Same precondition as initDataCardio: onResume must have assigned homeViewModel.
     */
    public void initDataWeight(){
        homeViewModel.initDataWeight();
    }

    /**
     * Same precondition: homeViewModel must already be set by onResume.
     */
    public void initDataPlan(){
        homeViewModel.initViewDataPlan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so later calls reuse the same view and skip all lookups and listener
        // wiring. Each listener is therefore attached exactly once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_diary, container, false);

            viewPager = (WrapContentViewPager) rootView.findViewById(R.id.viewPager);
            viewIndicator = (CircleIndicator) rootView.findViewById(R.id.viewIndicator);
            viewPlan = rootView.findViewById(R.id.viewPlan);
            viewSiglePlan = rootView.findViewById(R.id.viewSiglePlan);
            txtLimitWorkouts = (TextView) rootView.findViewById(R.id.txtLimitWorkouts);
            txtTimeRoutine = (TextView) rootView.findViewById(R.id.txtTimeRoutine);
            txtNumberWeek = (TextView) rootView.findViewById(R.id.txtNumberWeek);
            btnWeeklyReport = (TextView) rootView.findViewById(R.id.btnWeeklyReport);
            viewCalories = rootView.findViewById(R.id.viewCalories);
            textViewCardioWeekly = (TextView) rootView.findViewById(R.id.textViewCardioWeekly);
            viewWeight = rootView.findViewById(R.id.viewWeight);
            textViewCurrentWeightNumber = (TextView) rootView.findViewById(R.id.textViewCurrentWeightNumber);
            textViewCurrentWeightUnity = (TextView) rootView.findViewById(R.id.textViewCurrentWeightUnity);
            sectionPlan = rootView.findViewById(R.id.sectionPlan);
            recyclerView = initRecyclerView(R.id.recyclerView, rootView);
            recyclerViewTwo = initRecyclerView(R.id.recyclerViewTwo, rootView);
            recyclerViewSchedule = initRecyclerView(R.id.recyclerViewSchedule, rootView);
            recyclerViewCardio = initRecyclerView(R.id.recyclerViewCardio, rootView);
            sectionShedule = rootView.findViewById(R.id.sectionShedule);
            sectionWorkout = rootView.findViewById(R.id.sectionWorkout);
            btnAddScheduler = (TextView) rootView.findViewById(R.id.btnAddScheduler);
            btnAddWorkout = (TextView) rootView.findViewById(R.id.btnAddWorkout);
            txtToday = (TextView) rootView.findViewById(R.id.txtToday);
            txtLabelYourPlan = (TextView) rootView.findViewById(R.id.txtLabelYourPlan);
            txtLabelYourWorkouts = (TextView) rootView.findViewById(R.id.txtLabelYourWorkouts);
            txtLabelYourWorkoutsSchedule = (TextView) rootView.findViewById(R.id.txtLabelYourWorkoutsSchedule);
            txtDate = (TextView) rootView.findViewById(R.id.txtDate);
            txtGoal = (TextView) rootView.findViewById(R.id.txtGoal);
            txtLabelGoal = (TextView) rootView.findViewById(R.id.txtLabelGoal);
            txtPlan = (TextView) rootView.findViewById(R.id.txtPlan);
            txtLabelPlan = (TextView) rootView.findViewById(R.id.txtLabelPlan);
            btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
            btnNext = (ImageView) rootView.findViewById(R.id.btnNext);

            txtGoal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            btnWeeklyReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ViewWeekly.show(getActivity(), btnWeeklyReport);
                }
            });

            viewWeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewModelWeight.show(getActivity());
                }
            });

            // The calendar view is disabled as soon as it is tapped and re-enabled only in
            // showed(), so quick repeated taps cannot open several dialogs.
            rootView.findViewById(R.id.viewCalendar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rootView.findViewById(R.id.viewCalendar).setEnabled(false);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog opens on the date now being viewed, and selectDay
                            // receives the chosen date.
                            DialogCustom.showCalendarWithRegisters(homeViewModel.dateCurrent.getTime(), getActivity(), new DialogCustom.OnClickSelectDayRegister() {
                                @Override
                                public void selectDay(Date selectedDate) {
                                    // Updates the shared date first so that initData and the
                                    // labels below both use the newly chosen day.
                                    homeViewModel.dateCurrent.setTime(selectedDate);
                                    homeViewModel.initData();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // txtToday is visible only when the selected date is
                                            // today.
                                            txtToday.setVisibility(IDate.isToday(homeViewModel.dateCurrent.getTime()) ? View.VISIBLE : View.GONE);
                                            txtDate.setText(IDate.getStringFull(homeViewModel.dateCurrent.getTime()));
                                        }
                                    });
                                }

                                @Override
                                public void showed() {
                                    rootView.findViewById(R.id.viewCalendar).setEnabled(true);
                                }
                            });
                        }
                    });
                }
            });

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calendar.add rolls across month and year boundaries, so stepping back from 1
                    // March lands on the last day of February. The labels change before the reload
                    // is requested.
                    homeViewModel.dateCurrent.add(Calendar.DATE, -1);
                    txtToday.setVisibility(IDate.isToday(homeViewModel.dateCurrent.getTime()) ? View.VISIBLE : View.GONE);
                    txtDate.setText(IDate.getStringFull(homeViewModel.dateCurrent.getTime()));
                    homeViewModel.initData();
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the back button, one day forward; nothing here caps how far ahead
                    // the date can go.
                    homeViewModel.dateCurrent.add(Calendar.DATE, +1);
                    txtToday.setVisibility(IDate.isToday(homeViewModel.dateCurrent.getTime()) ? View.VISIBLE : View.GONE);
                    txtDate.setText(IDate.getStringFull(homeViewModel.dateCurrent.getTime()));
                    homeViewModel.initData();
                }
            });

            // Tapping the placeholder shown when there are no plans opens the program help screen.
            viewSiglePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHelpProgram.show(view.getContext());
                }
            });

            btnAddScheduler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no stored workouts, the create screen opens instead of the list, since
                    // there would be nothing to schedule.
                    if(Workout.getAll().size() == 0){
                        ViewCreate.show(getActivity());
                    }else{
                        ViewMyWorkouts.showBySheduled(getActivity());
                    }
                }
            });

            btnAddWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same rule as the schedule button, but opens the plain workout list.
                    if(Workout.getAll().size() == 0){
                        ViewCreate.show(getActivity());
                    }else{
                        ViewMyWorkouts.show(getActivity());
                    }
                }
            });

            viewCalories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewModelCardio.show(getActivity());
                }
            });

            // This runs inside the inflate-once block, so the progress card is filled only when
            // rootView is first built.
            initDataRoutineCurrent();
        }

        return rootView;
    }

    /**
     * Cancels any posted tick; onStop normally has already cleared handler, so this covers the
     * case where it is still set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Stopping the ticker and nulling handler lets the next onResume start a new one, because
     * initTime creates a ticker only when handler is null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(handler != null){
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        // Saves the pager page even when the pager is hidden; the plan observer clamps the value
        // back into range when it restores it.
        Settings.getInt(KEY_PLANS_CURRENT_SHOWED_DAILY, 0).setValueInt(viewPager.getCurrentItem());
    }

    /**
     * Payload of the routine-program LiveData. A null labelWeek hides the week label, and an empty
     * list hides the whole plan section.
     */
    public static class ViewDataListRoutineProgram {
        public String labelWeek;
        public List<Object> list = new ArrayList<>();
    }

    private View viewWeight;
    private View viewSiglePlan;
    private View viewCalories;
    private TextView txtNumberWeek;
    private View sectionPlan;
    private TextView btnWeeklyReport;
    private View sectionShedule;

    /**
     * Page data for the plan pager. progressValueMax defaults to 100, so progressValueCurrent
     * reads as a percentage unless the producer sets a different maximum.
     */
    public static class ViewDataPlan {
        public String name;
        public String description;
        public int progressValueCurrent;
        public int progressValueMax = 100;
        /**
         * Default -1 is passed unchanged to Program.getId if the page is tapped without an id
         * having been set.
         */
        public int idProgram = -1;
    }

    /**
     * Defaults are shown as text as they are: an empty unit and a weight of "0".
     */
    public static class ViewDataWeight {
        public String unit = "";
        public String weight = "0";
    }

    /**
     * Pager adapter that inflates one page per ViewDataPlan each time a position is instantiated.
     * The inflated page view is itself the key object the pager tracks.
     */
    public static class PagerAdapterPrograms extends SmartPagerAdapter {
        private ViewDataPlan[] list;
        private Activity activity;

        public PagerAdapterPrograms(Activity activity, ViewDataPlan[] list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // list must be non-null; the plan observer constructs this adapter only with a
            // non-empty array.
            return list.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ViewDataPlan viewDataPlan = list[position];
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View layout = inflater.inflate(R.layout.fragment_programs_current, container, false);


            TextView txtPlan = (TextView) layout.findViewById(R.id.txtPlan);
            TextView txtProgress = (TextView) layout.findViewById(R.id.txtProgress);
            txtProgress.setVisibility(View.VISIBLE);
            ProgressBar progressBarPlan = (ProgressBar) layout.findViewById(R.id.progressBarPlan);
            progressBarPlan.setVisibility(View.VISIBLE);

            // A null entry still gets a page, keeping the layout's default text and having no
            // click action.
            if(viewDataPlan != null){
                // Concatenating an empty string turns a null description into the text "null"
                // rather than throwing.
                txtProgress.setText(viewDataPlan.description + "");
                progressBarPlan.setMax(viewDataPlan.progressValueMax);
                progressBarPlan.setProgress(viewDataPlan.progressValueCurrent);
                // name must be non-null here, since toUpperCase is called on it directly.
                txtPlan.setText(viewDataPlan.name.toUpperCase());
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The program is looked up by id at tap time, not when the page is built.
                        ViewPlansDetail.show(Program.getId(viewDataPlan.idProgram), activity);
                    }
                });
            }

            // The page must be added to the container and returned, because the pager hands the
            // returned object back to isViewFromObject and destroyItem.
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view returned by instantiateItem, which is why that view is used
            // as the key object.
            container.removeView((View) object);
        }
    }

    private TextView txtLabelYourPlan;
    private TextView txtLabelYourWorkouts;
    private TextView txtLabelYourWorkoutsSchedule;
    private AdapterSchedule adapterSchedule;

    /**
     * The view model is scoped to the activity, so its state, including dateCurrent, survives
     * while this fragment's view is rebuilt. Observers are removed and re-added on each resume so
     * that one change is not handled twice by duplicate observers.
     */
    @Override
    public void onResume() {
        super.onResume();

        final ViewModelProvider defaultViewModelProviderFactory = ViewModelProviders.of(getActivity());
        homeViewModel = defaultViewModelProviderFactory.get(HomeViewModel.class);
        homeViewModel.setContext(getContext());
        // initData runs before the observers are attached; LiveData passes its latest value to an
        // observer once it becomes active, so results posted meanwhile are still shown.
        homeViewModel.initData();

        txtToday.setVisibility(IDate.isToday(homeViewModel.dateCurrent.getTime()) ? View.VISIBLE : View.GONE);
        txtDate.setText(IDate.getStringFull(homeViewModel.dateCurrent.getTime()));
        // Clears this fragment's earlier registrations from a previous onResume before registering
        // new ones.
        homeViewModel.getViewGoal().removeObservers(this);
        homeViewModel.getViewDataPlan().removeObservers(this);
        homeViewModel.getViewDataListRoutineProgram().removeObservers(this);
        homeViewModel.getViewDataWeight().removeObservers(this);
        homeViewModel.getCardioWeekly().removeObservers(this);
        homeViewModel.getLiveDataRutineSchedule().removeObservers(this);
        homeViewModel.getLiveDataDaily().removeObservers(this);
        homeViewModel.getViewGoal().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String value) {
                txtGoal.setText(value);
            }
        });

        homeViewModel.getViewDataPlan().observe(this, new Observer<ViewDataPlan[]>() {
            @Override
            public void onChanged(final ViewDataPlan[] viewDataPlans) {

                // With no plans, the placeholder view replaces the pager and the label stays
                // singular.
                if(viewDataPlans == null || viewDataPlans.length == 0) {
                    viewSiglePlan.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    txtLabelPlan.setText(R.string.your_plan);
                }else {
                    viewPager.setVisibility(View.VISIBLE);
                    viewSiglePlan.setVisibility(View.GONE);
                    // The plural label is used only for more than one plan.
                    txtLabelPlan.setText(viewDataPlans.length > 1 ? R.string.your_plans : R.string.your_plan);

                    PagerAdapterPrograms adapter = new PagerAdapterPrograms(getActivity(), viewDataPlans);
                    viewPager.setAdapter(adapter);
                    viewIndicator.setViewPager(viewPager);
                    // A single page needs no indicator dots.
                    viewIndicator.setVisibility(viewDataPlans.length == 1 ? View.GONE : View.VISIBLE);

                    // Posting defers setCurrentItem until after the pager has taken the new
                    // adapter. A saved index outside the new list falls back to 0, e.g. saved 3
                    // with only 2 plans gives page 0.
                    viewPager.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    int position = Settings.getInt(KEY_PLANS_CURRENT_SHOWED_DAILY, 0).getValueInt();
                                    viewPager.setCurrentItem(position < viewDataPlans.length ? position : 0);
                                }
                            }
                    );
                }
            }
        });

        homeViewModel.getViewDataListRoutineProgram().observe(this, new Observer<ViewDataListRoutineProgram>() {
            @Override
            public void onChanged(final ViewDataListRoutineProgram listRoutineProgram) {
                // getActivity() is null while the fragment is detached, so the update is dropped
                // in that case.
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Both a null payload and an empty list hide the plan section.
                            if(listRoutineProgram == null){
                                sectionPlan.setVisibility(View.GONE);

                            }else{
                                if(listRoutineProgram.list.isEmpty()){
                                    sectionPlan.setVisibility(View.GONE);
                                    return;
                                }

                                sectionPlan.setVisibility(View.VISIBLE);
                                if(listRoutineProgram.labelWeek != null){
                                    txtNumberWeek.setText(listRoutineProgram.labelWeek);
                                    txtNumberWeek.setVisibility(View.VISIBLE);
                                }else{
                                    txtNumberWeek.setVisibility(View.GONE);
                                }

                                // A new adapter is built for every emission, bound to the date
                                // being viewed.
                                adapterPlan = new AdapterPlan(listRoutineProgram.list, getActivity(), homeViewModel.dateCurrent.getTime(), recyclerView);
                                adapterPlan.SetOnItemClickListener(new AdapterPlan.OnItemClickListener() {
                                    @Override
                                    public void onItemClickDelete(View view, Daily daily) {
                                        // Deletion goes through the view model, which owns the
                                        // data behind this list.
                                        homeViewModel.deleteRutineProgram(daily);
                                    }
                                });
                                recyclerView.setAdapter(adapterPlan);
                            }
                        }
                    });
                }
            }
        });

        homeViewModel.getViewDataWeight().observe(this, new Observer<ViewDataWeight>() {
            @Override
            public void onChanged(final ViewDataWeight viewDataWeight) {
                if(getActivity() != null){
                    getActivity().runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // viewDataWeight must be non-null; both fields are shown as
                                // strings without formatting.
                                textViewCurrentWeightNumber.setText(viewDataWeight.weight);
                                textViewCurrentWeightUnity.setText(viewDataWeight.unit);
                            }
                        }
                    );
                }
            }
        });

        homeViewModel.getCardioWeekly().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String cardioWeekly) {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null weekly value is shown as "-".
                            if(cardioWeekly != null){
                                textViewCardioWeekly.setText(cardioWeekly);
                            }else{
                                textViewCardioWeekly.setText("-");
                            }

                            // The day's cardio entries, and the row that registers one for that day.
                            AdapterCardio adapterCardio = new AdapterCardio(Cardio.getAllByDate(homeViewModel.dateCurrent.getTime()), getActivity(), homeViewModel.dateCurrent.getTime(), recyclerViewCardio);
                            adapterCardio.SetOnItemClickListener(new AdapterCardio.OnItemClickListener() {
                                @Override
                                public void onItemClickEdit(View v, Cardio cardio) {
                                    ViewCardio.show(getActivity(), cardio.getIdCardio());
                                }

                                @Override
                                public void onItemClickDelete(View v, Cardio cardio) {
                                    // After marking the entry for deletion, initDataCardio asks
                                    // the view model to recompute; when the weekly value is
                                    // emitted again, this list is rebuilt without the entry.
                                    cardio.deletePending();
                                    initDataCardio();
                                }
                            });
                            recyclerViewCardio.setAdapter(adapterCardio);
                        }
                    });
                }
            }
        });

        homeViewModel.getLiveDataRutineSchedule().observe(this, new Observer<List<Schedule>>() {
            @Override
            public void onChanged(final List<Schedule> scheduleList) {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The section starts visible. The today-and-empty check runs first;
                            // the IDate.before test then decides for other dates.
                            int showScheduler = View.VISIBLE;
                            // scheduleList must be non-null here, since isEmpty is called on it
                            // directly.
                            if(IDate.isToday(homeViewModel.dateCurrent.getTime()) && scheduleList.isEmpty()){
                                showScheduler = View.GONE;
                            }else if(IDate.before(new Date(), homeViewModel.dateCurrent.getTime())){
                                showScheduler = View.GONE;
                            }

                            sectionShedule.setVisibility(showScheduler);
                            // The adapter is rebuilt even when the section is hidden, so the list
                            // is ready if it becomes visible.
                            adapterSchedule = new AdapterSchedule(scheduleList, getActivity(), homeViewModel.dateCurrent.getTime(), recyclerViewSchedule);

                            adapterSchedule.SetOnItemClickListener(new AdapterSchedule.OnItemClickListener() {
                                @Override
                                public void onItemClickDelete(View view, Schedule schedule) {
                                    // Deletion is delegated to the view model, which owns the
                                    // schedule data.
                                    homeViewModel.deleteSchedule(schedule);

                                }
                            });
                            recyclerViewSchedule.setAdapter(adapterSchedule);
                        }
                    });
                }
            }
        });

        homeViewModel.getLiveDataDaily().observe(this, new Observer<List<Daily>>() {
            @Override
            public void onChanged(final List<Daily> dailyList) {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Subscribers see no weekly limit. Others get Globals.allowDaysWorkout
                            // minus this week's done count: with 3 allowed and 1 done, 2 remain
                            // and "@" in the plural string becomes "2"; with exactly 1 the
                            // singular string is used; at 0 or below the "spent" message shows.
                            if(Subscription.haveAccess()){
                                txtLimitWorkouts.setVisibility(View.GONE);
                            }else{
                                txtLimitWorkouts.setVisibility(View.VISIBLE);
                                int workout = Globals.allowDaysWorkout - Daily.Data.getCountDoneWeekly(new Date());

                                txtLimitWorkouts.setText(workout > 0 ? ApplicationGartanix.getAppContext().getString(workout == 1 ? R.string.you_have_workout_available_this_week : R.string.you_have_workouts_available_this_week).replace("@", workout + "") : ApplicationGartanix.getAppContext().getString(R.string.you_spent_your_training_days_this_week));

                                if(workout <= 0){
                                    // When no training days remain, the label gets a lock icon and
                                    // opens the subscription screen for the workout-days feature.
                                    txtLabelYourWorkouts.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_lock_black_18, 0, 0, 0);
                                    txtLabelYourWorkouts.setCompoundDrawablePadding(0);

                                    txtLabelYourWorkouts.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SuscriptionView.showWithResult(getActivity(), SuscriptionView.DAYS_WORKOUT);

                                        }
                                    });
                                }else{
                                    // With days remaining, the icon is removed and the padding
                                    // reset to 8.
                                    txtLabelYourWorkouts.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    txtLabelYourWorkouts.setCompoundDrawablePadding(8);
                                }
                            }

                            // The whole workout section is hidden when IDate.after(now, selected
                            // date) holds; otherwise the buttons are chosen by IDate.before.
                            if (IDate.after(new Date(), homeViewModel.dateCurrent.getTime())) {
                                sectionWorkout.setVisibility(View.GONE);
                            }else{
                                // The schedule button shows only when IDate.before(now, selected
                                // date) holds. The add-workout button shows when that test fails
                                // or the selected date is today.
                                btnAddScheduler.setVisibility(IDate.before(new Date(), homeViewModel.dateCurrent.getTime()) ? View.VISIBLE : View.GONE);
                                if (!IDate.before(new Date(), homeViewModel.dateCurrent.getTime()) || IDate.isToday(homeViewModel.dateCurrent.getTime())) {
                                    btnAddWorkout.setVisibility(View.VISIBLE);
                                } else {
                                    btnAddWorkout.setVisibility(View.GONE);
                                }

                                sectionWorkout.setVisibility(View.VISIBLE);

                                // A new adapter is built for each emission from the daily list.
                                adapterWorkout = new AdapterWorkout(dailyList, getActivity(), recyclerViewTwo);

                                adapterWorkout.SetOnItemClickListener(new AdapterWorkout.OnItemClickListener() {
                                    @Override
                                    public void onItemClickDelete(View view, Daily daily) {
                                        homeViewModel.deleteDaily(daily);
                                    }
                                });
                                recyclerViewTwo.setAdapter(adapterWorkout);
                            }

                        }
                    });
                }
            }
        });

        // Runs after the observers are in place; it starts a new ticker only when onStop has
        // cleared the previous one.
        initTime();


        // Global one-shot refresh flags: each requested reload runs once, and its flag is reset
        // right after so later resumes skip it.
        Globals globals = Globals.getInstance();
        if(globals.refreshDataPlan){
            // Uses the homeViewModel assigned earlier in this method, so these reloads are safe
            // here.
            initDataPlan();
            globals.refreshDataPlan = false;
        }

        if(globals.refreshDataWeight){
            initDataWeight();
            globals.refreshDataWeight = false;
        }

        if(globals.refreshDataCardio){
            initDataCardio();
            globals.refreshDataCardio = false;
        }
    }
}
