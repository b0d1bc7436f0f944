/*
 * Hosts the app's main screen: a toolbar with the user's photo, a tips badge, a four-page tab
 * pager (diary, workouts, stats, library) and a floating rest-timer strip. onCreate builds the UI,
 * runs a one-time quantify prompt and a delayed startup check, and registers a receiver for timer
 * broadcasts. Other screens talk back in two ways: through activity results, and through one-shot
 * flags on the Globals singleton that onStart reads and clears. Each refresh reaches a page
 * through the adapter's registered-fragment slot, so page order in the adapter must match the
 * indexes used by the refresh helpers.
 */
package com.gartanix.Rules.Home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Tips;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.Filter.ViewFilterExercise;
import com.gartanix.Rules.Home.daily.ui.FragmentDiary;
import com.gartanix.Rules.Home.stats.FragmentStatsMain;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Rules.Home.workouts.ui.FragmentHomeWorkouts;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Profile.ViewProfile;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Services.ServiceTimerBreak;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Rules.Tips.ViewTips;
import com.gartanix.Rules.notification.NotificationActivity;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.Ads;
import com.gartanix.Utils.CircleTransform;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Stats.fragmentStats so every page fragment can set the toolbar title, toggle the
 * return control and ask for a workouts refresh through this activity.
 */
public class ViewHome extends RootActivity implements Stats.fragmentStats {
    private ImageView imgUser;
    private TextView txtTitle;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    private View viewBadge;
    private MyPagerAdapter adapter;
    /**
     * Registered and unregistered across the lifecycle; a null value means no receiver is
     * currently registered.
     */
    private ViewHome.TimerBreakReceiver timerBreakReceiver;

    public static void show(Context activity) {
        activity.startActivity(new Intent(activity, ViewHome.class));
    }

