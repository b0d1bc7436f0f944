/*
 * Shows the summary of one workout session, a Daily: its header figures, earned badges, body
 * images, muscle list, volume list and per-exercise sets. onCreate reads the Daily id from the
 * intent, builds a SumaryViewModel for it and looks up the views. onResume then registers one
 * observer per LiveData, only once per activity instance, and each observer fills its own part of
 * the screen as data arrives. The Daily observer also calls initActions, which wires taps to the
 * statistics, detail, share, calendar and popup menu actions. The isNotOnlyShow flag picks the
 * title style and, when set, leaves the header unfilled and its actions unwired.
 */
package com.gartanix.Rules.Workout.Summary.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Badger;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Rules.Workout.Summary.ui.adapter.AdapterSummary;
import com.gartanix.Rules.Workout.Summary.ui.adapter.muscle.MuscleAdapter;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Rules.Workout.Summary.viewModel.SumaryViewModel;
import com.gartanix.Rules.Workout.Summary.viewModel.SumaryViewModelFactory;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Rules.Workout.Use.update.UseUpdateWorkoutView;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.Ads;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.ISharing;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.Date;
import java.util.List;

/**
 * The activity and context references used throughout are not declared here and come from
 * RootActivity.
 */
public class ViewSummary extends RootActivity {

    /**
     * Key shared by the intent extra and the saved-state bundle; onCreate sets isNotOnlyShow from
     * whether this extra reads back as a non-null String.
     */
    public static String DETAIL = "DETAIL";
    private ImageView viewBack;
    private ImageView viewFront;
    private ProgressBar progressBody;
    private ProgressBar progressMusclues;
    private ProgressBar progressSets;
    private TextView txtTitle;
    private TextView txtSubtitle;
    private TextView txtTitleMusclesInvolved;
    private TextView txtTitleAbout;
    private TextView txtTitleExercises;

    private TextView txtWeight;
    private TextView txtWeightUnit;
    private TextView txtWeightLabel;
    private TextView txtTime;
    private TextView txtTimeUnit;
    private TextView txtTimeLabel;
    private TextView txtTimeAvg;
    private TextView txtTimeAvgUnit;
    private TextView txtTimeAvgLabel;
    private TextView txtExercise;
    private TextView txtExerciseLabel;
    private TextView txtReps;
    private TextView btnFacebook;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewMuscle;
    private RecyclerView recyclerViewMuscleStats;
    private ImageButton btnMenu;
    private SumaryViewModel sumaryViewModel;
    private View layoutDate;
    private View viewBadger;
    private ImageView badger1;
    private ImageView badger2;
    private ImageView badger3;
    private ImageView badger4;
    private ImageView badger5;
    private AdapterSummary adapterSummary;
    /**
     * Id of the Daily shown; -1 until read from the intent or saved state, then given to the view
     * model factory, the adapters and the statistics screens.
     */
    private int idDaily = -1;
    /**
     * When true, the title has no return action and the Daily observer skips the header, so
     * initActions is not called.
     */
    private boolean isNotOnlyShow = false;
    /**
     * LiveData observers bound to this activity are removed only when it is destroyed, so adding
     * them again on every resume would stack duplicate callbacks.
     */
    private boolean observersAdded = false;
    /**
     * Weight unit of the current user, read once in onCreate and handed to each VolumeAdapter.
     */
    private String strUnit ;

