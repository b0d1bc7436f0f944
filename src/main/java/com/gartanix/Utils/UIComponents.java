package com.gartanix.Utils;

import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class UIComponents {
    // Shows the views sliding in from the bottom of sceneRoot.
    public static void showSlide(ViewGroup sceneRoot, View[] views) {
        TransitionManager.beginDelayedTransition(sceneRoot, new Slide(Gravity.BOTTOM));
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // Fades the view out of sceneRoot.
    public static void hide(ViewGroup sceneRoot, View view) {
        TransitionManager.beginDelayedTransition(sceneRoot, new Fade());
        view.setVisibility(View.GONE);
    }
}
