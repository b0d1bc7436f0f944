/*
 * Sets up process-wide resources when the app process starts. onCreate loads four font faces into
 * fields and stores the application context in both an instance field and a static field. It then
 * registers this object as an observer of the process lifecycle, sets the Realm default
 * configuration and starts mobile ads initialization. Two public static flags carry state to other
 * code: wasInBackground follows the process ON_START and ON_STOP events, and MobileAdsInitialize
 * turns true once the ads SDK reports completion. The font getters return null until onCreate has
 * run initTypeface.
 */
package com.gartanix;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gartanix.Models.Migration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ApplicationGartanix extends Application implements LifecycleObserver {

    /**
     * Assigned in onCreate, so getAppContext returns null if it is called before the Application
     * is created.
     */
    private static Context appContext;
    public static boolean wasInBackground;
    /**
     * Starts false and is set true only by the ads initialization callback; nothing here resets
     * it.
     */
    public static boolean MobileAdsInitialize;
    private Context context;
    private Typeface fontMedium;
    private Typeface fontBold;
    private Typeface fontRegular;
    private Typeface fontLight;

    /**
     * Each face is loaded synchronously from the font resources; the setters below can replace
     * them afterwards.
     */
    private void initTypeface() {

        fontRegular = ResourcesCompat.getFont(this, R.font.rubik_regular);
        fontMedium = ResourcesCompat.getFont(this, R.font.rubik_medium);
        fontBold = ResourcesCompat.getFont(this, R.font.rubik_bold);
        fontLight = ResourcesCompat.getFont(this, R.font.rubik_light);
    }

    public Typeface getFontMedium() {
        return fontMedium;
    }

    public void setFontMedium(Typeface fontMedium) {
        this.fontMedium = fontMedium;
    }

    public Typeface getFontBold() {
        return fontBold;
    }

    public void setFontBold(Typeface fontBold) {
        this.fontBold = fontBold;
    }

    public Typeface getFontRegular() {
        return fontRegular;
    }

    public void setFontRegular(Typeface fontRegular) {
        this.fontRegular = fontRegular;
    }

    public Typeface getFontLight() {
        return fontLight;
    }

    public void setFontLight(Typeface fontLight) {
        this.fontLight = fontLight;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getAppContext() {return appContext;}

    @Override
    public void onCreate() {
        super.onCreate();
        initTypeface();
        context = getApplicationContext();
        // The static copy lets code that has no Context reach the application, and it lives as
        // long as the process.
        appContext = this;
        //starting lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        //init realm
        Realm.init(getApplicationContext());
        // Realm.init must run before this builder; the schema version together with the Migration
        // lets an existing database be upgraded when the version changes.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(Migration.DB)
                .schemaVersion(Migration.DB_VERSION)
                .migration(new Migration())
                .build();
        // Later calls to Realm.getDefaultInstance open the database with this name, version and
        // migration.
        Realm.setDefaultConfiguration(config);
        //mobile ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Written from the completion callback, so the flag stays false until the SDK
                // finishes initializing.
                ApplicationGartanix.MobileAdsInitialize = true;
            }
        });
    }

    /**
     * wasInBackground is false after ON_START and true after ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        //app moved to foreground
        ApplicationGartanix.wasInBackground = false;
    }

    /**
     * Process ON_STOP is dispatched when the app as a whole leaves the foreground, not on each
     * switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        //app moved to background
        ApplicationGartanix.wasInBackground = true;
    }

}
