/*
 * Hosts the by-muscle statistics screen: three tabs that cannot be swiped, Global, Monthly and
 * Weekly, each a plot fragment, plus two spinners that pick the metric (lifted weight, sets, reps)
 * and which muscles count (primary, secondary, all). Any spinner change after its first callback
 * calls initData, which builds three new fragments and a new pager adapter. Because the fragments
 * are recreated, the per-tab state they use (current date, selected muscles, whether muscle
 * selection is on) lives in arrays here and is reached through PlotInterface.root by tab position.
 * An optional workout id in the Intent is resolved, shown as the title and passed to every
 * fragment.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotByMuscle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Fragment.FragmentPlot;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Fragment.PlotInterface;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ViewMuscleStatsByMuscle  extends RootActivity implements PlotInterface.root {

    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;
    private TabLayout tabLayout;
    private CustomViewPager customViewPager;
    private Spinner spinner , spinnerTypemuscle ;
    private Calendar calendar;
    private TextView txtTitle , txtSubtitle ;
    private Workout workout;
    private String strUnit ;

    /**
     * Same index as the metric spinner's item, passed straight to every fragment.
     */
    private int selectOption = 0;//Weigth, Set , Reps
    /**
     * Starts at 2 so it matches the muscle spinner's initial selection.
     */
    private int typeMuscle = 2;//PRIMARY:0  SECUNDARY:1  ALL:2
    /**
     * Stays -1 until the user picks a tab after setup; setupViewPager returns the pager to it on
     * every rebuild.
     */
    private int posTab = -1; // CURRENT TAB
    private boolean bandTab= false;//tab changes are only tracked once the pager is set up

    /**
     * Each array has one slot per tab, so the position a fragment passes must be 0, 1 or 2 or
     * these accessors throw ArrayIndexOutOfBoundsException.
     */
    private Date datesCurrent[] =  { new Date(),new Date(),new Date() };// Array of current dates for each tab
    private ArrayList<Integer>muscleSelected[] =  new ArrayList[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()}; // Array of selected muscles for each tab
    private boolean enabledSelectedMuscle[] =  {false, false, false}; // array activated for select muscle

    /**
     * Opens the screen only when Subscription.haveAccess() is true; otherwise opens the
     * subscription screen for plots with a result.
     */
    public static void show(Activity activity) {
        if(Subscription.haveAccess()) {
            activity.startActivity(new Intent(activity, ViewMuscleStatsByMuscle.class));
        }else{
            SuscriptionView.showWithResult(activity,SuscriptionView.PLOTS_PRO);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_muscle_stats);

        this.init();
        this.initTitle("");
        this.initStatusBarTransparent();
        txtTitle =  findViewById(R.id.txtTitle);
        txtSubtitle =  findViewById(R.id.txtSubtitle);
        spinner =  findViewById(R.id.spinner);
        spinnerTypemuscle =  findViewById(R.id.spinnerTypemuscle);
        tabLayout = findViewById(R.id.tabanim_tabs);
        customViewPager = (CustomViewPager) findViewById(R.id.tabanim_viewpager);
        customViewPager.setPagingEnabled(false);// disables the swipe to the side

        Intent intent = getIntent();
        // With no extras the workout stays null; a missing id extra is read as -99.
        if (intent.getExtras() != null) {
            workout = Workout.getWorkout(intent.getExtras().getInt( Workout.class.getName(), -99));
        } else {
            workout = null;
        }

        // The subtitle is hidden in both cases; only the title text differs.
        if(workout!=null){
            txtTitle.setText(workout.getName().toUpperCase());
            txtSubtitle.setVisibility(View.GONE);
        }else{
            txtTitle.setText(getString(R.string.global_stats).toUpperCase());
            txtSubtitle.setVisibility(View.GONE);
        }
        strUnit = User.getCurrent().getUnitWeight();
        calendar = Calendar.getInstance();
        calendar.setTime(Globals.getInstance().getDateCurrent().getTime());
        List<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.primary_muscle).toUpperCase());
        arrayList.add(getString(R.string.secundary_muscle).toUpperCase());
        arrayList.add(getString(R.string.all).toUpperCase());
        MySpinnerAdapterMuscle adapterMuscle = new MySpinnerAdapterMuscle(this, android.R.layout.simple_spinner_item, arrayList);
        spinnerTypemuscle.setAdapter(adapterMuscle);
        // The selection is set before the listener is attached.
        spinnerTypemuscle.setSelection(typeMuscle);

        // The tag is a first-call flag: a Spinner reports its initial selection once after layout,
        // and that call only flips the tag to true so the pager is not rebuilt; later selections
        // store the position and call initData.
        spinnerTypemuscle.setTag(false);
        spinnerTypemuscle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Concatenating with "" turns the Boolean tag into "true" or "false" for
                // parseBoolean.
                if (!Boolean.parseBoolean( "" + spinnerTypemuscle.getTag())) {
                    spinnerTypemuscle.setTag(true);
                } else {
                    typeMuscle = position;
                    initData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.lifted_weight).toUpperCase());
        items.add("SETS");
        items.add("REPS");
        MySpinnerAdapter customSpinnerAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, items);
        spinner.setAdapter(customSpinnerAdapter);
        // Same first-call guard as the muscle spinner.
        spinner.setTag(false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(!Boolean.parseBoolean( "" + spinner.getTag())){
                    spinner.setTag(true);
                }else{
                    // Position maps straight to the metric in the order the items were added: 0
                    // lifted weight, 1 sets, 2 reps.
                    selectOption=position;
                    initData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tracked only while bandTab is true, so selections fired while setupViewPager
                // attaches a new adapter don't overwrite the user's tab.
                if(bandTab)posTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First build; the spinners' initial callbacks are swallowed by their tags, so this is the
        // only build during onCreate.
        initData();

    }

    /**
     * Rebuilds all three fragments from the current typeMuscle and selectOption; the order Global,
     * Monthly, Weekly fixes the tab positions used as indexes into the per-tab arrays.
     */
    private void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentPlot.newInstance(this,"Global",typeMuscle, FragmentPlot.GLOBAL,selectOption,workout));
        fragmentList.add(FragmentPlot.newInstance(this,getString(R.string.monthly),typeMuscle, FragmentPlot.MONTHLY,selectOption,workout));
        fragmentList.add(FragmentPlot.newInstance(this,getString(R.string.weekly),typeMuscle, FragmentPlot.WEEKED,selectOption,workout));
        setupViewPager(customViewPager);

    }

    /**
     * Installs a fresh adapter over the new fragment list and returns to the last tab the user
     * chose.
     */
    private void setupViewPager(CustomViewPager viewPager) {

        bandTab=false;
        adapter = new MyPagerAdapter(getSupportFragmentManager(), this ,  fragmentList);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // On the first build posTab is still -1, since no tab has been chosen yet.
        viewPager.setCurrentItem(posTab);

        bandTab=true;
    }
    /**
     * Stores the date for the tab at position and returns the stored value.
     */
    @Override
    public Date setDateCurrent(int position, Date date) {
        datesCurrent[position] = date;
        return datesCurrent[position];
    }

    @Override
    public Date getDateCurrent(int position) {
        return  datesCurrent[position];
    }

    @Override
    public void setEnabledSelectedMuscle(int position, boolean enabled) {
        enabledSelectedMuscle[position] = enabled;

    }

    @Override
    public boolean getEnabledSelectedMuscle(int position) {
        return  enabledSelectedMuscle[position];
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the tab's selection,
     * which survives initData.
     */
    @Override
    public ArrayList getSelectedMuscle(int position) {
        return  muscleSelected[position];
    }

    /**
     * Styles the muscle-type spinner: the closed view in the medium font, accent colour and 2xs
     * size; dropdown rows in the regular font with padding.
     */
    private static class MySpinnerAdapterMuscle extends ArrayAdapter {
        private Activity activity;

        private MySpinnerAdapterMuscle(Activity context, int resource, List objects) {
            super(context, resource, objects);
            this.activity=context;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView tv = (TextView) super.getView(position, convertView, parent);

            // activity must be a RootActivity, or this cast throws.
            tv.setTypeface(((RootActivity) activity).app.getFontMedium());
            tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimensionPixelSize(R.dimen.text_2xs)));

            return tv;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimensionPixelSize(R.dimen.text_2xs)));
            tv.setPadding( activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            tv.setTypeface(((RootActivity) activity).app.getFontRegular());
            return tv;
        }
    }

    /**
     * Same styling as the muscle adapter, except the closed view is right-aligned.
     */
    private static class MySpinnerAdapter extends ArrayAdapter {
        private Activity activity;

        private MySpinnerAdapter(Activity context, int resource, List objects) {
            super(context, resource, objects);
            this.activity=context;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView tv = (TextView) super.getView(position, convertView, parent);

            tv.setTypeface(((RootActivity) activity).app.getFontMedium());
            tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));

            tv.setGravity(Gravity.RIGHT);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimensionPixelSize(R.dimen.text_2xs)));

            return tv;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimensionPixelSize(R.dimen.text_2xs)));
            tv.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            tv.setTypeface(((RootActivity) activity).app.getFontRegular());
            return tv;
        }
    }

    /**
     * Serves fragments from the given list in order; initData passes the list it has just built.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private List<Fragment> listData = null;
        private Context context;

        public MyPagerAdapter(FragmentManager fm, Context context ,List<Fragment> listData) {
            super(fm);
            this.context=context;
            this.listData =listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Fragment getItem(int position) {
            return listData.get(position);
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Each fragment must be a RootFragment; its strTitle becomes the tab text.
            SpannableString s = new SpannableString(((RootFragment) listData.get(position)).strTitle);

            // TypefaceSpain gets the rubik_light font and text_2xs dimension and spans the whole
            // title.
            s.setSpan(new TypefaceSpain(context,R.font.rubik_light,R.dimen.text_2xs), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           return s;
        }
    }

}
