/*
 * Shows one workout's detail screen, chosen by an integer id from the launching intent or from a
 * pending edit in Globals. DetailViewModel supplies the data through LiveData observers: the
 * workout, the day's active workout, the last-done date and a bar-chart series. These fill the
 * titles, the start, edit and current-routine buttons, and the chart. A two-page tab pager holds a
 * summary fragment and a history fragment. A TimerBreakReceiver listens for ServiceTimerBreak
 * broadcasts and slides a timer overlay in or out. It is registered in onCreate, onStart and
 * onResume and dropped in onPause and onStop, and the null field marks whether one is live.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Services.ServiceTimerBreak;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui.FragmentListHistory;
import com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui.FragmentResumen;
import com.gartanix.Rules.Workout.Detail.AsActivity.viewModel.DetailViewModel;
import com.gartanix.Rules.Workout.Detail.AsActivity.viewModel.DetailViewModelFactory;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewDetailAll extends RootActivity {

    //region STATIC
    public static void show(Workout mWorkout,
                            Activity activity,
                            View v1,
                            View v2,
                            View v3) {
        // The extra's key is the Workout class name and its value is the id only, which onCreate
        // reads back under the same key. Every branch below needs v1, so a null v1 falls through
        // to a plain start with no shared-element transition.
        Intent it = new Intent(activity, ViewDetailAll.class);
        it.putExtra(Workout.class.getName(), mWorkout.getIdWorkout());

        if(v1 != null) {
            activity.startActivity(it,
                    ActivityOptions.makeSceneTransitionAnimation(activity, v1, v1.getTransitionName()).toBundle());
        } else if (v1 != null && (v2 == null) && v3 != null){
            activity.startActivity(it, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(v1, v1.getTransitionName()),
                    Pair.create(v3, v3.getTransitionName())
            ).toBundle());
        } else if (v1 != null && v2 != null && v3 != null){
            activity.startActivity(it, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(v1, v1.getTransitionName()),
                    Pair.create(v2, v2.getTransitionName()),
                    Pair.create(v3, v3.getTransitionName())
            ).toBundle());
        } else activity.startActivity(it);
    }
    //endregion

    public static void show(Workout mWorkout, Context context) {
        // This overload starts the screen from any Context with no transition animation, using the
        // same id extra as the Activity overload.
        Intent it = new Intent(context, ViewDetailAll.class);
        it.putExtra(Workout.class.getName(), mWorkout.getIdWorkout());
        context.startActivity(it);
    }

    /**
     * The id of the workout shown. It comes from the intent, or from Globals when an edit is
     * pending, and it is saved across state loss.
     */
    private int idWorkout;

    private DetailViewModel detailViewModel;

    /**
     * Unit text copied from the view model once in onCreate, then appended to every chart axis and
     * bar label.
     */
    private String strUnit;

    /**
     * The latest workout delivered by the workout observer. The edit, start and daily handlers
     * read it when they run, not when they are created.
     */
    private Workout workoutG;

    //region LAYOUT
    private CustomViewPager viewPager;
    private TabLayout tabLayout;

    private TextView txtTitle, txtSubtitle;

    private TextView btnEdit;
    private Button btnStart;

    private View btnCurrent;
    private TextView txtCurrentRoutine;

    //endregion

    private BarChart chart;

    @Override
    protected void onResume() {
        super.onResume();

        // Asks the view model to reload the day's active workout each time the screen returns, so
        // the start and current-routine buttons follow changes made elsewhere.
        if(detailViewModel != null) detailViewModel.initDaily();

        // onPause clears the receiver, so this brings it back after a pause that was not followed
        // by a stop.
        if (timerBreakReceiver == null){
            timerBreakReceiver = new TimerBreakReceiver();
            IntentFilter i = new IntentFilter();
            i.addAction(ServiceTimerBreak.ACTION);
            registerReceiver(timerBreakReceiver, i);
        }
    }

    //region LIFE CYCLE RECEIVE BREAK
    @Override
    protected void onStart() {
        super.onStart();

        // onCreate has already registered a receiver, so this check keeps the first onStart from
        // registering a second one. After onStop cleared it, a fresh one is registered here; after
        // onPause alone, onResume registers it.
        if (timerBreakReceiver == null){
            timerBreakReceiver = new TimerBreakReceiver();
            IntentFilter i = new IntentFilter();
            i.addAction(ServiceTimerBreak.ACTION);
            registerReceiver(timerBreakReceiver, i);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has usually unregistered it already, and the null check keeps this from
        // unregistering the same receiver twice.
        if (timerBreakReceiver != null){
            unregisterReceiver(timerBreakReceiver);
            timerBreakReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerBreakReceiver != null){
            unregisterReceiver(timerBreakReceiver);
            timerBreakReceiver = null;
        }
    }

    //endregion

    //region LIFE CYCLE BUNDLE
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the resolved id, which may be the edited id from Globals rather than the intent's
        // value.
        outState.putInt(Workout.class.getName(), idWorkout);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, so this assignment comes after the view model was
        // already built from the id found in onCreate.
        idWorkout = savedInstanceState.getInt(Workout.class.getName());
    }

    //endregion

    //region SYSTEM
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_detail_all);

        // Registered before the layout is set up, but the receiver looks up its views at delivery
        // time and skips them when they are null.
        timerBreakReceiver = new TimerBreakReceiver();
        IntentFilter i = new IntentFilter();
        i.addAction(ServiceTimerBreak.ACTION);
        registerReceiver(timerBreakReceiver, i);

        init();
        initTitle("");
        initStatusBarTransparent();

        setupWindowAnimations();

        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar);

        // If the key is present without an int value, getIntExtra returns the -1 default.
        if(getIntent().hasExtra(Workout.class.getName()))
            idWorkout = getIntent().getIntExtra(Workout.class.getName(), -1);

        //region PROD ENTITIES
        Globals mGlobal = Globals.getInstance();

        // A finished edit overrides the intent's id. Both flags are reset here, so the override
        // applies to one opening only.
        if(mGlobal.workoutEdited && mGlobal.idWorkoutEdited != -1){
            idWorkout = mGlobal.idWorkoutEdited;
            mGlobal.workoutEdited = false;
            mGlobal.idWorkoutEdited = -1;
        }
        //endregion

        detailViewModel = ViewModelProviders.of(this, new DetailViewModelFactory(this, idWorkout)).get(DetailViewModel.class);
        // The unit is read once, so a later change in the view model does not reach the labels.
        strUnit = detailViewModel.unit;

        //region LAYOUT
        viewPager = (CustomViewPager)findViewById(R.id.tabanim_viewpager);
        viewPager.setPagingEnabled(false);

        tabLayout = (TabLayout)findViewById(R.id.tabanim_tabs);

        txtTitle = initTextViewBold(R.id.txtTitle);
        txtCurrentRoutine = findViewById(R.id.txtCurrentRoutine);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        btnCurrent = findViewById(R.id.btnCurrent);

        btnEdit = initTextViewMedium(R.id.btnEdit);
        btnStart = initButtonRegular(R.id.btnStart);

        //region CHART
        chart = findViewById(R.id.chart);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Scales large values for the axis, using the default locale's decimal mark. For
                // example, 1500000 gives "1.50M " plus the unit, 2500 gives "2.50k ", and 12.34
                // gives "12.3 ".
                if (value >= 1000000)
                    return String.format("%.2f", value / 1000000.0f)+"M "+strUnit;

                else if (value >= 1000)
                    return String.format("%.2f", value / 1000.0f)+"k "+strUnit;

                else
                    return String.format("%.1f",value)+" "+strUnit;
            }
        });
        // The negative offset shifts the axis labels relative to their grid positions. With the x
        // axis, the right axis, the legend and touch all off, the chart is display-only.
        chart.getAxisLeft().setYOffset(-7);
        chart.getAxisLeft().setTypeface(((RootActivity) activity).app.getFontLight());
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.white));
        chart.getAxisLeft().setTextSize(IString.getDP(activity, R.dimen.text_3xs));
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getLegend().setEnabled(false);
        chart.animateY(1000);
        chart.setDrawValueAboveBar(true);
        chart.setTouchEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setMinOffset(0);
        chart.setExtraOffsets(0, 8, 0, 0);

        //endregion

        //endregion

        //region OBSERVERS
        detailViewModel.getWorkoutMutableLiveData().observe(this, new Observer<Workout>() {
            @Override
            public void onChanged(final Workout workout) {
                ViewDetailAll.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        workoutG = workout;
                        // A type of 1 hides both edit and start, so that kind of workout can be
                        // neither edited nor launched from here.
                        btnEdit.setVisibility(workoutG.getType() == 1 ? View.GONE : View.VISIBLE);
                        btnStart.setVisibility(workoutG.getType() == 1 ? View.GONE : View.VISIBLE);

                        txtTitle.setText(workoutG.getName());

                        // mTitle is the bar title bound by bindActivity, and it mirrors the large
                        // in-page title.
                        mTitle.setText(workoutG.getName());
                    }
                });

                // The listener is replaced on every emission, and it opens the editor for
                // whichever workout is current at click time.
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewCreate.show(activity, workoutG.getIdWorkout());
                    }
                });
            }
        });

        detailViewModel.getDailyMutableLiveData().observe(this, new Observer<Workout>() {
            @Override
            public void onChanged(final Workout daily) {
                if(daily != null){
                    // Relies on workoutG already holding the shown workout. When the day's active
                    // workout is this one, start becomes "go to workout" and resumes it.
                    if(daily.getIdWorkout() == workoutG.getIdWorkout()){
                        btnStart.setText(R.string.go_to_workout);
                        btnStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                close();
                                UseWorkoutView.show(workoutG, activity);
                            }
                        });
                    } else {
                        // Another workout is active today, so start is hidden and the
                        // current-routine button leads to that workout instead.
                        txtCurrentRoutine.setText(daily.getName());
                        btnCurrent.setVisibility(View.VISIBLE);
                        btnCurrent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                close();
                                UseWorkoutView.show(daily, activity);
                            }
                        });
                        btnStart.setVisibility(View.GONE);
                    }
                } else {
                    // With nothing active today, start launches the shown workout. close() runs
                    // before the workout screen opens, in each of the three click handlers.
                    btnStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close();
                            UseWorkoutView.show(workoutG, activity);
                        }
                    });
                }

            }
        });

        detailViewModel.getDateMutableLiveData().observe(this, new Observer<Date>() {
            @Override
            public void onChanged(Date date) {
                // A null date means the workout has never been done, and the same text goes to
                // both the page subtitle and the bar subtitle.
                txtSubtitle.setText(date != null ? IDate.getStringFull(date) : activity.getString(R.string.without_workout_done));

                mSubtitle.setText(date != null ? IDate.getStringFull(date) : activity.getString(R.string.without_workout_done));
            }
        });

        detailViewModel.getPlotMutableLiveData().observe(this, new Observer<ArrayList[]>() {
            @Override
            public void onChanged(final ArrayList[] list) {
                // list[0] holds the bar entries and list[1] the label per x index. With one label
                // or none, the empty layout is shown and the chart stays hidden.
                if(list[1].size() <= 1){
                    findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);

                    //region RENDER CHART
                    //region PLOT
                    BarDataSet set1 = new BarDataSet(list[0], null);

                    // MPAndroidChart cycles the color list by entry index, so bars alternate
                    // between the two colors.
                    set1.setColors(new int[]{
                            ContextCompat.getColor(context, R.color.barOne),
                            ContextCompat.getColor(context, R.color.barTwo)});

                    final BarData mBarData = new BarData(set1);
                    // A width of 1.0 in x units fills the whole gap between entries that are one
                    // unit apart.
                    mBarData.setBarWidth(1.0f);
                    mBarData.setDrawValues(true);
                    mBarData.setValueTextColor(ContextCompat.getColor(context, R.color.white));
                    mBarData.setValueTypeface(((RootActivity) activity).app.getFontLight());
                    mBarData.setValueTextSize(IString.getDP(activity, R.dimen.text_4xs));

                    mBarData.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            // Each bar's label is the formatted weight, the unit, and the list[1]
                            // item at the entry's x. Every entry's x must therefore be a valid
                            // index into list[1].
                            return IString.getWeightFormatt(value) + " " + strUnit + ", " + list[1].get((int)entry.getX()).toString();
                        }
                    });

                    //endregion

                    ViewDetailAll.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting data here redraws the chart with the series. The Y animation
                            // was already started once during setup in onCreate.
                            chart.setData(mBarData);
                        }
                    });
                    //endregion
                }
            }
        });
        //endregion

        setupViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //endregion

    //region VIEW PAGER
    private MyPagerAdapter adapter;
    /**
     * The summary fragment gets the workout id and the history fragment gets only a context. Both
     * are built before the adapter is created.
     */
    private void setupViewPager(CustomViewPager viewPager) {
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(FragmentResumen.newInstance(idWorkout, context));
        listFragment.add(FragmentListHistory.newInstance(context));

        adapter = new MyPagerAdapter(getSupportFragmentManager(), this, listFragment);

        viewPager.setAdapter(adapter);

        // Builds one tab per adapter page, with labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves a fixed, pre-built fragment list by position instead of creating fragments on demand.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private List<Fragment> listData = null;
        private Context context;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> listData) {
            super(fm);
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            // The page count is the list size, two as built in setupViewPager.
            return listData.size();
        }

        @Override
        public Fragment getItem(int position) {
            return listData.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            SpannableString spannableString = new SpannableString(((RootFragment)listData.get(position)).strTitle);
            // The cast means every fragment given to this adapter must be a RootFragment. The font
            // and size span covers the whole title.
            spannableString.setSpan(new TypefaceSpain(context, R.font.rubik_light, R.dimen.text_2xs),0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

    }
    //endregion

    //region BROARDCAST TIMER BREAK
    private TimerBreakReceiver timerBreakReceiver;

    /**
     * Inner class, so it reaches the activity's views through findViewById each time a broadcast
     * arrives.
     */
    private class TimerBreakReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops intents with a null intent or another action. The extras bundle is then
            // expected on every matching broadcast.
            if (intent == null || !intent.getAction().equals(ServiceTimerBreak.ACTION)) return;

            final boolean running = intent.getExtras().getBoolean(ServiceTimerBreak.DATA_TIMER_STATE);
            String seconds = intent.getExtras().getString(ServiceTimerBreak.DATA_TIMER_SECONDS);

            final View viewTimer = findViewById(R.id.viewTimer);
            final TextView txtTimer = findViewById(R.id.txtTimer);

            if (running && viewTimer != null && txtTimer != null){
                // The fade-in starts only from GONE, so repeated "running" broadcasts just update
                // the text. It starts at alpha 0 and reaches full alpha in 300 ms while
                // translating by the view's height.
                if (viewTimer.getVisibility() == View.GONE){
                    viewTimer.setAlpha(0);
                    viewTimer.setVisibility(View.VISIBLE);
                    viewTimer.animate()
                            .translationY(viewTimer.getHeight())
                            .alpha(1.0f)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    viewTimer.setVisibility(View.VISIBLE);
                                }
                            });
                }

                // The seconds arrive already formatted as a string and are shown as given.
                txtTimer.setText(seconds);
            } else if(viewTimer != null){
                // Any non-running broadcast fades the overlay from full alpha to 0 in 300 ms, even
                // if it was already hidden. It is set to GONE only when the animation ends, which
                // lets the next running broadcast fade it in again.
                viewTimer.setAlpha(1);
                viewTimer.setVisibility(View.VISIBLE);
                viewTimer.animate()
                        .translationY(viewTimer.getHeight())
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                viewTimer.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }
    //endregion
}
