/*
 * Opens a statistics screen whose content depends on the intent extras set by its static
 * launchers. Each launcher first checks subscription access, then either starts this activity or
 * opens the subscription screen with the PLOTS_PRO code. onCreate reads the extras, looks up the
 * workout, exercise, program and history, and sets the title and subtitle. It then fills a tabbed
 * pager with plot fragments: Global, Monthly and Weekly plots driven by two spinners, or, for
 * option 4, a routines plot or RM plots. The activity implements InterfaceMuscleStats.View, and
 * initData hands `this` to each plot it creates. posTab keeps the chosen tab across pager
 * rebuilds.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Fragment.ui.FragmentPlot;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.List;

/*
Dominio -> ViewMuscleStats
Type    -> activity
*/
public class ViewMuscleStats extends RootActivity implements InterfaceMuscleStats.View {

    /**
     * Extra keys. Some launchers write the literals "MUSCLE" and "OPTION" instead, and onCreate
     * reads those literals; the strings are identical, so both forms reach the same extra.
     */
    private static String MUSCLE = "MUSCLE";
    private static String OPTION = "OPTION";
    private static String DATE_HISTORY = "DATE_HISTORY";
    private Program plan;
    private static String TAG = "ViewMuscleStats";
    /**
     * Marks "not set" for selectOption, typeMuscle and idDaily; initData turns the unset option
     * and muscle type into 0.
     */
    private static int DEFAULT = -1;
    private static String IS_USER = "IS_USER";
    private Workout workout;
    private Exercise exercise;
    private int selectOption = DEFAULT;
    private Spinner spinner;
    private static boolean DEBUG = false;
    private Spinner spinnerTypemuscle;
    private TextView txtTitle;
    private ProgramHistory programHistory;
    private TextView txtSubtitle;
    /**
     * Position in R.array.muscle_group, or -1 for no muscle. onCreate always assigns it from
     * getInt with default -1, so getMuscle can unbox it afterwards.
     */
    private Integer muscle;
    /**
     * Position in the muscle type spinner: 0 primary, 1 secondary, 2 all. It is forced to 2 when
     * no muscle is given.
     */
    private int typeMuscle = DEFAULT;
    private int idDaily = DEFAULT;
    private boolean isDaily = false;
    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;
    private CustomViewPager customViewPager;
    private TabLayout tabLayout;
    /**
     * Last tab the user picked, reapplied by setupViewPager after each rebuild. It stays -1 until
     * a tab selection is recorded.
     */
    private int posTab = -1;
    /**
     * False while setupViewPager swaps the adapter, so tab callbacks raised by that rebuild do not
     * overwrite posTab.
     */
    private boolean bandTab = false;


    /**
     * Workout launcher with a muscle. Access is checked per workout id. Option, muscle, daily id
     * and workout id travel as extras, keyed in part by the model class names.
     */
    public static void showDataByWorkout(Activity activity, int option,
                                         int muscle,
                                         int idWorkout, int idDaily) {

        if (Subscription.haveAccessWorkout(idWorkout)) {

            if (DEBUG) {
                Log.e(TAG, "---------------- INIT ----------------");
                Log.e(TAG, "option = " + option);
                Log.e(TAG, "muscle = " + muscle);
                Log.e(TAG, "idWorkout = " + idWorkout);
                Log.e(TAG, "idDaily = " + idDaily);
                Log.e(TAG, "-------------- END INIT --------------");
            }

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(OPTION, option);
            intent.putExtra(MUSCLE, muscle);
            intent.putExtra(Daily.class.getName(), idDaily);
            intent.putExtra(Workout.class.getName(), idWorkout);
            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }

    }

    /**
     * Same as the muscle variant but without MUSCLE. onCreate then reads -1, which hides the
     * muscle subtitle and type spinner and fixes typeMuscle at 2.
     */
    public static void showDataByWorkout(Activity activity, int option,
                                         int idWorkout, int idDaily) {

        if (Subscription.haveAccessWorkout(idWorkout)) {

            if (DEBUG) {
                Log.e(TAG, "---------------- INIT ----------------");
                Log.e(TAG, "option = " + option);
                Log.e(TAG, "idWorkout = " + idWorkout);
                Log.e(TAG, "idDaily = " + idDaily);
                Log.e(TAG, "-------------- END INIT --------------");
            }

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(OPTION, option);
            intent.putExtra(Daily.class.getName(), idDaily);
            intent.putExtra(Workout.class.getName(), idWorkout);

            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }

    }

