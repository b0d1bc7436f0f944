/*
 * Shows three tabs (exercises, routines, plans) in a ViewPager linked to a TabLayout. onCreateView
 * inflates the layout and calls setupViewPager, which builds a new MyPagerAdapter from the tab
 * titles. refreshData rebuilds that adapter. The two filter refresh methods instead reach the tab
 * fragments already created, through getRegisteredFragment at fixed positions.
 */
package com.gartanix.Rules.Library;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Library.Plans.plan.FragmentPlans;
import com.gartanix.Rules.Library.Rutines.FragmentRutines;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.List;

public class FragmentLibrary extends Fragment {
    private Stats.fragmentStats fragmentStats;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyPagerAdapter adapter;

    public FragmentLibrary() {
    }

    private String title = "";

    public void setInterface(Stats.fragmentStats fragmentStats) {
        this.fragmentStats = fragmentStats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static FragmentLibrary newInstance(Stats.fragmentStats fragmentStats, String title) {
        FragmentLibrary fragment = new FragmentLibrary();

        Bundle args = new Bundle();
        fragment.setInterface(fragmentStats);
        fragment.setTitle(title);

        // The Bundle stays empty: the interface and title are kept only in this instance's fields.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refresca los datos volviendo a montar las pestañas
     */
    public void refreshData() {
        // Needs onCreateView to have run first, otherwise viewPager is null. It replaces the
        // adapter, so every tab page is created again.
        setupViewPager(viewPager);
    }

    /**
     * Vuelve a aplicar los filtros en la pestaña de ejercicios
     */
    public void refreshDataWithFilter() {
        // Position 0 is the exercise tab in getItem, which the cast relies on. The result is null
        // until that page has been created, and then nothing is done.
        FragmentFindExercise fragment = (FragmentFindExercise) adapter.getRegisteredFragment(0);
        if (fragment != null) {
            fragment.initFilters();
        }
    }

    /**
     * Refresca los datos de la pestaña de rutinas
     */
    public void refreshDataWithFilterRoutine() {
        // Position 1 maps to FragmentRutines in getItem. It is null if that tab has not been
        // created yet.
        FragmentRutines fragment = (FragmentRutines) adapter.getRegisteredFragment(1);
        if (fragment != null) {
            fragment.refresData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabs);
        setupViewPager(viewPager);
        return rootView;
    }

    /**
     * The title order must match the cases in getItem, because getCount is the size of this list
     * (three pages). The child fragment manager ties the pages to this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.exercises));
        list.add(getString(R.string.rutines));
        list.add(getString(R.string.plans));
        adapter = new MyPagerAdapter(getChildFragmentManager(), getContext(), list);
        viewPager.setAdapter(adapter);
        // The tab labels come from getPageTitle, so each tab shows the styled title for its
        // position.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {

        private List<String> title = null;
        private Context context;

        public MyPagerAdapter(FragmentManager fm, Context context, List<String> title) {
            super(fm);
            this.title = title;
            this.context = context;
        }

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 are reached, since getCount returns 3; the default null never
            // comes into play.
            switch (position) {
                case 0:
                    return FragmentFindExercise.newInstance();
                case 1:
                    return FragmentRutines.newInstance();
                case 2:
                    return FragmentPlans.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            SpannableString str = new SpannableString(title.get(position));
            // The span covers the whole title, index 0 to its length, with the rubik_light font at
            // the text_2xs size. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
            // the span.
            str.setSpan(new TypefaceSpain(context, R.font.rubik_light, R.dimen.text_2xs), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        }
    }
}