    /**
     * Writes straight into the toolbar text view, so it must not run before onCreate assigns
     * txtTitle; setupViewPager calls it only after that point.
     */
    @Override
    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Forwards the fragment request to RootActivity's enabledReturn.
     */
    @Override
    public void enabledReturnMain(boolean enabled) {
        enabledReturn(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_home);

        Ads.initAdMain(this, R.id.id_native_ad);

        AppUpdater appUpdater = new AppUpdater(ViewHome.this)
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                .setDisplay(Display.DIALOG);

        appUpdater.start();

        // Runs one second after creation on the handler of the creating thread. First, if the
        // INSTALATION_ADS_2 setting holds a string, its int value is copied to the user's ads
        // flag, and then the string is cleared so this happens once. Next, stored notification
        // data opens the notification dialog; otherwise the intro video shows until
        // SHOWED_TUTORIAL_INTRO is true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Settings valueEndSuscription = Settings.getString(Settings.INSTALATION_ADS_2, null);
                if(valueEndSuscription != null) {
                    if(valueEndSuscription.getValueString() != null)
                        User.getCurrent().setIsUserAdsRealm(valueEndSuscription.getValueInt());
                    valueEndSuscription.setValueString(null);
                }

                Settings dataNotification = Settings.getString(Settings.DATA_NOTIFICATION, null);
                if(dataNotification.getValue() != null){
                    NotificationActivity.verifyDialog(activity, false);
                } else {
                    Settings tutorial = Settings.getBoolean(Settings.SHOWED_TUTORIAL_INTRO, false);
                    if(!tutorial.getValueBoolean())
                        DialogCustom.showVideoIntro(ViewHome.this);
                }
            }
        }, 1000);

        // Shows the quantify dialog once: with 5 done daily entries and the flag false it shows
        // and sets the flag, so later launches skip it; with 4 or fewer it never shows.
        if(Daily.Data.getCountDone() > 4 && !Settings.getBoolean(Settings.GET_DATA_QUANTIFY, false).getValueBoolean()){
            DialogCustom.showQuantify(this);
            Settings.getBoolean(Settings.GET_DATA_QUANTIFY, false).setValueBoolean(true);
        }

        // First registration; onStart and onResume register again only when the field has been
        // nulled by onStop or onPause.
        timerBreakReceiver = new TimerBreakReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ServiceTimerBreak.ACTION);
        registerReceiver(timerBreakReceiver, intentFilter);

        // The base init and the title setup must run before the views below are looked up and
        // used.
        init();
        initTitleWithoutReturn("");

        viewBadge = findViewById(R.id.viewBadge);
        viewPager = findViewById(R.id.tabanim_viewpager);
        viewPager.setPagingEnabled(false);
        tabLayout = findViewById(R.id.tabanim_tabs);

        imgUser = findViewById(R.id.imgUser);

        txtTitle = initTextViewRegular(R.id.txtTitle);
        // A null URL skips Picasso and uses the default photo; a URL that fails to load also ends
        // on that photo through error().
        String url = User.getCurrent().getUrlImage();
        if(url !=null){
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.user_photo)
                    .error(R.drawable.user_photo)
                    .transform(new CircleTransform())
                    .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.user_photo);
        }
        // Opening the profile also closes this activity.
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewProfile.show(activity);
                close();
            }
        });

        setupViewPager(viewPager);
        // Counts tips not yet shown: 3 makes the badge text read "3" with the active bell icon; 0
        // hides the text and uses the plain bell.
        int badge = Tips.getCountWithoutShoweed();
        if(badge > 0){
            ((TextView) viewBadge.findViewById(R.id.txtBadge)).setVisibility(View.VISIBLE);
            ((TextView) viewBadge.findViewById(R.id.txtBadge)).setText(badge + "");
            ((ImageView) viewBadge.findViewById(R.id.imageBadge)).setImageResource(R.drawable.baseline_notifications_active_black_24);
        } else {
            ((TextView) viewBadge.findViewById(R.id.txtBadge)).setVisibility(View.GONE);
            ((ImageView) viewBadge.findViewById(R.id.imageBadge)).setImageResource(R.drawable.baseline_notifications_black_24);
        }

        viewBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTips.show(activity);
            }
        });
    }

    /**
     * Builds the four titles whose order fixes page indexes: 0 diary, 1 workouts, 2 stats, 3
     * library. The adapter, the tab icons and the refresh helpers all depend on that order.
     */
    private void setupViewPager(CustomViewPager viewPager) {
        final List<String> title = new ArrayList<>();
        title.add(getString(R.string.diary));
        title.add(getString(R.string.workouts));
        title.add(getString(R.string.stats));
        title.add(getString(R.string.library));

        adapter = new MyPagerAdapter(getSupportFragmentManager(), this, title);
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per page, so getTabAt(0..3) relies on the adapter
        // reporting exactly four pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_black_24dp);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tonnage_lifted_black);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_action_plot);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_action_clipboard_list);

        // Starts on the first title; the listener below keeps the toolbar title in step with the
        // selected page.
        setTitle(title.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ViewHome.this.setTitle(title.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        // Restores the last page saved in onDestroy under this class's name, queued on the pager
        // so it runs after onCreate returns. A saved 3 selects the library; a saved 5 is out of
        // range for four titles and falls back to 0.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int pos = Settings.getInt(ViewHome.this.getClass().getName(), 0).getValueInt();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(pos < title.size() ? pos : 0);
                    }
                });
            }
        });
    }

    /**
     * Only RESULT_OK results act. Request code 12947 refreshes the diary and workouts and then
     * shows the pro screen. An image result refreshes each page its extras flag. An RM calculator
     * result may reload the library. A filter result reapplies either the exercise filter or the
     * routine filter, with the exercise filter taking precedence when both are set.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 12947){
            refreshMainDairy();
            refreshMainWorkout();
            ViewYouArePro.showw(this);

        } else if (resultCode == Activity.RESULT_OK && requestCode == IImage.REQUEST) {
            // Only the image branch guards against missing extras; the later branches read extras
            // directly.
            if(intent.getExtras() != null) {
                if (intent.getExtras().getBoolean(ViewProfile.REFRESH_MAIN_DAIRY, false)) {
                    refreshMainDairy();
                }
                if (intent.getExtras().getBoolean(ViewProfile.REFRESH_MAIN_WORKOUT, false)) {
                    refreshMainWorkout();
                }
            }
        } else if  (resultCode == Activity.RESULT_OK && requestCode == ViewCalculatorRM.REQUEST) {
            if(intent.getExtras().getBoolean(ViewCalculatorRM.REFRESH_LIST_EXERCISE, false)){
                refreshMainLibrary();
            }

        } else if  (resultCode == Activity.RESULT_OK && requestCode == ViewFilterExercise.REQUEST) {
            if(intent.getExtras().getBoolean(ViewFilterExercise.REFRESH_FILTER_EXERCISE, false)) {
                refreshLibraryExercise();
            }  else if(intent.getExtras().getBoolean(ViewFilterExercise.REFRESH_FILTER_ROUTINE, false)) {
                refreshLibraryRoutine();
            }
        }

    }

    /**
     * Library helpers use slot 3. A null fragment means no instance is registered there yet, and
     * the refresh is skipped.
     */
    private void refreshLibraryRoutine() {
        FragmentLibrary fragment = (FragmentLibrary) adapter.getRegisteredFragment(3);
        if(fragment !=null) fragment.refreshDataWithFilterRoutine();
    }

    private void refreshLibraryExercise() {
        FragmentLibrary fragment = (FragmentLibrary) adapter.getRegisteredFragment(3);
        if(fragment !=null) fragment.refreshDataWithFilter();
    }

    private void refreshMainLibrary() {
        FragmentLibrary fragment = (FragmentLibrary) adapter.getRegisteredFragment(3);
        if(fragment !=null) fragment.refreshData();
    }

    /**
     * Diary helpers use slot 0 and differ only in which part of the diary they reload.
     */
    private void refreshMainDairy() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.refreshData();
    }

    private void refreshMainDairySuscription() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.refreshData();
    }

    private void refreshMainDairyDataPLan() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.initDataPlan();
    }

    private void refreshMainDairyDataCardio() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.initDataCardio();
    }

    private void refreshMainDairyDataWeight() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.initDataWeight();
    }

    private void refreshMainDairyRoutineCurrent() {
        FragmentDiary fragment = (FragmentDiary) adapter.getRegisteredFragment(0);
        if(fragment !=null) fragment.initDataRoutineCurrent();
    }

    /**
     * Also reachable from fragments through Stats.fragmentStats; it uses slot 1, the workouts
     * page.
     */
    @Override
    public void refreshMainWorkout() {
        FragmentHomeWorkouts fragment = (FragmentHomeWorkouts) adapter.getRegisteredFragment(1);
        if(fragment !=null) fragment.refreshData();
    }

    /**
     * Creates all four page fragments up front in title order. getItem hands back these same
     * instances instead of new ones, and each one receives the host callback and its title.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private Stats.fragmentStats fragmentStats;
        private List<String> title = null;
        private List<Fragment> list;

        public MyPagerAdapter(FragmentManager fragmentManager, Stats.fragmentStats fragmentStats, List<String> title) {
            super(fragmentManager);
            this.fragmentStats = fragmentStats;
            this.title = title;
            this.list = new ArrayList<>();
            list.add(FragmentDiary.newInstance(fragmentStats, title.get(0)));
            list.add(FragmentHomeWorkouts.newInstance(fragmentStats, title.get(1)));
            list.add(FragmentStatsMain.newInstance(fragmentStats, title.get(2)));
            list.add(FragmentLibrary.newInstance(fragmentStats, title.get(3)));
        }

        /**
         * Returns the eagerly built instance at that position, not necessarily the one registered
         * in the pager.
         */
        public Fragment getList(int position) {return list.get(position);}

        @Override
        public int getCount() {return title.size();}

        @Override
        public Fragment getItem(int position) {return list.get(position);}

        /**
         * Styles the whole title, from 0 to its length, with the rubik_light font at the text_2xs
         * size, using the host activity returned by fragmentStats.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            SpannableString title = new SpannableString(this.title.get(position));
            title.setSpan(new TypefaceSpain(fragmentStats.getActivity(), R.font.rubik_light, R.dimen.text_2xs), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return title;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers after onPause has unregistered and nulled the receiver, so timer updates
        // resume while the screen is visible.
        if(timerBreakReceiver == null) {
            timerBreakReceiver = new TimerBreakReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ServiceTimerBreak.ACTION);
            registerReceiver(timerBreakReceiver, intentFilter);
        }
        Globals control = Globals.getInstance();
        // A pending logout is consumed once: the flag is cleared, this screen closes, and the
        // splash opens in logout mode.
        if(control.isLogout){
            control.isLogout = false;
            close();
            ViewSplash.showWithLogout(this);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if(timerBreakReceiver == null) {
            timerBreakReceiver = new TimerBreakReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ServiceTimerBreak.ACTION);
            registerReceiver(timerBreakReceiver, intentFilter);
        }

        // Starts a sync and resets workout selection and editing state on every start, so nothing
        // chosen on another screen carries over.
        Globals control = Globals.getInstance();
        Sync.getInstance(this).initSync();
        control.workoutCurrentSelected = null;
        control.scheduled = false;
        control.workoutEdited = false;
        control.idWorkoutEdited = -1;

        // Each block below handles a one-shot flag set elsewhere: it runs its refresh and clears
        // the flag so the refresh runs once per request. A page that is not yet registered misses
        // that refresh, because the flag is cleared anyway.
        if(control.initGetData){
            ServiceGetData.init(this);
            control.initGetData = false;
        }
        if(control.refreshMainRoutineCurrent) {
            refreshMainDairyRoutineCurrent();
            control.refreshMainRoutineCurrent = false;
        }

        if(control.refreshMainLibraryExercise) {
            refreshLibraryExercise();
            control.refreshMainLibraryExercise = false;
        }

        if(control.refreshMainListDaily) {
            refreshMainDairy();
            control.refreshMainListDaily = false;
        }

        if(control.refreshDataPlan) {
            refreshMainDairyDataPLan();
            control.refreshDataPlan = false;
        }

        if(control.refreshDataWeight) {
            refreshMainDairyDataWeight();
            control.refreshDataWeight = false;
        }

        if(control.refreshDataCardio) {
            refreshMainDairyDataCardio();
            control.refreshDataCardio = false;
        }
    }

    /**
     * Together with onPause, this unregisters the receiver and nulls it. Whichever runs second
     * finds null and does not unregister twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(timerBreakReceiver != null) {
            unregisterReceiver(timerBreakReceiver);
            timerBreakReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(timerBreakReceiver != null) {
            unregisterReceiver(timerBreakReceiver);
            timerBreakReceiver = null;
        }
    }

    /**
     * Clears some pending refresh flags so they do not fire on a later instance, then saves the
     * selected page for setupViewPager to restore.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Globals control= Globals.getInstance();
        control.refreshMainWorkout = false;
        control.refreshMainListDaily = false;
        control.refreshMainRoutineCurrent = false;
        control.refreshDataPlan = false;

        Settings.getInt(this.getClass().getName(), 0).setValueInt(viewPager.getCurrentItem());
    }

    @Override
    public Activity getActivity() {
        return this;
    }



    /**
     * Drives the timer strip from ServiceTimerBreak broadcasts. A true state shows the strip and
     * sets its text to the sent time string. Any other state hides it.
     */
    private class TimerBreakReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                if (intent.getAction().equals(ServiceTimerBreak.ACTION)) {
                    boolean success = intent.getExtras().getBoolean(ServiceTimerBreak.DATA_TIMER_STATE);
                    String currentTime = intent.getExtras().getString(ServiceTimerBreak.DATA_TIMER_SECONDS);

                    View viewTimer = findViewById(R.id.viewTimer);
                    TextView txtTimer = findViewById(R.id.txtTimer);
                    // When hidden, the strip is made visible at zero alpha and fades in over 300
                    // ms; the text updates on every tick whether or not it animates.
                    if(success && viewTimer != null && txtTimer != null){
                        if(viewTimer.getVisibility() == View.GONE){
                            viewTimer.setAlpha(0f);
                            viewTimer.setVisibility(View.VISIBLE);
                            viewTimer.animate().translationY(viewTimer.getHeight()).alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    viewTimer.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                        txtTimer.setText(currentTime);

                    } else {
                        // A strip that is already gone is left as is; otherwise it fades out over
                        // 300 ms and is set to GONE only when the animation ends.
                        if(viewTimer != null && viewTimer.getVisibility() != View.GONE) {
                            viewTimer.setAlpha(1f);
                            viewTimer.setVisibility(View.VISIBLE);
                            viewTimer.animate().translationY(viewTimer.getHeight()).alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    viewTimer.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
