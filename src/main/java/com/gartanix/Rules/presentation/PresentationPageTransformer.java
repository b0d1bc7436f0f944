/*
 * Fades a slide's title and subtitle while the page is partly off centre during a swipe. Pages at
 * rest or fully off screen are left untouched.
 */
package com.gartanix.Rules.presentation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartanix.R;

public class PresentationPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        final float normalizedposition = Math.abs(position);
        // The page root must carry an Integer tag, which FragmentSlider sets; a page without one
        // fails this cast.
        final int pos = (int)page.getTag();
        final int pageWidth = page.getWidth();

        if (position <= -1f || position >= 1f) {

        } else if (position == 0f) {

        }else{
            // fade the texts out while the page is being swiped
            View title = page.findViewById(R.id.txtTitle);
            // Alpha falls twice as fast as the offset: at position 0.25 it is 0.5, and at 0.5 the
            // text is fully transparent.
            if(title!=null)
                title.setAlpha(1-normalizedposition*2);

            View subtitle = page.findViewById(R.id.txtSubtitle);
            if(subtitle!=null)
                subtitle.setAlpha(1-normalizedposition*2);
        }
    }
}
