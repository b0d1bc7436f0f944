/*
 * Shows the splash layout for 1.5 seconds, then sends the user on to the next screen.
 * showWithLogout reopens this activity with a LOGOUT extra, so onCreate logs the current user out
 * before anything reads them. The user is read once, before the delay. After it, a logged-in user
 * has the exercise image cache, crash-report identity, timezone, app version, subscription,
 * background data sync and messaging token refreshed, then goes to home or onboarding. With no
 * user, the stored old-user flag picks between the presentation and welcome screens.
 */
package com.gartanix.Rules.Splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gartanix.Models.CacheImage;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Services.ServiceGetDataExercise;
import com.gartanix.Rules.Services.ServiceGetDataPlan;
import com.gartanix.Rules.Services.ServiceGetDataRoutine;
import com.gartanix.Rules.presentation.ViewPresentation;
import com.gartanix.Server.Request.RequestSubscription;
import com.gartanix.Server.Request.RequestTips;
import com.gartanix.Utils.RootActivity;

import java.util.TimeZone;

public class ViewSplash extends RootActivity {
    /**
     * TODO: VARIBLES
     */
    private static int SPLASH_TIME_OUT = 1500;
    /**
     * When true, the Firebase instance-token refresh below is skipped.
     */
    private boolean DEBUG = false;
    /**
     * TODO: CONSTRUCT
     */
    public ViewSplash(){

    }
    /**
     * Starts a fresh splash from any context with LOGOUT set, so the next onCreate clears the
     * session before routing.
     */
    public static void showWithLogout(Context context){
        Intent intent = new Intent(context, ViewSplash.class);
        intent.putExtra("LOGOUT",true);
        context.startActivity(intent);
    }
    /**
     * TODO: OVERRIDE METHOD
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_splash);

        // Logout has to run before User.getCurrent below; otherwise the old user would still be
        // captured and routed as logged in.
        if(getIntent().getBooleanExtra("LOGOUT",false))User.Logout(this);
        this.init();
        initStatusBarTransparent();

        // Captured once and final so the delayed Runnable sees this same user; a login or logout
        // during the 1500 ms wait does not change the route taken.
        final User user = User.getCurrent();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(user!=null) {
                    // Drops the cached images stored under the Exercise class name on each
                    // logged-in start.
                    CacheImage.deleteAll(Exercise.class.getName());

                    // Prefixing with an empty string turns a null field into the text "null"
                    // instead of passing null to Crashlytics.
                    Crashlytics.setUserName(""+user.getUsername());
                    Crashlytics.setUserEmail(""+user.getEmail());
                    Crashlytics.setUserIdentifier(""+user.getId());
                    TimeZone tzCurrent  = TimeZone.getDefault();
                    if(tzCurrent!=null) {
                        // The timezone is written only when it is unset or differs from the device
                        // zone ID, so an unchanged zone causes no write.
                        if(user.getTimezone()==null || !user.getTimezone().equals(tzCurrent.getID()))
                            user.setTimezone(tzCurrent.getID());
                    }

                    // The stored version string follows the same pattern: it is written only when
                    // missing or not equal to "65".
                    if(user.getVersion()==null || !user.getVersion().equals("65"))
                        user.setVersion("65");
                    Subscription subscription = Subscription.get();
                    // The subscription is rechecked only when a stored token and SKU both exist;
                    // every callback ignores its outcome, so routing never waits on this request.
                    if(subscription!=null && subscription.getToken()!=null && subscription.getSku()!=null)
                    new RequestSubscription().getGet(ViewSplash.this, subscription.getToken(), subscription.getSku(), new RequestSubscription.CallbackRequestInit() {
                        @Override
                        public void onSucess(Subscription subscription) {
                        }

                        @Override
                        public void onError(String message) {

                        }

                        @Override
                        public void onSubscriptionUsed() {

                        }
                    });

                    // Data sync is started only for a user whose updated value is null.
                    if(user.getUpdated()==null) {
                        Settings getDataPrograms = Settings.getBoolean(Settings.GET_DATA_PROGRAMS, false);
                        Settings getDataRoutines = Settings.getBoolean(Settings.GET_DATA_ROUTINES, false);
                        Settings getDataExercise = Settings.getBoolean(Settings.GET_DATA_EXERCISE, false);

                        // With none of the three flags set, a full sync starts; otherwise each set
                        // flag starts its own service. For example, only GET_DATA_EXERCISE true
                        // starts just the exercise service in UPDATE mode.
                        if (!getDataPrograms.getValueBoolean() && !getDataRoutines.getValueBoolean() && !getDataExercise.getValueBoolean())
                            ServiceGetData.init(ViewSplash.this);

                        if (getDataExercise.getValueBoolean())
                            ServiceGetDataExercise.init(ViewSplash.this, ServiceGetDataExercise.UPDATE);
                        if (getDataPrograms.getValueBoolean())
                            ServiceGetDataPlan.init(ViewSplash.this);
                        if (getDataRoutines.getValueBoolean())
                            ServiceGetDataRoutine.init(ViewSplash.this);
                    }
                    if(!DEBUG) {
                        FirebaseInstanceId.getInstance().getInstanceId()
                                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                    @Override
                                    public void onComplete(Task<InstanceIdResult> task) {
                                        // A failed token fetch leaves the stored token as it is.
                                        if (!task.isSuccessful()) {
                                            return;
                                        }
                                        String newToken = task.getResult().getToken();
                                        // The token is stored when none is saved yet or when the
                                        // new one differs; an identical token causes no write.
                                        if(user.getGsm()==null || user.getGsm().isEmpty()) user.setGsmRealm(newToken);
                                        else if(newToken!=null && user.getGsm()!=null && !newToken.equals(user.getGsm())) user.setGsmRealm(newToken);
                                    }
                                });
                    }
                    new RequestTips().get(ViewSplash.this);
                    // Both flags default to false here, so a missing setting falls through to the
                    // program count check below.
                    if (Settings.getBoolean(Settings.IS_SHOW_ONBOARDING,false).getValueBoolean() || Settings.getBoolean(Settings.IS_OLD_USER,false).getValueBoolean()){
                        Intent intent_ = new Intent(context, ViewHome.class);
                        startActivity(intent_);
                        finish();
                    }else {
                        // A user with at least one current program goes home; one with none is
                        // sent to onboarding.
                        if(Program.getCountCurrent()>0) {
                            Intent intent_ = new Intent(context, ViewHome.class);
                            startActivity(intent_);
                            finish();
                        }else {
                            Intent intent_ = new Intent(context, ViewOnboarding.class);
                            startActivity(intent_);
                            finish();
                        }
                    }
                }else {
                    // The default here is true, so without a stored flag a logged-out user sees
                    // the presentation rather than the welcome screen.
                    if(Settings.getBoolean(Settings.IS_OLD_USER,true).getValueBoolean()){
                        ViewPresentation.show(ViewSplash.this);
                        finish();
                    }else {
                        Intent intent_ = new Intent(context, ViewWelcome.class);
                        startActivity(intent_);
                        finish();
                    }
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