    /**
     * Stores DETAIL as a boolean extra; when a view is given, its transition name drives a
     * shared-element scene transition, otherwise the activity starts plainly.
     */
    public static void show(int idDaily, Activity activity, View v) {
        Intent intent = new Intent(activity, ViewSummary.class);
        intent.putExtra(Daily.class.getName(), idDaily);
        intent.putExtra(DETAIL, true);
        if (v != null)
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, v, v.getTransitionName()).toBundle());
        else activity.startActivity(intent);

    }

    /**
     * Opens the summary only for an existing Daily that has an end date: a missing Daily does
     * nothing and one with no end date shows a toast. Before starting, it clears the selected
     * workout and flags the main daily list and current routine for refresh; no DETAIL extra is
     * set.
     */
    public static void show(Context context, int idDaily) {
        Daily d = Daily.getById(idDaily);
        if (d != null) {
            if (d.getDateEnd() == null)
                DialogCustom.Toast(context, R.string.routine_in_progress, Toast.LENGTH_SHORT);
            else {
                Globals.getInstance().workoutCurrentSelected = null;
                Globals.getInstance().refreshMainListDaily = true;
                Globals.getInstance().refreshMainRoutineCurrent = true;
                Intent intent = new Intent(context, ViewSummary.class);
                intent.putExtra(Daily.class.getName(), idDaily);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Retry the share once the requested permission has been granted
        if (requestCode == ISharing.PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; an empty result array, as Android gives when the
            // request is interrupted, does nothing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sumaryViewModel.daily.shareInFacebook(activity);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys the intent uses, so onRestoreInstanceState reads them back the
        // same way.
        outState.putInt(Daily.class.getName(), idDaily);
        outState.putBoolean(DETAIL, isNotOnlyShow);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outState) {
        // Runs after onCreate and onStart, so the restored values reach the code that reads these
        // fields later, such as the observers added in onResume and the click handlers.
        super.onRestoreInstanceState(outState);
        idDaily = outState.getInt(Daily.class.getName());
        isNotOnlyShow = outState.getBoolean(DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_summary);
        Ads.initAdSumaryWorkout(this);
        // Extras are read only when the bundle is non-empty; idDaily falls back to -1 when its key
        // is absent.
        if (!getIntent().getExtras().isEmpty()){
            idDaily = getIntent().getIntExtra(Daily.class.getName(), -1);
            isNotOnlyShow = getIntent().getStringExtra(DETAIL) != null ;
        }
        // Reads the id again with getInt, whose default for a missing key is 0; this is the value
        // the view model factory receives.
        idDaily = getIntent().getExtras().getInt(Daily.class.getName());
        // ViewModelProviders keeps the view model across configuration changes, so the factory
        // builds a new one only when none exists yet for this activity.
        sumaryViewModel = ViewModelProviders.of(this, new SumaryViewModelFactory(this, idDaily)).get(SumaryViewModel.class);

        init();
        // Without a return action when isNotOnlyShow is set, with one otherwise.
        if (isNotOnlyShow) initTitleWithoutReturn("");
        else initTitle("");
        strUnit = User.getCurrent().getUnitWeight();

        viewBack = findViewById(R.id.imgBack);
        viewFront = findViewById(R.id.imgFront);
        progressBody = findViewById(R.id.progressBody);
        progressMusclues = findViewById(R.id.progressMusclues);
        progressSets = findViewById(R.id.progressSets);
        txtTitle = findViewById(R.id.txtTitle);
        txtSubtitle = findViewById(R.id.txtSubtitle);
        txtTitleMusclesInvolved = findViewById(R.id.txtTitleMusclesInvolved);
        txtTitleAbout = findViewById(R.id.txtTitleAbout);
        txtTitleExercises = findViewById(R.id.txtTitleExercises);

        txtWeight = findViewById(R.id.txtWeight);
        txtWeightUnit = findViewById(R.id.txtWeightUnit);
        txtWeightLabel = findViewById(R.id.txtWeightLabel);
        txtTime = findViewById(R.id.txtTime);
        txtTimeUnit = findViewById(R.id.txtTimeUnit);
        txtTimeLabel = findViewById(R.id.txtTimeLabel);
        txtTimeAvg = findViewById(R.id.txtTimeAvg);
        txtTimeAvgUnit = findViewById(R.id.txtTimeAvgUnit);
        txtTimeAvgLabel = findViewById(R.id.txtTimeAvgLabel);
        txtExercise = findViewById(R.id.txtExercise);
        txtExerciseLabel = findViewById(R.id.txtExerciseLabel);
        txtReps = findViewById(R.id.txtReps);
        btnFacebook = findViewById(R.id.btnFacebook);

        btnMenu = findViewById(R.id.btnMenu);
        layoutDate = findViewById(R.id.layoutDate);
        viewBadger = findViewById(R.id.viewBadger);
        badger1 = findViewById(R.id.badger1);
        badger2 = findViewById(R.id.badger2);
        badger3 = findViewById(R.id.badger3);
        badger4 = findViewById(R.id.badger4);
        badger5 = findViewById(R.id.badger5);


        // Nested scrolling is turned off so the sets list scrolls with its enclosing layout rather
        // than on its own.
        recyclerView = initRecyclerView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewMuscle = findViewById(R.id.recyclerViewMuscle);
        recyclerViewMuscle.setHasFixedSize(true);
        // Both muscle lists scroll horizontally; setHasFixedSize tells RecyclerView that adapter
        // changes do not alter the list's own size.
        recyclerViewMuscle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The field named for muscle stats is bound to the volume list view and later receives
        // VolumeAdapter.
        recyclerViewMuscleStats = findViewById(R.id.recyclerViewVolume);
        recyclerViewMuscleStats.setHasFixedSize(true);
        recyclerViewMuscleStats.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (observersAdded) return;
        observersAdded = true;
        // Fills up to five badge slots: slot n shows when the list has at least n items and takes
        // the resource of item n-1, otherwise it is hidden and reset to R.drawable.alfa. With 3
        // badges, slots 1 to 3 show items 0 to 2 and slots 4 and 5 are hidden; items past the
        // fifth get no slot.
        sumaryViewModel.getListBadger().observe(this, new Observer<List<Badger.BadgerGet>>() {
            @Override
            public void onChanged(List<Badger.BadgerGet> listBadger) {
                viewBadger.setVisibility(listBadger.isEmpty() ? View.GONE : View.VISIBLE);
                badger1.setVisibility(listBadger.size() >= 1 ? View.VISIBLE : View.GONE);
                badger2.setVisibility(listBadger.size() >= 2 ? View.VISIBLE : View.GONE);
                badger3.setVisibility(listBadger.size() >= 3 ? View.VISIBLE : View.GONE);
                badger4.setVisibility(listBadger.size() >= 4 ? View.VISIBLE : View.GONE);
                badger5.setVisibility(listBadger.size() >= 5 ? View.VISIBLE : View.GONE);
                badger1.setImageResource(listBadger.size() >= 1 ? listBadger.get(0).resource : R.drawable.alfa);
                badger2.setImageResource(listBadger.size() >= 2 ? listBadger.get(1).resource : R.drawable.alfa);
                badger3.setImageResource(listBadger.size() >= 3 ? listBadger.get(2).resource : R.drawable.alfa);
                badger4.setImageResource(listBadger.size() >= 4 ? listBadger.get(3).resource : R.drawable.alfa);
                badger5.setImageResource(listBadger.size() >= 5 ? listBadger.get(4).resource : R.drawable.alfa);
                // The badge dialog opens only for a non-empty list while the view model's
                // showDialog flag is set; its close callback does nothing.
                if(!listBadger.isEmpty() && sumaryViewModel.showDialog){
                    DialogCustom.showBadgerGet(listBadger, activity, new DialogCustom.OnOListenerBadgerGet() {
                        @Override
                        public void close() {

                        }
                    });
                }
            }
        });
        sumaryViewModel.getDailyMutableLiveData().observe(this, new Observer<Daily>() {
            @Override
            public void onChanged(Daily daily) {

                // All header filling and action wiring happens only when isNotOnlyShow is false.
                if (!isNotOnlyShow) {
                    layoutDate.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The day and month labels are both taken from the end date through
                            // IDate, so this path needs a non-null end date.
                            initTextViewBold(R.id.txtDayDate).setText(IDate.getStringNumerDay(daily.getDateEnd()));
                            ((TextView) findViewById(R.id.txtDayLetter)).setText(IDate.getStringLetterMonth(daily.getDateEnd()));
                        }
                    });

                    txtTitle.setText(daily.getWorkout().getName().toUpperCase());
                    txtSubtitle.setText(IDate.getStringFull(daily.getDateBegin()));

                    txtExercise.setText(daily.getExerciseDone());
                    txtWeight.setText(daily.getWeight());
                    txtWeightUnit.setText(User.getCurrent().getUnitWeight());
                    // The average is looked up by workout id through Daily.Data._Workout rather
                    // than taken from this session, and is cast to long before formatting.
                    txtTimeAvg.setText(IString.getHourFormatt((long) Daily.Data._Workout.getAVGTime(daily.getWorkout().getIdWorkout())));
                    txtReps.setText(daily.getReps() + " Reps");
                    // Duration in seconds: a session without time multiplies its stored duration
                    // by 60 (45 gives 2700); otherwise end minus begin in milliseconds is divided
                    // by 1000 (10:00:00 to 11:30:00 gives 5400).
                    long timeSecond = daily.isWithoutTime() ? daily.getDuration() * 60L : ((daily.getDateEnd().getTime() - daily.getDateBegin().getTime()) / 1000);
                    txtTime.setText(IString.getHourFormatt(timeSecond));

                    // Listeners are wired here, after the Daily has loaded, because they capture
                    // its workout.
                    initActions(daily.getWorkout());
                }
            }
        });

        // Two separate 500 ms fades start when body data arrives: the muscle spinner fades out and
        // then the muscle list fades in with a new MuscleAdapter, and the body spinner fades out
        // and then the front and back images fade in.
        sumaryViewModel.getBody().observe(this, new Observer<Exercise.DataBody>() {
            @Override
            public void onChanged(Exercise.DataBody dataBody) {

                final AlphaAnimation animationMusclues = new AlphaAnimation(1.0f, 0.0f);
                animationMusclues.setDuration(500);
                // setFillAfter keeps the faded-out alpha once the animation ends, so the spinner
                // stays invisible until it is set to GONE.
                animationMusclues.setFillAfter(true);
                animationMusclues.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                                animation2.setDuration(500);
                                animation2.setFillAfter(true);

                                progressMusclues.setVisibility(View.GONE);
                                recyclerViewMuscle.startAnimation(animation2);

                                // The adapter is attached while the list's fade-in from 0 to 1
                                // runs, so the items appear with the fade.
                                MuscleAdapter muscleAdapter = new MuscleAdapter(dataBody.muscleList, recyclerViewMuscle, activity);
                                recyclerViewMuscle.setAdapter(muscleAdapter);
                            }
                        });


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                progressMusclues.startAnimation(animationMusclues);


                final AlphaAnimation animationBody = new AlphaAnimation(1.0f, 0.0f);
                animationBody.setDuration(500);
                animationBody.setFillAfter(true);
                animationBody.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        progressBody.setVisibility(View.GONE);

                        // When both bitmaps are null neither image view is changed and each keeps
                        // its layout visibility; otherwise each side is hidden if its bitmap is
                        // null, or faded in and shown with it.
                        if (!(dataBody.dataFront == null && dataBody.dataBack == null)) {

                            if (dataBody.dataFront == null) {
                                viewFront.setVisibility(View.GONE);
                            } else {
                                AlphaAnimation animationVisibleFront = new AlphaAnimation(0.0f, 1.0f);
                                animationVisibleFront.setDuration(500);
                                animationVisibleFront.setFillAfter(true);
                                viewFront.startAnimation(animationVisibleFront);
                                viewFront.setVisibility(View.VISIBLE);
                                viewFront.setImageBitmap(dataBody.dataFront);
                            }

                            if (dataBody.dataBack == null) {
                                viewBack.setVisibility(View.GONE);
                            } else {
                                AlphaAnimation animationVisibleBack = new AlphaAnimation(0.0f, 1.0f);
                                animationVisibleBack.setDuration(500);
                                animationVisibleBack.setFillAfter(true);
                                viewBack.startAnimation(animationVisibleBack);
                                viewBack.setVisibility(View.VISIBLE);
                                viewBack.setImageBitmap(dataBody.dataBack);
                            }

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                progressBody.startAnimation(animationBody);


            }
        });

        sumaryViewModel.getMuscleStats().observe(this, new Observer<List<VolumeAdapter.Item>>() {
            @Override
            public void onChanged(List<VolumeAdapter.Item> items) {

                // Each emission builds a new VolumeAdapter with the user's unit and idDaily and
                // replaces the volume list's adapter.
                VolumeAdapter volumeAdapter = new VolumeAdapter(items, strUnit, recyclerView, activity, idDaily);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewMuscleStats.setAdapter(volumeAdapter);
                    }
                });
            }
        });

        sumaryViewModel.getSets().observe(this, new Observer<List<AdapterSummary.Item>>() {
            @Override
            public void onChanged(final List<AdapterSummary.Item> listItem) {

                // Only the first emission creates and attaches the adapter; later ones are ignored
                // because adapterSummary is then non-null.
                if (adapterSummary == null) {

                    adapterSummary = new AdapterSummary(listItem, activity, recyclerView);
                    // History opens for the tapped exercise within this workout; plot opens
                    // ViewMuscleStats for this workout and Daily; both pass the position and like
                    // flag the adapter reports.
                    adapterSummary.SetOnItemClickListener(new AdapterSummary.OnItemClickListener() {
                        @Override
                        public void onItemClickHistory(View view, AdapterSummary.Item obj, int position, boolean like) {
                            ViewHistory.showByExerciseWorkout(obj.idExerciseWorkout, obj.idWorkout, position, like, view, activity);
                        }

                        @Override
                        public void onItemClickPlot(View view, AdapterSummary.Item obj, int position, boolean like) {
                            ViewMuscleStats.showDataByWorkoutAndExercise(activity, 0, obj.idWorkout, idDaily, position, like);
                        }
                    });
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The sets spinner is hidden in the same step that attaches the
                            // adapter.
                            progressSets.setVisibility(View.GONE);
                            recyclerView.setAdapter(adapterSummary);
                        }
                    });

                }
            }
        });

    }

    /**
     * Called from the Daily observer, so it runs again on each Daily emission; setOnClickListener
     * replaces the earlier listeners.
     */
    public void initActions(final Workout workout) {

        // The four stat blocks open ViewMuscleStats for this workout and Daily, each with its own
        // first argument: weight 0, sets 1, reps 2, duration 3.
        findViewById(R.id.layoutWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showDataByWorkout(activity, 0, workout.getIdWorkout(), idDaily);
            }
        });

        findViewById(R.id.layoutSets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showDataByWorkout(activity, 1, workout.getIdWorkout(), idDaily);
            }
        });

        findViewById(R.id.layoutReps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showDataByWorkout(activity, 2, workout.getIdWorkout(), idDaily);
            }
        });

        findViewById(R.id.layoutDuration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showDataByWorkout(activity, 3, workout.getIdWorkout(), idDaily);
            }
        });

        // Both the detail view and the title open ViewDetailAll; only the title passes itself as
        // the view argument.
        findViewById(R.id.viewDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDetailAll.show(workout, activity, null, null, null);
            }
        });

        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDetailAll.show(workout, activity, txtTitle, null, null);
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same share call is retried from onRequestPermissionsResult once permission
                // ISharing.PERMISSION_REQUEST_CODE is granted.
                sumaryViewModel.daily.shareInFacebook(activity);
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu acts on the view model's daily, not on the workout passed to
                // initActions.
                showPopupMenu(v, sumaryViewModel.daily);
            }
        });

        findViewById(R.id.btnDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The button stays disabled until the calendar dialog calls showed(), so repeated
                // taps cannot open several calendars.
                findViewById(R.id.btnDate).setEnabled(false);
                DialogCustom.showCalendarWithRegisters(sumaryViewModel.daily.getDateBegin(), activity, new  DialogCustom.OnClickSelectDayRegister() {
                    @Override
                    public void selectDay(Date date) {
                        // Takes the first Daily registered on the chosen date; this summary closes
                        // and that one opens through show(Context, int), which refuses a Daily
                        // with no end date. A date with no records only shows a toast.
                        List<Daily> lis = Daily.getAllByDate(date);
                        if (lis.isEmpty()) DialogCustom.Toast(view.getContext(), R.string.you_do_not_have_registered_workouts, Toast.LENGTH_SHORT);
                        else {
                            close();
                            show(context,lis.get(0).getIdDaily());
                        }
                    }

                    @Override
                    public void showed() {
                        findViewById(R.id.btnDate).setEnabled(true);
                    }
                });
            }
        });
    }


    /**
     * Builds the themed popup for the given Daily, adjusts which items show, handles each choice
     * and restyles the item titles before showing it.
     */
    private void showPopupMenu(final View view, final Daily daily) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_summary, popup.getMenu());
        Workout w = daily.getWorkout();
        // Do it again is hidden for plan workouts; a null workout leaves it visible.
        if (w != null && w.isWorkoutPlan())
            popup.getMenu().findItem(R.id.actionDoItAgain).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionDelete:
                        DialogCustom.showQuestion(view.getContext().getString(R.string.you_are_sure_to_delete_this_record), view.getContext(), new DialogCustom.OnClickAcceptTwo() {

                            @Override
                            public void accept() {
                                // After confirmation it calls deletePending on the Daily, flags
                                // the main daily list and workout screens for refresh, starts a
                                // sync and then closes this screen.
                                daily.deletePending();
                                Globals.getInstance().refreshMainListDaily = true;
                                Globals.getInstance().refreshMainWorkout = true;
                                Sync.getInstance(view.getContext()).initSync();
                                close();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case R.id.actionEdit:
                        // Edit opens the update screen for this Daily and closes the summary at
                        // once, without asking for confirmation.
                        UseUpdateWorkoutView.show(daily.getIdDaily(), view.getContext());
                        close();
                        break;
                    case R.id.actionDoItAgain:
                        DialogCustom.showQuestion(view.getContext().getString(R.string.do_you_want_to_do_this_routine_today), view.getContext(), new DialogCustom.OnClickAcceptTwo() {

                            @Override
                            public void accept() {
                                // After confirmation it starts the same workout again and closes
                                // the summary.
                                UseWorkoutView.show(daily.getWorkout(), activity);
                                close();
                            }

                            @Override
                            public void cancel() {

                            }
                        });

                        break;
                }
                // Returns false for every item, including the ones handled above.
                return false;
            }
        });

        Menu menu = popup.getMenu();
        int sizeMenu = menu.size();
        // Each title gets four trailing spaces and the rubik_regular font through TypefaceSpain
        // over its whole length, padding included.
        for (int i = 0; i < sizeMenu; i++) {
            final MenuItem item = menu.getItem(i);
            SpannableString spanString = new SpannableString(item.getTitle() + "    ");
            spanString.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(spanString);
        }

        // Shown only after the titles are restyled, so the menu opens with the custom font.
        popup.show();

    }

}
