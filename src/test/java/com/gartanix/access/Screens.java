package com.gartanix.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartanix.R;
import com.gartanix.Rules.Access.ViewSignIn;
import com.gartanix.Rules.Access.ViewSignUp;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Splash.ViewSplash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.gartanix.Steps.waitFor;
import static com.gartanix.Steps.next;
import static org.robolectric.Shadows.shadowOf;

/** Drives the access screens as a user does: opens what the app started, types, clicks, waits. */
final class Screens {

    private Screens() {
    }
    /** Idles the main looper, where the API callbacks land, until the condition holds (5 s at most). */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app's start for a new user: splash, presentation, its button, welcome. */
    static ActivityController<ViewWelcome> welcome() {
        return welcome(null);
    }

    /** The same from the splash launched with this intent (null: the launcher's). */
    static ActivityController<ViewWelcome> welcome(Intent launch) {
        Activity splash = Robolectric.buildActivity(ViewSplash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity presentation = next(splash, com.gartanix.Rules.presentation.ViewPresentation.class).get();
        presentation.findViewById(R.id.btnNext).performClick();
        return next(presentation, ViewWelcome.class);
    }

    /** Signs up through the welcome and sign-up screens; returns the sign-in screen it opens. */
    static ActivityController<ViewSignIn> signUp(Activity welcome, String username, String password) throws InterruptedException {
        welcome.findViewById(R.id.btnSignUp).performClick();
        Activity signUp = next(welcome, ViewSignUp.class).get();
        type(signUp, R.id.inputName, "Ana " + username);
        type(signUp, R.id.inputUsername, username);
        type(signUp, R.id.inputEmail, username + "@mail.test");
        type(signUp, R.id.inputPassword, password);
        signUp.findViewById(R.id.btnSignUp).performClick();
        waitFor(signUp::isFinishing);
        return next(signUp, ViewSignIn.class);
    }

    /** Signs in on the sign-in screen and comes back to the welcome, which forwards. */
    static void signIn(ActivityController<ViewWelcome> welcome, ViewSignIn signIn, String password) throws InterruptedException {
        type(signIn, R.id.inputPassword, password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        welcome.pause().stop().restart();
    }
}
