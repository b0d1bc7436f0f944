/*
 * Pages a list of volume items in a ViewPager. Each page inflates view_volume, has VolumeContent
 * fill it from the item at that position, adds it to the container and returns the view itself as
 * the page key. Because the key is the view, isViewFromObject compares by equality and destroyItem
 * removes that same view. The list is held by reference, and its size is the page count.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.Volume;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gartanix.R;

import java.util.List;

public class VolumePagerAdapter extends PagerAdapter {


    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private String strUnit;
    private List<Item> list;

    public VolumePagerAdapter(Activity context, List<Item> list, String strUnit) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.strUnit = strUnit;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = VolumeContent.Content(list.get(position), mLayoutInflater.inflate(R.layout.view_volume, container, false), mContext, strUnit);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }


    public static class Item {

        public Integer muscle;
        public float weight, weightSec;
        public int repsSec, setsSec;
        public int sets, reps;
        public String name;

        /**
         * The parameter order (name, weight, sets, reps, then the secondary weight, sets and reps,
         * then muscle) differs from the field order, so callers must pass values in this sequence.
         */
        public Item(String name, float weight, int sets, int reps, float weightSec, int setsSec, int repsSec, Integer muscle) {
            this.name = name;
            this.muscle = muscle;
            this.weight = weight;
            this.reps = reps;
            this.sets = sets;
            this.weightSec = weightSec;
            this.repsSec = repsSec;
            this.setsSec = setsSec;
        }
    }
}
