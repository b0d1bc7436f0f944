/*
 * Runs the last onboarding screen on a timer, with no buttons. Five seconds after the view is
 * created, the GIF fades out. The title, description and image then switch to the finished state,
 * and the GIF fades back in. Five seconds after that fade ends, next() closes the host activity,
 * opens the beginner program screen and stores two settings flags. Both delays go through one
 * Handler, and onDestroyView clears it, so any step still waiting is dropped when the view is
 * destroyed.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewBeginnerProgram.ViewBeginnerProgram;
import com.gartanix.Rules.Onboarding.ViewOnboarding;

import pl.droidsonroids.gif.GifImageView;

public class FragmentTen extends Fragment {

    private ViewOnboarding viewOnboarding;

    private GifImageView gifImageView;

    /**
     * Only newInstance or the setter assign this, and it is not stored in the arguments. A
     * fragment built with the empty constructor therefore keeps it null, and next() then treats
     * isIA as false.
     */
    private IViewOnboarding iViewOnboarding;

    private TextView txtDescription;
    private TextView txtTitle;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Both
     * delayed steps share it, so a single removeCallbacksAndMessages call cancels either one.
     */
    private final Handler handler = new Handler();

    public FragmentTen() {
        // Required empty public constructor
    }

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    public static FragmentTen newInstance(IViewOnboarding iViewOnboarding) {
        FragmentTen fragment = new FragmentTen();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setInterfaceViewOnboarding(iViewOnboarding);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_onboarding_ten, container, false);
        // A null listener casts to null without error. A listener that is not a ViewOnboarding
        // throws ClassCastException here.
        viewOnboarding = (ViewOnboarding) iViewOnboarding;

        txtDescription = view.findViewById(R.id.txtDescripcion);
        txtTitle = view.findViewById(R.id.txtTitle);

        gifImageView = view.findViewById(R.id.imgGif);

        initAction();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending Runnable and message of this handler. This stops
        // initAction or next from touching views or the activity after the layout is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Schedules the first step 5000 ms after view creation. The chain is: a 500 ms fade-out of the
     * GIF; when it ends, 300 ms slide-ups of both texts plus a 500 ms fade-in of the new GIF; when
     * that fade-in ends, next().
     */
    private void initAction() {

        handler.postDelayed(new Runnable() {
            public void run() {

                AlphaAnimation animationAlpha = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                animationAlpha.setDuration(500); // duration - half a second
                animationAlpha.setFillAfter(true); // Tells the animation to keep its end state

                // The texts and image are swapped only in onAnimationEnd. By then the GIF is fully
                // transparent, because fill-after holds the fade-out's end state.
                animationAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        txtTitle.setText(R.string.congratulations);
                        txtTitle.setAlpha(0f);
                        // The title starts one view height below its place at alpha 0, then slides
                        // to translationY 0 while fading to 1 over 300 ms. For example, a 60 px
                        // tall title moves from +60 to 0.
                        txtTitle.setTranslationY(txtTitle.getHeight());
                        txtTitle.animate()
                                .setDuration(300)
                                .translationY(0)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }
                                })
                                .alpha(1)
                                .start();

                        txtDescription.setText(R.string.program_found);
                        txtDescription.setAlpha(0f);
                        // The description gets the same slide-up from its own height. It starts in
                        // the same callback as the title's, so the two run side by side.
                        txtDescription.setTranslationY(txtDescription.getHeight());
                        txtDescription.animate()
                                .setDuration(300)
                                .translationY(0)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }
                                })
                                .alpha(1)
                                .start();

                        // The new drawable is set while the view is still held at alpha 0, so the
                        // swap itself is not visible.
                        gifImageView.setImageResource(R.drawable.program_done);

                        // A new local with the same name shadows the outer fade-out. Starting it
                        // on gifImageView replaces the finished animation, and fill-after keeps
                        // the image fully opaque.
                        AlphaAnimation animationAlpha = new AlphaAnimation(0, 1); // Change alpha from invisible to fully visible
                        animationAlpha.setDuration(500); // duration - half a second
                        animationAlpha.setFillAfter(true); // Tells the animation to keep its end state

                        animationAlpha.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Leaving the screen waits until the fade-in has completed.
                                next();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        gifImageView.startAnimation(animationAlpha);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                gifImageView.startAnimation(animationAlpha);


            }

        }, 5000);
    }

    /**
     * Holds the finished screen for another 5000 ms on the same handler. If the view is destroyed
     * before then, this step never runs.
     */
    public void next(){

        handler.postDelayed(new Runnable() {
            public void run() {
                // The guard only protects finish(). showInited below still receives whatever
                // getActivity returns, which is null once the fragment is detached.
                if(getActivity() != null) getActivity().finish();

                // isIA is true only when a listener exists and getTools() returns 0. A null
                // listener gives false.
                boolean isIA = iViewOnboarding != null && iViewOnboarding.getTools() == 0;

                ViewBeginnerProgram.showInited(getActivity(), isIA);

                // Both flags are set to true only here. If the view is destroyed earlier and this
                // step is cancelled, they are not written.
                Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);
                Settings.getBoolean(Settings.IS_OLD_USER, false).setValueBoolean(true);
            }

        }, 5000);
    }
}
