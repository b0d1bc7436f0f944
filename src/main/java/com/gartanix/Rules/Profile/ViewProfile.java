/*
 * Builds the user profile screen: user name, goal, avatar, workout totals, badges, a swipeable
 * pager of the programs currently in progress, and a three-tab pager of plan, badge and
 * achievement fragments. onCreate runs the steps in a fixed order: components, then data, then
 * actions. The page shown in each of the two pagers is saved to Settings in onDestroy and restored
 * after layout on the next open, falling back to page 0 if the saved index is out of range.
 * Leaving through finish opens the home screen unless a logout is in progress. A result with
 * request code 12947 replaces this screen with ViewYouArePro.
 */
package com.gartanix.Rules.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Badger;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Profile.fragments.FragmentAchievements;
import com.gartanix.Rules.Profile.fragments.FragmentBadges;
import com.gartanix.Rules.Profile.fragments.FragmentPlans;
import com.gartanix.Rules.Profile.fragments.ViewBadger;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.SmartPagerAdapter;
import com.gartanix.Utils.TypefaceSpain;
import com.gartanix.Utils.WrapContentViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ViewProfile extends RootActivity {
    private LinearLayout viewBadger;
    private CustomViewPager viewPager;
    private ImageView imgUser;
    private ImageButton btnSetting;
    private TextView btnPro, txtGoal;
    private TextView textViewWorkoutCompletedNumber,
            textViewTonnageLiftedNumber,
            textViewTonnageLiftedUnity,
            textViewCurrentWeightNumber,
            textViewCurrentWeightUnity,
            txtUsername,
            txtTitleCurrent;
    private View layoutProgram;
    private TabLayout tabLayout;
    private User user;
    private CircleIndicator viewIndicator;
    private WrapContentViewPager viewPagerProgramCurrent;
    /**
     * Settings keys that hold the last page index of the current-programs pager and of the tab
     * pager between visits.
     */
    private static final String KEY_PLANS_CURRENT_SHOWED = "KEY_PLANS_CURRENT_SHOWED";
    private static final String KEY_FRAGMENT_SHOWED = "KEY_FRAGMENT_SHOWED";
    public static String REFRESH_MAIN_WORKOUT = "REFRESH_MAIN_WORKOUT";
    public static String REFRESH_MAIN_DAIRY = "REFRESH_MAIN_DAIRY";


    /**
     * The profile is started for a result with IImage.REQUEST as the request code;
     * onActivityResult acts only on code 12947, as set from elsewhere.
     */
    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ViewProfile.class), IImage.REQUEST);
    }

    /**
     * Going back from the profile opens the home screen, except while the global logout flag is
     * set. The settings button calls super.finish to skip this redirect.
     */
    @Override
    public void finish() {
        if (!Globals.getInstance().isLogout)
            ViewHome.show(this);
        super.finish();
    }


    /**
     * Saves the page each pager shows, so that initComponents and setupViewPager can reopen the
     * same pages. This is stored even when the program section is hidden.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Settings.getInt(KEY_PLANS_CURRENT_SHOWED, 0).setValueInt(viewPagerProgramCurrent.getCurrentItem());
        Settings.getInt(KEY_FRAGMENT_SHOWED, 0).setValueInt(viewPager.getCurrentItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_profile);

        init();
        initTitle("");
        initStatusBarTransparent();
        initComponents();
        initData();
        initActions();
    }

    /**
     * Binds the views, sets up the tab pager, and builds the badge row and the current-programs
     * pager. The views must be bound before initData and initActions run, since both use them.
     */
    private void initComponents() {
        this.txtTitleCurrent = findViewById(R.id.txtTitleCurrent);
        this.viewIndicator = findViewById(R.id.viewIndicator);
        this.viewPagerProgramCurrent = findViewById(R.id.viewPager);
        this.viewBadger = findViewById(R.id.viewBadger);
        this.imgUser = findViewById(R.id.imgUser);
        this.btnPro = findViewById(R.id.btnPro);
        this.btnSetting = findViewById(R.id.btnSetting);
        this.txtGoal = findViewById(R.id.txtGoal);
        this.textViewWorkoutCompletedNumber = findViewById(R.id.textViewWorkoutCompletedNumber);
        this.textViewTonnageLiftedNumber = findViewById(R.id.textViewTonnageLiftedNumber);
        this.textViewTonnageLiftedUnity = findViewById(R.id.textViewTonnageLiftedUnity);
        this.textViewCurrentWeightNumber = findViewById(R.id.textViewCurrentWeightNumber);
        this.textViewCurrentWeightUnity = findViewById(R.id.textViewCurrentWeightUnity);
        this.txtUsername = findViewById(R.id.txtUsername);
        this.layoutProgram = findViewById(R.id.layoutProgram);
        viewPager = (CustomViewPager) findViewById(R.id.tabanim_viewpager);
        // Paging is turned off on the tab pager, so pages change through the tabs rather than by
        // swiping, as far as CustomViewPager.setPagingEnabled provides.
        viewPager.setPagingEnabled(false);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        setupViewPager(viewPager);

        // With no badges the whole row is hidden. Otherwise one ViewBadger is added per badge,
        // using the image at index getBType in the array that Badger.getImage returns for that
        // badge.
        if (Badger.getAll().isEmpty())
            viewBadger.setVisibility(View.GONE);
        else
            for (Badger b : Badger.getAll())
                viewBadger.addView(new ViewBadger(ViewProfile.this, Badger.getImage(b.getBBadger())[b.getBType()]));

        final List<Program> programList = Program.getCurrents();
        if (programList.isEmpty())
            layoutProgram.setVisibility(View.GONE);
        else {
            layoutProgram.setVisibility(View.VISIBLE);
            // The heading uses the singular string for exactly one program and the plural for two
            // or more.
            txtTitleCurrent.setText(programList.size() == 1 ? R.string.your_plan : R.string.your_plans);
            // The adapter gets its own list from a second getCurrents call; programList only sets
            // the heading, the indicator and the bounds check.
            PagerAdapterProgramsCurrent pagerAdapter = new PagerAdapterProgramsCurrent(ViewProfile.this, Program.getCurrents());
            viewPagerProgramCurrent.setAdapter(pagerAdapter);
            viewIndicator.setViewPager(viewPagerProgramCurrent);
            // The dot indicator is hidden for a single program, since there is nothing to swipe
            // to.
            viewIndicator.setVisibility(programList.size() == 1 ? View.GONE : View.VISIBLE);
            // The saved page is restored only after the pager has laid out, by posting a task. A
            // saved index of 3 with two programs is out of range and falls back to page 0.
            viewPagerProgramCurrent.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int current = Settings.getInt(KEY_PLANS_CURRENT_SHOWED, 0).getValueInt();
                            viewPagerProgramCurrent.setCurrentItem(current < programList.size() ? current : 0);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills the totals: the count of completed days, the total weight lifted formatted by IString,
     * and the user's current weight. Both weights are labeled with the user's weight unit.
     */
    private void initUnit() {
        textViewWorkoutCompletedNumber.setText(Daily.Data.getCountDone() + "");
        textViewTonnageLiftedNumber.setText(IString.getWeightFormatt(Daily.Data.getSumWeigth()) + "");
        textViewTonnageLiftedUnity.setText(user.getUnitWeight());
        textViewCurrentWeightNumber.setText(IString.getNumber(user.getWeight()) + "");
        textViewCurrentWeightUnity.setText(user.getUnitWeight());
    }

    private void initActions() {
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls super.finish directly, so this path skips the home-screen redirect
                // and goes to settings instead.
                ViewProfile.super.finish();
                ViewSetting.show(view.getContext());
            }
        });


        // A user who has access sees the subscription name: code 1001 adds PRO and code 1002 adds
        // LITE. For any other code the button text is left as is.
        if (Subscription.haveAccess()) {
            switch (Subscription.getSubscriptionEnabled()) {
                case 1001:
                    btnPro.setText(getString(R.string.subscription) + " PRO");
                    break;
                case 1002:
                    btnPro.setText(getString(R.string.subscription) + " LITE");
                    break;
            }
            // The listener is cleared so a subscriber tapping the button opens nothing. Users
            // without access get a listener that opens the subscription screen for all plans.
            btnPro.setOnClickListener(null);
        } else {
            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuscriptionView.showWithResult(ViewProfile.this.activity, SuscriptionView.All);
                }
            });
        }
    }

    /**
     * Loads the current user only if none is held yet, then fills the name, goal, totals and
     * avatar. initUnit reads user, so it must run after this lookup.
     */
    private void initData() {
        if (user == null)
            user = User.getCurrent();
        // A missing user name shows the click-here string, and a goal id with no matching Goal
        // shows the without-goal string.
        txtUsername.setText(user.getUsername() == null ? getString(R.string.click_here) : user.getUsername());
        Goal goal = Goal.get(user.getGoal());
        txtGoal.setText(goal == null ? getString(R.string.without_goal) : goal.getDescription());
        initUnit();
        // With no image URL the avatar is cleared. Otherwise Picasso loads the image, showing the
        // default avatar while loading and on error.
        if (user.getUrlImage() == null)
            imgUser.setImageBitmap(null);
        else
            Picasso.with(context)
                    .load(user.getUrlImage())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(imgUser);
    }


    /**
     * Creates the three tab titles and the fragment adapter, then links the tabs to the pager. As
     * with the programs pager, the saved tab is restored after layout, with any index of 3 or more
     * falling back to tab 0.
     */
    private void setupViewPager(final CustomViewPager viewPager) {
        final List<String> title = new ArrayList<>();
        title.add(this.getString(R.string.your_plans));
        title.add(this.getString(R.string.your_badges));
        title.add(this.getString(R.string.your_achievements));
        MyPagerAdapter adapter = new MyPagerAdapter(this, getSupportFragmentManager(), title);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int current = Settings.getInt(KEY_FRAGMENT_SHOWED, 0).getValueInt();
                        viewPager.setCurrentItem(current < title.size() ? current : 0);
                    }
                });
            }
        });
    }

    /**
     * Pager adapter that builds one card per current program, showing the title, start date and
     * routine progress; tapping a card opens that program's plan detail.
     */
    public static class PagerAdapterProgramsCurrent extends SmartPagerAdapter {

        private Activity activity;
        private List<Program> list;

        public PagerAdapterProgramsCurrent(Activity activity, List<Program> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Program program = list.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_data_setting_profile_program_current, container, false);
            TextView txtPlanName = view.findViewById(R.id.txtPlanName);
            TextView txtPercent = view.findViewById(R.id.txtPercent);
            TextView txtDateBegin = view.findViewById(R.id.txtDateBegin);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            View layoutProgram = view.findViewById(R.id.layoutProgram);
            txtPlanName.setText(program.getTitle());
            // The start date comes from the history entry for the program's current run.
            txtDateBegin.setText(IDate.getStringFull(program.getCurrentProgramHistory().getDateBeginUsed()));
            progressBar.setMax(100);
            // With 3 of 8 routines done, the text reads 3, of, 8 and the complete-routines string,
            // and the bar is set to 300 / 8 = 37, rounded down by integer division.
            txtPercent.setText(program.getCountRoutinesDone() + " " + container.getContext().getString(R.string.of) + " " + program.getCountRoutine() + " " + container.getContext().getString(R.string.complete_routines));
            // percentage of routines done; a plan without routines shows no progress
            progressBar.setProgress(program.getCountRoutine() == 0 ? 0 : (100 * program.getCountRoutinesDone()) / program.getCountRoutine());
            layoutProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPlansDetail.show(program, PagerAdapterProgramsCurrent.this.activity);
                }
            });
            // The inflated card is added to the container and also returned as the page key;
            // isViewFromObject matches on that same view and destroyItem removes it.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Fragment adapter for the three profile tabs. The fragments are created once in the
     * constructor and handed out by position, with titles drawn in a small light font.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private Activity activity;
        private List<String> titles = null;
        private List<Fragment> list;

        public MyPagerAdapter(Activity activity, FragmentManager fragmentManager, List<String> titles) {
            super(fragmentManager);
            this.activity = activity;
            this.titles = titles;
            this.list = new ArrayList<>();
            list.add(FragmentPlans.newInstance());
            list.add(FragmentBadges.newInstance());
            list.add(FragmentAchievements.newInstance());
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so the three titles from setupViewPager must match
            // the three fragments in list one for one.
            return titles.size();
        }

        @Override
        public Fragment getItem(int postion) {
            return list.get(postion);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The span covers the whole title, from 0 to its length, so the entire tab label uses
            // the Rubik light font at the extra-small text size.
            SpannableString s = new SpannableString(titles.get(position));
            s.setSpan(new TypefaceSpain(activity, R.font.rubik_light, R.dimen.text_xs), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 12947 with RESULT_OK, the profile closes and ViewYouArePro opens.
        // Because finish is overridden, the home screen is also started first unless a logout is
        // in progress.
        if (resultCode == RESULT_OK && requestCode == 12947) {
            ViewProfile.this.finish();
            ViewYouArePro.showw(ViewProfile.this);
        }
    }
}
