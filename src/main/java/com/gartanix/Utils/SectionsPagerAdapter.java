package com.gartanix.Utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * One page per fragment of the list, in list order, with no tab titles (see ViewPagerAdapter).
 */
public class SectionsPagerAdapter extends ViewPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager, fragmentList);
    }
}
