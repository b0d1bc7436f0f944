/*
 * Page transformer that reads each page's width, its `Integer` tag and its distance from centre,
 * then branches on whether the page lies left of, within, or right of [-1, 1].
 */
package com.gartanix.Rules.Library.Help;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HelpPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        // No transformation is applied to the page.
        int pageWidth = view.getWidth();
        // Unboxing fails with a `NullPointerException` if a page has no tag, so each page root
        // needs an `Integer` tag.
        int tag = (Integer) view.getTag();
        float transformPosition = Math.abs(position);
        if (position <= -1) {

        } else if (position <= 1) { // [-1,1]

        } else if (position > 1) {

        }
    }
}
