/*
 * Animates a TextView label into view with a combined scale-up from 70% and a fade over 200 ms,
 * targeted by the view's id within a scene root. initNumberScale makes the label a short flash:
 * when the first transition ends or is cancelled, a second one with the same effects starts after
 * 400 ms and hides the label again. visibleNumberScale runs only the appearing half and leaves the
 * label shown.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.gartanix.R;
import com.transitionseverywhere.extra.Scale;

public class AnimationUseWorkoutRoot {

    public static void initNumberScale(final ViewGroup mSceneRoot, final TextView view, String label){
        // Forcing INVISIBLE first gives the transition a hidden starting state, so the switch to
        // VISIBLE after beginDelayedTransition is what gets animated.
        view.setVisibility(View.INVISIBLE);
        view.setText(label);
        TransitionSet set = new TransitionSet()
                .addTransition(new Scale(.7f))
                .addTransition(new Fade())
                .setInterpolator(new LinearOutSlowInInterpolator());
        set.setDuration(200);
        // Only views with this id inside mSceneRoot are animated.
        set.addTarget(view.getId());

        set.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {

                TransitionSet set = new TransitionSet()
                        .addTransition(new Scale(.7f))
                        .addTransition(new Fade())
                        .setInterpolator(new LinearOutSlowInInterpolator());
                // The 400 ms delay keeps the label on screen before it scales and fades out.
                set.setStartDelay(400);
                set.setDuration(200);
                set.addTarget(view.getId());

                TransitionManager.beginDelayedTransition(mSceneRoot, set);
                view.setVisibility(View.INVISIBLE);
            }

            // Cancellation also hides the label, so it does not stay visible after an interrupted
            // appearance.
            @Override
            public void onTransitionCancel(Transition transition) {
                TransitionSet set = new TransitionSet()
                        .addTransition(new Scale(.7f))
                        .addTransition(new Fade())
                        .setInterpolator(new LinearOutSlowInInterpolator());
                set.setStartDelay(400);
                set.setDuration(200);
                set.addTarget(view.getId());

                TransitionManager.beginDelayedTransition(mSceneRoot, set);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        TransitionManager.beginDelayedTransition(mSceneRoot, set);
        view.setVisibility(View.VISIBLE);
    }

    public static void visibleNumberScale(final ViewGroup mSceneRoot, final TextView view, String label){
        view.setVisibility(View.INVISIBLE);
        view.setText(label);
        TransitionSet set = new TransitionSet()
                .addTransition(new Scale(.7f))
                .addTransition(new Fade())
                .setInterpolator(new LinearOutSlowInInterpolator());
        set.setDuration(200);
        set.addTarget(view.getId());


        TransitionManager.beginDelayedTransition(mSceneRoot, set);
        view.setVisibility(View.VISIBLE);
    }
}
