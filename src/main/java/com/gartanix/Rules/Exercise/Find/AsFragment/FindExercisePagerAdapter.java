package com.gartanix.Rules.Exercise.Find.AsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListSelectedExercise;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the exercise finder: 0 is the exercise list, 1 the exercises selected so far. When
 * replacing exercises only the list is paged, since the selection page is not kept up to date in
 * that mode; both fragments are still built so getFragmentList can hand them out.
 */
public class FindExercisePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final boolean byReplace;

    public FindExercisePagerAdapter(FragmentManager fragmentManager, FindExercise.View view, boolean byReplace) {
        super(fragmentManager);
        this.byReplace = byReplace;
        fragmentList.add(FragmentListExercise.newInstance(view));
        fragmentList.add(FragmentListSelectedExercise.newInstance());
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return byReplace ? 1 : fragmentList.size();
    }
}
