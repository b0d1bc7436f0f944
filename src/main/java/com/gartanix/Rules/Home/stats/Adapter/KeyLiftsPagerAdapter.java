/*
 * Pages through completed sets in a ViewPager, loading them once in the constructor with
 * SetComplete.getAllLimit(3), so the page count stays at that list's size for the adapter's life.
 * Each page is inflated, filled by KeyLiftsContent, added to the container and returned as its own
 * key object. That is why isViewFromObject compares the view to the key and destroyItem removes
 * that same view.
 */
package com.gartanix.Rules.Home.stats.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gartanix.Models.SetComplete;
import com.gartanix.R;

import java.util.List;

public class KeyLiftsPagerAdapter extends PagerAdapter {

    private Activity mContext;
    private List<SetComplete> setDones;
    private LayoutInflater mLayoutInflater;

    public KeyLiftsPagerAdapter(Activity context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

        setDones = SetComplete.getAllLimit(3);
    }

    @Override
    public int getCount() {
        return setDones.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.view_key_lifts, container, false);

        itemView = KeyLiftsContent.Content(setDones.get(position), itemView, mContext);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