    /**
     * Plan launcher. Access is checked per plan id. Because no workout or exercise id is sent, the
     * plan's title takes the header.
     */
    public static void showDataByPlan(Activity activity, int option,
                                      int idPLan, int idProgramHistory) {

        if (Subscription.haveAccessPlan(idPLan)) {

            if (DEBUG) {
                Log.e(TAG, "---------------- INIT ----------------");
                Log.e(TAG, "option = " + option);
                Log.e(TAG, "idPLan = " + idPLan);
                Log.e(TAG, "-------------- END INIT --------------");
            }

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(OPTION, option);
            intent.putExtra(Program.class.getName(), idPLan);
            intent.putExtra(ProgramHistory.class.getName(), idProgramHistory);
            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }

    }

    // show data by workout and exercise
    public static void showDataByWorkoutAndExercise(Activity activity, int option, int idWorkout, int idDaily, int idExercise, boolean isUser) {
        // Sends the exercise id together with IS_USER, so that onCreate resolves the id with the
        // user or app exercise lookup to match.
        if (Subscription.haveAccessWorkout(idWorkout)) {

            if (DEBUG) {
                Log.e(TAG, "---------------- INIT ----------------");
                Log.e(TAG, "option = " + option);
                Log.e(TAG, "idWorkout = " + idWorkout);
                Log.e(TAG, "idDaily = " + idDaily);
                Log.e(TAG, "idExercise = " + idExercise);
                Log.e(TAG, "isUser = " + isUser);
                Log.e(TAG, "-------------- END INIT --------------");
            }

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(OPTION, option);
            intent.putExtra(Exercise.class.getName(), idExercise);
            intent.putExtra(IS_USER, isUser);
            intent.putExtra(Daily.class.getName(), idDaily);
            intent.putExtra(Workout.class.getName(), idWorkout);
            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }
    }


    // show data by muscle and exercise
    public static void showDataByExercise(Activity activity, int option, int muscle, int idExercise, boolean isUser) {
        // Exercise launcher with a muscle and no workout. Only general access is checked, since
        // there is no workout id to test.
        if (Subscription.haveAccess()) {
            if (DEBUG) {
                Log.e(TAG, "---------------- INIT ----------------");
                Log.e(TAG, "option = " + option);
                Log.e(TAG, "muscle = " + muscle);
                Log.e(TAG, "idExercise = " + idExercise);
                Log.e(TAG, "isUser = " + isUser);
                Log.e(TAG, "-------------- END INIT --------------");
            }
            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(MUSCLE, muscle);
            intent.putExtra(OPTION, option);
            intent.putExtra(Exercise.class.getName(), idExercise);
            intent.putExtra(IS_USER, isUser);
            activity.startActivity(intent);
        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }
    }

    /*
    * GLOBAL
    * */
    public static void showGlobal(Activity activity, int option) {
        // Only OPTION is sent. With no workout, exercise or plan, the header shows the global
        // title.
        if (Subscription.haveAccess()) {
            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra(OPTION, option);
            activity.startActivity(intent);
        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }
    }

    /**
     * Sets IS_DAILY; onCreate reads it into isDaily, which only the debug log uses.
     */
    public static void showData(Activity activity, Integer option, int idWorkout) {

        if (Subscription.haveAccessWorkout(idWorkout)) {

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra("OPTION", option);
            intent.putExtra("IS_DAILY", true);
            intent.putExtra(Workout.class.getName(), idWorkout);
            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }

    }

    /**
     * No OPTION is sent, so selectOption reads -1 and initData turns it into 0, the first entry in
     * the options spinner.
     */
    public static void show(Activity activity, Integer muscle, int idWorkout) {

        if (Subscription.haveAccessWorkout(idWorkout)) {

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra("MUSCLE", muscle);
            intent.putExtra(Workout.class.getName(), idWorkout);
            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }

    }

    /**
     * General access only. The muscle picks the subtitle, and the muscle type spinner appears.
     */
    public static void showMuscle(Activity activity, Integer muscle, int option) {

        if (Subscription.haveAccess()) {
            Intent intent = new Intent(activity, ViewMuscleStats.class);
            intent.putExtra("MUSCLE", muscle);
            intent.putExtra("OPTION", option);

            activity.startActivity(intent);
        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }
    }


