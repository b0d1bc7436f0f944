/*
 * Declares two stats-screen callbacks: fragmentStats controls the host's title, return-to-main and
 * refresh, and fragmentMain opens one exercise's stats.
 */
package com.gartanix.Rules.Home.stats;

import android.app.Activity;

import com.gartanix.Models.Exercise;

public interface Stats {

    interface fragmentStats {
        void enabledReturnMain(boolean enable);
        void setTitle(String title);
        void refreshMainWorkout();
        Activity getActivity();
    }

    interface fragmentMain {
        void setFragmentExercise(Exercise exercise);
    }

}
