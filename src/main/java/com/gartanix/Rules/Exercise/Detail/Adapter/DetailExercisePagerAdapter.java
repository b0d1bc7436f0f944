/*
 * Pager adapter whose pages are fixed when it is constructed: an image page if there is an image,
 * the body page always, and a video page if there is a video. In body-only mode the image and
 * video pages are left out. For example, hasImage and hasVideo true with body-only false gives
 * image, body, video, putting the body at position 1, while body-only true gives just the body at
 * 0.
 */
package com.gartanix.Rules.Exercise.Detail.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.FragmentBody;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.FragmentImage;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.FragmentVideo;

import java.util.ArrayList;
import java.util.List;

public class DetailExercisePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    public DetailExercisePagerAdapter(FragmentManager fm, boolean hasImage, boolean onlyBodyMode, boolean hasVideo) {
        super(fm);
        if (onlyBodyMode == false) {
            if (hasImage == true)
                this.fragmentList.add(FragmentImage.newInstance());
        }

        this.fragmentList.add(FragmentBody.newInstance());

        if (onlyBodyMode == false) {
            if (hasVideo == true)
                this.fragmentList.add(FragmentVideo.newInstance());
        }
    }

    @Override
    public Fragment getItem(int position) { return this.fragmentList.get(position); }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }
}