    public static void show(Activity activity, Exercise exercise, int option) {

        if (Subscription.haveAccess()) {

            Intent intent = new Intent(activity, ViewMuscleStats.class);
            // A user exercise sends its user id and an app exercise sends its app id. The IS_USER
            // flag sent next tells onCreate which lookup to use.
            intent.putExtra(Exercise.class.getName(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
            intent.putExtra(IS_USER, exercise.isUser());
            intent.putExtra("OPTION", option);

            activity.startActivity(intent);

        } else {
            SuscriptionView.showWithResult(activity, SuscriptionView.PLOTS_PRO);
        }
    }

    /**
     * Order matters here. Views are bound before the extras are read, because the title branches
     * and the spinner setup write to those views. initData or its option 4 counterparts run last,
     * once every field they read is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_muscle_stats);
        init();
        initTitle("");
        initStatusBarTransparent();

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtSubtitle = (TextView) findViewById(R.id.txtSubtitle);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerTypemuscle = (Spinner) findViewById(R.id.spinnerTypemuscle);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);

        customViewPager = (CustomViewPager)
                findViewById(R.id.tabanim_viewpager);

        customViewPager.setPagingEnabled(false);

        // Records the tab only while bandTab is true, so only user selections outside a rebuild
        // are stored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(bandTab) {
                    posTab = tab.getPosition();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        //exercise

        exercise = getIntent().getExtras().getBoolean(IS_USER, false) ? Exercise.getExerciseUser(getIntent().getExtras().getInt(Exercise.class.getName(), -99))
                : Exercise.getExerciseApp(getIntent().getExtras().getInt(Exercise.class.getName(), -99));


        //workout
        workout = Workout.getWorkout(getIntent().getExtras().getInt(Workout.class.getName(), -99));

        // Missing ids default to -99. The title branches below treat a null plan, workout or
        // exercise as absent.
        plan = Program.getId(getIntent().getExtras().getInt(Program.class.getName(), -99));

        programHistory = ProgramHistory.getCurrentById(getIntent().getExtras().getInt(ProgramHistory.class.getName(), -99));

        muscle = getIntent().getExtras().getInt("MUSCLE", -1);

        idDaily = getIntent().getExtras().getInt(Daily.class.getName(), -1);
        isDaily = getIntent().getExtras().getBoolean("IS_DAILY", false);

        // An option of 4 switches to the completed routines or RM view, with both spinners hidden.
        selectOption = getIntent().getExtras().getInt("OPTION", -1);

        if (selectOption != 4) {


            // Title precedence: a plan wins. Then the global title if there is neither workout nor
            // exercise. Then the exercise title if there is no workout. Otherwise the workout
            // name, with the exercise title or the muscle as subtitle.
            if (plan != null) {
                txtTitle.setText(plan.getTitle().toUpperCase());
                txtSubtitle.setVisibility(View.GONE);
            } else if (workout == null && exercise == null) {
                txtTitle.setText(getString(R.string.global_stats).toUpperCase());

                if (muscle != -1) {
                    // The muscle value indexes the muscle_group array directly; for example,
                    // muscle 2 shows the array's third entry.
                    txtSubtitle.setText(getResources().getStringArray(R.array.muscle_group)[muscle].toUpperCase());
                    txtSubtitle.setVisibility(View.VISIBLE);
                } else {
                    txtSubtitle.setVisibility(View.GONE);
                }

            } else if (workout == null && exercise != null) {
                txtTitle.setText(exercise.getTitle().toUpperCase());

                if (muscle != -1) {
                    txtSubtitle.setText(getResources().getStringArray(R.array.muscle_group)[muscle].toUpperCase());
                    txtSubtitle.setVisibility(View.VISIBLE);
                } else {
                    txtSubtitle.setVisibility(View.GONE);
                }
            } else if (workout != null) {
                txtTitle.setText(workout.getName().toUpperCase());

                if (exercise != null) {
                    txtSubtitle.setText(exercise.getTitle().toUpperCase());
                } else if (muscle != -1) {
                    txtSubtitle.setText(getResources().getStringArray(R.array.muscle_group)[muscle].toUpperCase());
                } else {
                    txtTitle.setText(workout.getName().toUpperCase());
                    txtSubtitle.setVisibility(View.GONE);
                }
            }

            // With a muscle, the user can narrow the plots to primary, secondary or all muscles.
            // The chosen position becomes typeMuscle and the pager is rebuilt.
            if (muscle != -1) {
                List<String> typeMuscleList = new ArrayList<>();
                typeMuscleList.add(getString(R.string.primary_muscle).toUpperCase());
                typeMuscleList.add(getString(R.string.secundary_muscle).toUpperCase());
                typeMuscleList.add(getString(R.string.all).toUpperCase());

                MySpinnerAdapterMuscle adapterMuscle = new MySpinnerAdapterMuscle(ViewMuscleStats.this, android.R.layout.simple_spinner_item, typeMuscleList);
                spinnerTypemuscle.setAdapter(adapterMuscle);
                // A false tag makes the listener swallow the first callback, which a Spinner
                // delivers for its initial selection. Without it, onCreate's own initData call
                // would be followed by a second, needless rebuild.
                spinnerTypemuscle.setTag(false);
                spinnerTypemuscle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (!Boolean.parseBoolean(spinnerTypemuscle.getTag() + "")) {
                            spinnerTypemuscle.setTag(true);
                        } else {
                            typeMuscle = i;
                            initData();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            } else {
                // Position 2 is the "all" entry, so plots without a muscle cover every muscle
                // type.
                typeMuscle = 2;
                spinnerTypemuscle.setVisibility(View.GONE);
            }

            //se carga el spinner

            List<String> options = new ArrayList<>();
            options.add(getString(R.string.lifted_weight).toUpperCase());
            options.add("SETS");
            options.add("REPS");

            // The time option, the fourth entry at index 3, is offered only when no muscle,
            // exercise or plan is set. So the list has three or four entries.
            if ((muscle == null || muscle == -1) && exercise == null && plan == null) {
                options.add(getString(R.string.time).toUpperCase());
            }

            MySpinnerAdapter adapter = new MySpinnerAdapter(ViewMuscleStats.this, android.R.layout.simple_spinner_item, options);
            spinner.setAdapter(adapter);
            // Preselects the option that came in the intent before the listener is attached. The
            // tag set next still skips the callback this selection causes.
            spinner.setSelection(selectOption);

            spinner.setTag(false);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!Boolean.parseBoolean(spinner.getTag() + "")) {
                        spinner.setTag(true);
                    } else {


                        selectOption = i;
                        initData();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The single initial build. Later builds come only from real user changes in either
            // spinner.
            initData();

        } else {


            // In option 4, a workout, or the absence of an exercise, gives the completed workouts
            // plot. An exercise without a workout gives its RM plots instead.
            if (workout != null || exercise == null) {
                txtTitle.setText(getString(R.string.workouts_completed).toUpperCase());
                txtSubtitle.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                spinnerTypemuscle.setVisibility(View.GONE);

                initDataRoutines();

            } else {
                txtTitle.setText(exercise.getTitle().toUpperCase());
                txtSubtitle.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                spinnerTypemuscle.setVisibility(View.GONE);

                initDataRM();
            }
        }


        if (DEBUG) Log.e(TAG, "------------------");
        if (DEBUG) Log.e(TAG, "selectOption = " + selectOption);
        if (DEBUG)
            if (exercise != null) Log.e(TAG, "exercise = " + exercise.toString());
            else Log.e(TAG, "exercise = null");
        if (DEBUG) Log.e(TAG, "muscle = " + muscle);
        if (DEBUG)
            if (workout != null) Log.e(TAG, "workout = " + workout.toString());
            else Log.e(TAG, "workout = null");
        if (DEBUG) Log.e(TAG, "isDaily = " + isDaily);
        if (DEBUG) Log.e(TAG, "typeMuscle = " + typeMuscle);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called at startup and after each spinner change. It turns an unset option into 0 and, when a
     * muscle is set, an unset muscle type into 0 (primary). It then creates fresh Global, Monthly
     * and Weekly plots, each given this activity, presumably to read the current selection through
     * the View getters, and installs them with a new adapter.
     */
    private void initData() {

        if (selectOption == DEFAULT) {
            selectOption = 0;
        }

        if (muscle != -1) {
            if (typeMuscle == -1) typeMuscle = 0;
        }

        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentPlot.newInstance("Global", FragmentPlot.GLOBAL, this));
        fragmentList.add(FragmentPlot.newInstance(context.getString(R.string.monthly), FragmentPlot.MONTHLY, this));
        fragmentList.add(FragmentPlot.newInstance(context.getString(R.string.weekly), FragmentPlot.WEEKED, this));

        setupViewPager(customViewPager);

    }

    /**
     * RM plots receive muscle, typeMuscle, workout and exercise directly rather than this
     * activity. Each gets a period value: 2 for Global, 1 for Monthly and 0 for Weekly.
     */
    private void initDataRM() {

        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentPlot.newInstance("Global", "Global", muscle, typeMuscle, 2, FragmentPlot.RM, workout, exercise));
        fragmentList.add(FragmentPlot.newInstance(context.getString(R.string.monthly), context.getString(R.string.monthly), muscle, typeMuscle, 1, FragmentPlot.RM, workout, exercise));
        fragmentList.add(FragmentPlot.newInstance(context.getString(R.string.weekly), context.getString(R.string.weekly), muscle, typeMuscle, 0, FragmentPlot.RM, workout, exercise));
        setupViewPager(customViewPager);


    }

