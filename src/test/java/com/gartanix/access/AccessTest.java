/*
 * Robolectric tests that walk the access screens as a user does, starting each screen from the
 * intent the previous one started, and checking both what the app stores in Realm and what the
 * local API server answers. Each test starts the server and empties the store first. Local input
 * checks are tested before server refusals, which arrive asynchronously and are awaited with
 * waitFor.
 */
package com.gartanix.access;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewSignForgot;
import com.gartanix.Rules.Access.ViewSignIn;
import com.gartanix.Rules.Access.ViewSignUp;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.presentation.ViewPresentation;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.TestApi;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import io.realm.Realm;

import static com.gartanix.Steps.waitFor;
import static com.gartanix.Steps.next;
import static com.gartanix.access.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Presentation, sign up, sign in and forgot password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    @Before
    public void emptyStore() throws Exception {
        TestApi.start();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    @Test
    public void presentationSlidesLeadToWelcome() {
        Activity splash = Robolectric.buildActivity(ViewSplash.class).setup().get();
        // Two seconds of looper time let the splash's delayed start fire; with an empty store it
        // opens the presentation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPresentation presentation = next(splash, ViewPresentation.class).get();
        ViewPager pager = presentation.getmViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Page views are looked up by their position tag, so tag 3 is the last of the four slides.
        assertEquals("Programas completos", ((TextView) pager.findViewWithTag(3).findViewById(R.id.txtTitle)).getText().toString());
        // On the last slide the next button finishes the presentation and opens welcome.
        presentation.findViewById(R.id.btnNext).performClick();
        assertTrue(presentation.isFinishing());
        next(presentation, ViewWelcome.class);

        ViewPresentation again = Robolectric.buildActivity(ViewPresentation.class).setup().get();
        // Back on a freshly opened presentation also finishes it and opens welcome.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        next(again, ViewWelcome.class);
    }

    @Test
    public void signUpMakesTheAccountAndOpensSignInWithTheUsername() throws Exception {
        ViewSignIn signIn = Screens.signUp(Screens.welcome().get(), "carla", "secret1").get();
        assertEquals("carla", ((EditText) signIn.findViewById(R.id.inputEmail)).getText().toString());
        // The server knows the account: signing in with it succeeds.
        type(signIn, R.id.inputPassword, "secret1");
        // The stored user's email and full name come from the server's account record, not from
        // the sign-in form, which held only the username and password.
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        assertEquals("carla@mail.test", User.getCurrent().getEmail());
        assertEquals("Ana carla", User.getCurrent().getFullname());
    }

    @Test
    public void signInStoresUserAndRecordsThenWelcomeForwards() throws Exception {
        ActivityController<ViewWelcome> welcome = Screens.welcome();
        ViewSignIn signIn = Screens.signUp(welcome.get(), "bea", "secret1").get();
        type(signIn, R.id.inputPassword, "secret1");
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        assertEquals("bea", User.getCurrent().getUsername());
        // Sign-in also stores programs, so the beginner program can be found by its id.
        assertTrue(Program.getId(Program.ID_PROGRAM_BEGINNER) != null);
        // Restarting welcome makes it notice the signed-in user; with onboarding not yet done it
        // forwards to onboarding and finishes itself.
        welcome.pause().stop().restart();
        next(welcome.get(), ViewOnboarding.class);
        assertTrue(welcome.get().isFinishing());

        // Records of this user, stored as the app's screens store them and sent by its sync.
        Realm realm = Realm.getDefaultInstance();
        new Weight(81.5f, "", new Date(), realm).save();
        ProgramHistory history = new ProgramHistory();
        history.setIdProgram(Program.ID_PROGRAM_BEGINNER);
        // Program type 151 is the key later used to find this history again with getCurrent.
        history.setIdProgramType(151);
        history.setDateBeginUsed(new Date());
        history.save();
        Sync.getInstance(welcome.get()).initSync();
        // The wait ends when getUpdatedAll lists neither record, that is once the sync has sent
        // both.
        waitFor(() -> Weight.getUpdatedAll().isEmpty() && ProgramHistory.getUpdatedAll().isEmpty());

        // Signed out, the next sign-in brings them back and the welcome goes home.
        ViewSplash.showWithLogout(welcome.get());
        // The intent started by showWithLogout opens the next welcome screen, and by then the
        // stored user is gone.
        welcome = Screens.welcome(shadowOf(welcome.get()).getNextStartedActivity());
        assertEquals(null, User.getCurrent());
        welcome.get().findViewById(R.id.btnSignIn).performClick();
        signIn = next(welcome.get(), ViewSignIn.class).get();
        // This time the email is typed instead of the username, and the sign-in still succeeds.
        type(signIn, R.id.inputEmail, "bea@mail.test");
        type(signIn, R.id.inputPassword, "secret1");
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        // Both records are back after signing in again; the weight is compared within 0.01 as a
        // float.
        assertEquals(81.5f, Weight.getLast().getValue(), 0.01f);
        assertNotNull(ProgramHistory.getCurrent(151));
        welcome.pause().stop().restart();
        // On this restart welcome forwards to home rather than onboarding.
        next(welcome.get(), ViewHome.class);
    }

    @Test
    public void forgotPasswordAsksTheServer() throws Exception {
        ViewSignIn signIn = Screens.signUp(Screens.welcome().get(), "dora", "secret1").get();
        signIn.findViewById(R.id.btnForgot).performClick();
        ViewSignForgot forgot = next(signIn, ViewSignForgot.class).get();
        type(forgot, R.id.inputEmail, "dora@mail.test");
        forgot.findViewById(R.id.btnSend).performClick();
        // Success finishes the screen and shows the we_send_email text as a toast.
        waitFor(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.we_send_email), ShadowToast.getTextOfLatestToast());
    }

    /** The code's own checks of a wrong input: local ones first, then what the server refuses. */
    @Test
    public void wrongInputsGetTheCodesMessages() throws Exception {
        ActivityController<ViewWelcome> welcome = Screens.welcome();
        welcome.get().findViewById(R.id.btnSignUp).performClick();
        ViewSignUp signUp = next(welcome.get(), ViewSignUp.class).get();
        // Each row holds name, username, email, password, the id of the layout expected to carry
        // the error, and that error text; every row breaks exactly one field while the others are
        // valid.
        String[][] cases = {
                {"", "eva", "eva@mail.test", "secret1", "" + R.id.inputLayoutName, signUp.getString(R.string.obligatory_field)},
                {"Eva", "e va", "eva@mail.test", "secret1", "" + R.id.inputLayoutUsername, signUp.getString(R.string.can_not_contain_spaces)},
                {"Eva", "eva", "eva @mail.test", "secret1", "" + R.id.inputLayoutEmail, signUp.getString(R.string.can_not_contain_spaces)},
                {"Eva", "eva", "eva@mail.test", "12345", "" + R.id.inputLayoutPassword, signUp.getString(R.string.password_should_contain_at_least_six_characters)}};
        for (String[] c : cases) {
            // All four fields are retyped for each case, so the previous case's bad value never
            // lingers.
            type(signUp, R.id.inputName, c[0]);
            type(signUp, R.id.inputUsername, c[1]);
            type(signUp, R.id.inputEmail, c[2]);
            type(signUp, R.id.inputPassword, c[3]);
            signUp.findViewById(R.id.btnSignUp).performClick();
            assertEquals(c[5], error(signUp, Integer.parseInt(c[4])));
            // Every local refusal also shows the complete_data toast.
            assertEquals(signUp.getString(R.string.complete_data), ShadowToast.getTextOfLatestToast());
        }
        // Two seconds later nothing was started and the screen is still open, so no local refusal
        // left the sign-up screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(signUp).getNextStartedActivity() == null);
        assertFalse(signUp.isFinishing());

        ViewSignIn signIn = Screens.signUp(welcome.get(), "eva", "secret1").get();
        // A password other than the one signed up with, so the server refuses the sign-in.
        type(signIn, R.id.inputPassword, "secret2");
        signIn.findViewById(R.id.btnSignIn).performClick();
        TextView label = signIn.findViewById(R.id.labelError);
        // The refusal arrives through an API callback, so the test waits for the label text
        // instead of reading it at once.
        waitFor(() -> label.getText().toString().equals(signIn.getString(R.string.incorrect_user_or_password)));
        assertFalse(signIn.isFinishing());
        assertEquals(null, User.getCurrent());

        signIn.findViewById(R.id.btnForgot).performClick();
        ViewSignForgot forgot = next(signIn, ViewSignForgot.class).get();
        // An address no account has, so the server's refusal shows in the label and the screen
        // stays open.
        type(forgot, R.id.inputEmail, "nobody@mail.test");
        forgot.findViewById(R.id.btnSend).performClick();
        TextView forgotLabel = forgot.findViewById(R.id.labelError);
        waitFor(() -> forgotLabel.getText().toString().equals(forgot.getString(R.string.there_is_no_user_with_this_email_address)));
        assertFalse(forgot.isFinishing());
    }

    /**
     * Returns null when the layout shows no error, so a field that passed compares as null.
     */
    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
