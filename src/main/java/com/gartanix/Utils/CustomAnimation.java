package com.gartanix.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class CustomAnimation {
    // Scales the view in both directions around its centre and keeps the final scale.
    public static void scaleView(View view, float startScale, float endScale, long duration) {
        Animation animation = new ScaleAnimation(startScale, endScale, startScale, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    // Scales only the width, growing from or shrinking to the centre, and keeps the final scale.
    public static void scaleViewWidth(View view, float startScale, float endScale, long duration) {
        Animation animation = new ScaleAnimation(startScale, endScale, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    // Sets the layout width in pixels; a transition begun on a parent animates the change.
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