    /**
     * Builds a one-page pager. The tab strip is hidden when selectOption equals
     * FragmentPlot.ROUTINES.
     */
    private void initDataRoutines() {

        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentPlot.newInstance(FragmentPlot.GLOBAL, FragmentPlot.ROUTINES));
        setupViewPager(customViewPager);


        if (selectOption == FragmentPlot.ROUTINES) {
            tabLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adding fragments to ViewPager
     *
     * @param viewPager
     */
    private void setupViewPager(CustomViewPager viewPager) {

        // Replaces the adapter rather than updating it, so each call shows the current
        // fragmentList. bandTab stays false until the previous tab has been restored, keeping tab
        // callbacks from this rebuild out of posTab.
        bandTab = false;
        adapter = new MyPagerAdapter(getSupportFragmentManager(), ViewMuscleStats.this, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Returns the user to the tab chosen before the rebuild, for example Weekly stays open
        // after the user changes the option spinner.
        viewPager.setCurrentItem(posTab);
        bandTab = true;
    }

    @Override
    public int getMuscle() {
        return muscle;
    }

    @Override
    public int getTypeMuscle() {
        return typeMuscle;
    }

    /**
     * Returns at least 0 once initData has run, because initData replaces the -1 default. In
     * option 4 the raw value, such as 4, is returned.
     */
    @Override
    public int getOptionSelect() {
        return selectOption;
    }


    @Override
    public int getIdDaily() {
        return idDaily;
    }

    @Override
    public Workout getWorkout() {
        return workout;
    }

    @Override
    public Exercise getExercise() {
        return exercise;
    }

    @Override
    public Program getProgram() {
        return plan;
    }

    @Override
    public ProgramHistory getProgramHistory() {
        return programHistory;
    }

    @Override
    public Activity getActivity() {
        // The activity itself, so a plot holding only the View interface can reach the Android
        // context.
        return ViewMuscleStats.this;
    }


    /*
     * Adpater spinner personalizado
     * */
    private static class MySpinnerAdapterMuscle extends ArrayAdapter {

        /**
         * Kept to read resources and the RootActivity fonts; the cast in getView assumes the host
         * is a RootActivity.
         */
        private Activity activity;

        private MySpinnerAdapterMuscle(Activity activity, int resource, List<String> objects) {
            super(activity, resource, objects);
            this.activity = activity;
        }

        /**
         * The closed spinner shows the item in the medium font and accent colour at text_2xs size.
         * The open list below uses the regular font with text_xs padding on every side.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) super.getView(position, convertView, parent);
            item.setTypeface(((RootActivity) activity).app.getFontMedium());
            item.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            return item;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            final TextView item = (TextView) super.getDropDownView(position, convertView, parent);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            item.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            item.setTypeface(((RootActivity) activity).app.getFontRegular());
            return item;
        }
    }

    /*
     * Adpater spinner personalizado
     * */
    private static class MySpinnerAdapter extends ArrayAdapter {

        private Activity activity;

        private MySpinnerAdapter(Activity activity, int resource, List<String> objects) {
            super(activity, resource, objects);
            this.activity = activity;
        }

        /**
         * Same styling as the muscle type adapter, except that the closed item is right-aligned.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) super.getView(position, convertView, parent);
            item.setTypeface(((RootActivity) activity).app.getFontMedium());
            item.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            item.setGravity(Gravity.RIGHT);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            return item;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            final TextView item = (TextView) super.getDropDownView(position, convertView, parent);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            item.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            item.setTypeface(((RootActivity) activity).app.getFontRegular());
            return item;
        }
    }


    /**
     * Serves the fragments from the list it is given, keeping the reference passed in. Tab titles
     * come from each page's strTitle, which requires every fragment to be a RootFragment.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {


        private List<Fragment> listData = null;
        private Context context = null;

        public MyPagerAdapter(FragmentManager fm, Context ctx, List<Fragment> data) {
            super(fm);
            this.context = ctx;
            listData = data;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Fragment getItem(int i) {
            return listData.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Wraps the title in a TypefaceSpain over its full length, giving every tab label the
            // rubik_light font at text_2xs size.
            SpannableString sSubtitle = new SpannableString(((RootFragment) listData.get(position)).strTitle);
            sSubtitle.setSpan(new TypefaceSpain(context, R.font.rubik_light, R.dimen.text_2xs), 0, sSubtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sSubtitle;
        }


    }
}
