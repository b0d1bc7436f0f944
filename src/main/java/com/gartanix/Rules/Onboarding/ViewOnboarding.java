/*
 * Hosts the onboarding steps as fragments in a pager that cannot be swiped, so steps move only
 * through the pager that getmViewPager exposes. One User instance, loaded at creation, is shared
 * by every step through getUser_2 and edited in place. Earlier steps call refreshDataFive or
 * refreshDataSix to redraw later pages after they change the user. On creation it also asks for a
 * subscription offer and shows it in a dialog when one arrives.
 */
package com.gartanix.Rules.Onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Library.Help.Fragments.FragmentTools;
import com.gartanix.Rules.Onboarding.Fragments.FragmentEight;
import com.gartanix.Rules.Onboarding.Fragments.FragmentFive;
import com.gartanix.Rules.Onboarding.Fragments.FragmentFour;
import com.gartanix.Rules.Onboarding.Fragments.FragmentNine;
import com.gartanix.Rules.Onboarding.Fragments.FragmentOne;
import com.gartanix.Rules.Onboarding.Fragments.FragmentSeven;
import com.gartanix.Rules.Onboarding.Fragments.FragmentSix;
import com.gartanix.Rules.Onboarding.Fragments.FragmentTen;
import com.gartanix.Rules.Onboarding.Fragments.FragmentThree;
import com.gartanix.Rules.Onboarding.Fragments.FragmentTwo;
import com.gartanix.Server.Request.RequestSubscription;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewOnboarding extends RootActivity implements IViewOnboarding {

    private List<Fragment> fragmentList = new ArrayList<>();

    private CustomViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private User user;

    /**
     * Tool count, 3 until a step calls setTools.
     */
    public int tools = 3;

    public static void show(Context context){
        context.startActivity(new Intent(context, ViewOnboarding.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_onboarding);

        Settings.getBoolean(Settings.IS_OLD_USER,true).setValueBoolean(false);

        init();
        // Loaded once; each step reads and changes this same object.
        user = User.getCurrent();
        // The add order fixes the page indexes: the refresh methods rely on index 4 being
        // FragmentFive and index 5 being FragmentSix. The positions 1 to 9 feed each step's
        // counter, and with 11 pages the counters read "n of 10".
        fragmentList.add(FragmentOne.newInstance(this));
        fragmentList.add(FragmentTwo.newInstance(1,this));
        fragmentList.add(FragmentThree.newInstance(2,this));
        fragmentList.add(FragmentFour.newInstance(3,this));
        fragmentList.add(FragmentFive.newInstance(4,this));
        fragmentList.add(FragmentSix.newInstance(5,this));
        fragmentList.add(FragmentSeven.newInstance(6,this));
        fragmentList.add(FragmentEight.newInstance(7,this));
        fragmentList.add(FragmentNine.newInstance(8,this));
        fragmentList.add(FragmentTools.newInstance(9,this));
        fragmentList.add(FragmentTen.newInstance(this));

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager = findViewById(R.id.container);
        // Swiping is off, so the page changes only through the steps' buttons.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        getPercenteSubs();

    }

    public int getCountFragment(){
        return fragmentList.size();
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    @Override
    public User getUser_2() {
        return user;
    }

    public void getPercenteSubs(){
        // A failed request is ignored, and no dialog is shown.
        new RequestSubscription().getOffert(ViewOnboarding.this, new RequestSubscription.CallbackRequestOffer() {
            @Override
            public void onSucess(int per,String idSubscripton) {
                DialogCustom.showOffert(ViewOnboarding.this,per,idSubscripton);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void refreshDataFive() {
        // The cast depends on the add order in onCreate; putting a different fragment at index 4
        // makes it throw ClassCastException.
        if (fragmentList.get(4) != null) {
            ((FragmentFive)fragmentList.get(4)).refreshData();
        }
    }

    @Override
    public void refreshDataSix() {
        // Index 5 is FragmentSix by the same add order, so the same cast rule applies.
        if (fragmentList.get(5) != null) {
            ((FragmentSix)fragmentList.get(5)).refreshData();
        }
    }

    @Override
    public void setTools(int count) {
        tools = count;
    }

    @Override
    public int getTools() {
        return tools;
    }
}
