// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): crash reports can't be
// sent from here, so the user keys that would label them go nowhere.
package com.crashlytics.android;

public class Crashlytics {

    public static void setUserName(String name) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
