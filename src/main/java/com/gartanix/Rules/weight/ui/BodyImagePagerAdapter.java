/*
 * Pages through two FragmentBody pages for one date, the first created with op 1 and the second
 * with op 2, and shares a single FragmentBody.Callback with both. fragmentList always holds two
 * entries; instantiateItem swaps in whichever fragment the FragmentManager actually attaches, so
 * setImage writes to the views on screen.
 */
package com.gartanix.Rules.weight.ui;

import android.graphics.Bitmap;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BodyImagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 is the op 1 page and index 1 the op 2 page.
     */
    private List<FragmentBody> fragmentList = new ArrayList<>();
    private final FragmentBody.Callback callback;

    public BodyImagePagerAdapter(FragmentManager fm, long date, FragmentBody.Callback callback) {
        super(fm);
        this.callback = callback;

        fragmentList.add(FragmentBody.newInstance(date, 1));
        fragmentList.add(FragmentBody.newInstance(date, 2));
        fragmentList.get(0).setCallback(callback);
        fragmentList.get(1).setCallback(callback);
        // Pages restored by the manager create their views before instantiateItem reaches them.
        for (Fragment fragment : fm.getFragments()) {
            // Without this, a restored page's onCreateView would call haveImg on a null callback.
            if (fragment instanceof FragmentBody) ((FragmentBody) fragment).setCallback(callback);
        }
    }

    /**
     * Slot mapping: 0 sets the first page's first image, 1 the first page's second image, 2 the
     * second page's first image, and any other value the second page's second image. The target
     * page must already have created its views.
     */
    public void setImage(int op, Bitmap bitmap) {
        switch (op) {

            case 0 :
            case 2:
                fragmentList.get(op == 0 ? 0 : 1).setImageOne(bitmap);
                break;

            default:
                fragmentList.get(op == 1 ? 0 : 1).setImageTwo(bitmap);
                break;

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager may hand back a restored fragment instead of the one from getItem.
        FragmentBody fragment = (FragmentBody) super.instantiateItem(container, position);
        fragment.setCallback(callback);
        // Keeps setImage pointed at the attached instance rather than the one built in the
        // constructor.
        fragmentList.set(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
