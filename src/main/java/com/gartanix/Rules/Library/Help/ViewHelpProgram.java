/*
 * Hosts five pages in a pager that cannot be swiped, so pages move only through code. Goal, level
 * and days start from the current user, while tools starts at 3. Pages change these values through
 * the `IViewHelpProgram` setters. `refresh()` and selecting the fifth page both make
 * `FragmentPlan` search for a program with the current values. The INIT extra decides whether the
 * return and home actions lead to the home screen.
 */
package com.gartanix.Rules.Library.Help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Help.Fragments.FragmentPlan;
import com.gartanix.Rules.Library.Help.Fragments.FragmentTools;
import com.gartanix.Rules.Onboarding.Fragments.FragmentEight;
import com.gartanix.Rules.Onboarding.Fragments.FragmentNine;
import com.gartanix.Rules.Onboarding.Fragments.FragmentSeven;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewHelpProgram extends RootActivity implements IViewHelpProgram {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Opens the screen without the INIT extra, so `isInited()` reports false.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ViewHelpProgram.class);
        context.startActivity(intent);
    }
    /**
     * Sets INIT so that the return button and the home action open the home screen.
     */
    public static void showInit(Context context) {
        Intent intent = new Intent(context, ViewHelpProgram.class);
        intent.putExtra("INIT",true);
        context.startActivity(intent);
    }
    private CustomViewPager mViewPager;

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    private int goal;
    private int level;
    private int days;
    /**
     * Not loaded from the user in `onCreate`, so it stays 3 until a page calls `setTools`.
     */
    private int tools = 3;
    private User user;
    private boolean isInited = false;

    public void setGoal(int  goal) {
        this.goal = goal;
    }
    public void setLevel(int privacity) {
        this.level = privacity;
    }
    public void setDays(int  days) {
        this.days = days;
    }
    public void setTools(int tools) {
        this.tools = tools;
    }
    public boolean isInited() {return isInited;}
    public int getGoal() {
        return  this.goal;
    }
    public int getLevel() {
        return this.level;
    }
    public int getDays() {return days;}
    public int getTools() {return  this.tools;}

    public User getUser_2() {return  this.user;}
    public void refresh() {
        // Index 4 is `FragmentPlan` only because it is the fifth fragment added in `onCreate`;
        // reordering the list breaks this cast.
        FragmentPlan fragmentPlan = (FragmentPlan) mSectionsPagerAdapter.getItem(4);
        if (fragmentPlan != null) {
            fragmentPlan.findProgram();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_help_program);

        // Seeds goal, level and days from the stored user before the pages are built, so each page
        // can read the saved values.
        this.user = User.getCurrent();
        this.level = user.getLevel();
        this.goal = user.getGoal();
        this.days = user.getDays();
        // Read before the fragments are created, so `isInited()` is already correct when any page
        // asks.
        this.isInited = getIntent().getBooleanExtra("INIT",false);
        init();
        fragmentList.add(FragmentSeven.newInstance(this));
        fragmentList.add(FragmentEight.newInstance(this));
        fragmentList.add(FragmentNine.newInstance(this));
        fragmentList.add(FragmentTools.newInstance(this));
        fragmentList.add(FragmentPlan.newInstance(this));

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager = (CustomViewPager) findViewById(R.id.container);
        // With paging off, pages advance only through `setCurrentItem`, as the continue button in
        // `FragmentFindPlan` does.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                // Landing on the last page runs the program search again and plays the plan page's
                // entry animation.
                if (position == 4) {
                    FragmentPlan fragmentPlan = (FragmentPlan) mSectionsPagerAdapter.getItem(position);
                    fragmentPlan.findProgram();
                    fragmentPlan.initAnimation();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action closes this screen and shows home only for an INIT launch; otherwise
        // nothing happens, yet the event is still reported as handled.
        if (item.getItemId() == android.R.id.home) {
            if (isInited) {
                close();
                ViewHome.show(this);
            }
        }
        return true;
    }

}
