/*
 * Serves FragmentPagerAdapter pages from its own list, filled either from a list copied at
 * construction or by addFrag, which appends a page and its tab title together. getItem and
 * getCount read the page list, while getPageTitle looks a title up by the same index in a separate
 * list.
 */
package com.gartanix.Utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages given as a list, or added one by one with their tab titles through addFrag.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = new ArrayList<>(fragmentList);
    }

    public ViewPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentList = new ArrayList<>();
    }

    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for pages added through addFrag, so for pages given to the list
        // constructor an index past the title list yields null rather than an exception.
        return position < titleList.size() ? titleList.get(position) : null;
    }
}
