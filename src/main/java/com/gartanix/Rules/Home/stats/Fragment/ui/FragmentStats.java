/*
 * Shows stats in two tabs, global stats and exercise-specific stats, by filling a ViewPager and
 * linking it to a TabLayout. The fragmentMain listener given to newInstance is passed on only to
 * the exercise-specific tab.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentStats extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Stats.fragmentMain mainListener;

    public void setInterface(Stats.fragmentMain mainListener){
        this.mainListener = mainListener;
    }

    public FragmentStats() {
    }

    /**
     * The listener is kept only in a field set before the fragment is attached; the Bundle passed
     * as arguments is empty.
     */
    public static FragmentStats newInstance(Stats.fragmentMain mainListener) {
        FragmentStats fragment = new FragmentStats();
        fragment.setInterface(mainListener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        setupViewPager(viewPager);

        return view;
    }

    /**
     * Tab titles are taken by index, so the list order must match the order of the addFrag calls.
     * setupWithViewPager runs after setAdapter so the TabLayout can build its tabs from the
     * adapter's pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.global_stats));
        list.add(getString(R.string.exercise_specific));

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), getContext());
        adapter.addFrag(FragmentStatsGoal.newInstance(), list.get(0));
        adapter.addFrag(FragmentStatsExerciseSpecific.newInstance(mainListener), list.get(1));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }
}
