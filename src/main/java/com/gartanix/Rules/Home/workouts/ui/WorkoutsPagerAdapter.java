/*
 * Feeds the home ViewPager one page per WorkoutPager in the list. Each page's view is built with a
 * new WorkoutContent when the pager asks for it and is removed when the pager drops it. The page
 * view itself serves as the key object, which is what isViewFromObject compares against.
 */
package com.gartanix.Rules.Home.workouts.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.gartanix.Rules.Home.workouts.viewModel.WorkoutsViewModel;

import java.util.List;

public class WorkoutsPagerAdapter extends PagerAdapter {

    private FragmentActivity mContext;
    private List<WorkoutsViewModel.WorkoutPager> workoutList;

    public WorkoutsPagerAdapter(FragmentActivity context, List<WorkoutsViewModel.WorkoutPager> workoutList) {
        mContext = context;
        // The list is kept by reference, and its size is the page count.
        this.workoutList = workoutList;
    }

    @Override
    public int getCount() {
        return workoutList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new WorkoutContent().init(mContext, container, workoutList.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

}
