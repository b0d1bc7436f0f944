package com.gartanix.Utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.gartanix.ApplicationGartanix;
import com.gartanix.Models.Subscription;

/**
 * Ad placements. Ads show only once Mobile Ads has finished starting (ApplicationGartanix sets
 * MobileAdsInitialize) and only to users without a subscription.
 */
public class Ads {
    private static final String TAG = "ADS";

    private static boolean canShowAds() {
        return ApplicationGartanix.MobileAdsInitialize && !Subscription.haveAccess();
    }

    // The ad slot of the main screen is shown when ads can show and removed from the layout
    // otherwise.
    public static void initAdMain(Activity activity, int idView) {
        View adView = activity.findViewById(idView);
        if (adView != null) {
            adView.setVisibility(canShowAds() ? View.VISIBLE : View.GONE);
        }
    }

    // Full-screen ad when a workout starts.
    public static void initAdInitWorkout(Activity activity) {
        showInterstitial(activity, "init_workout");
    }

    // Full-screen ad on the summary after a workout.
    public static void initAdSumaryWorkout(Activity activity) {
        showInterstitial(activity, "summary_workout");
    }

    private static void showInterstitial(Activity activity, String placement) {
        if (!canShowAds() || activity.isFinishing()) return;
        // The Mobile Ads stand-in reaches no ad network and serves no interstitial, so the
        // placement is only logged and the screen carries on.
        Log.d(TAG, "no interstitial available for " + placement);
    }
}
