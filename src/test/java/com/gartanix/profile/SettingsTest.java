/*
 * Walks the settings form under Robolectric: a unit switch with live conversion of weight and
 * height, two timers picked through dialogs, an RPE option, and linking a second account by
 * username and password. Finishing the form stores everything on the current User. Restarting the
 * home then sends it, which serverUser checks by logging in through the API and reading the
 * returned user. Two sessions logged afterwards must reach the API too, so that logging out and
 * signing in again brings them back. openSettings is shared with ProfileTest.
 */
package com.gartanix.profile;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartanix.Models.Daily;
import com.gartanix.Steps;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Profile.ViewProfile;
import com.gartanix.Rules.Profile.ViewSetting;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Utils.IString;
import com.gartanix.body.SignedIn;
import com.gartanix.workouts.Workouts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Units, timers and options stored, Fitmacro linked through the API, logout and sign-in again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Goes from home to the profile to the settings by clicking the avatar and then the settings
     * button, each time taking the activity the click started.
     */
    static ViewSetting openSettings(ViewHome home) {
        home.findViewById(R.id.imgUser).performClick();
        ViewProfile profile = Steps.next(home, ViewProfile.class).get();
        profile.findViewById(R.id.btnSetting).performClick();
        return Steps.next(profile, ViewSetting.class).get();
    }

    /**
     * Logs in through the API with the shared test password and returns the object under
     * data.user, which is the server's copy rather than the local one.
     */
    static JsonObject serverUser(String username) throws Exception {
        return RestApiAdapter.getClientService(RuntimeEnvironment.getApplication())
                .initLogin(username, Steps.PASSWORD).execute().body().getAsJsonObject("data").getAsJsonObject("user");
    }

    @Test
    public void settingsAreConvertedStoredSentLinkedAndLogoutSignsOut() throws Exception {
        // The account's id is kept so it can be compared with the id the form stores once linked.
        int fitmacroId = Steps.account("fitmacro30");
        ActivityController<ViewHome> home = SignedIn.home("settings30");
        ViewSetting form = openSettings(home.get());
        home.pause().stop();

        // Pounds and inches: the figures are converted on the form.
        float kilos = User.getCurrent().getWeight();
        float centimetres = User.getCurrent().getHeight();
        // Worked: 80 kg becomes 80 × 2.20462 = 176.3696 pounds, and 180 cm becomes 180 × 0.393701
        // = 70.866 inches. The expected strings use the same two-decimal formatter as the form.
        form.findViewById(R.id.radioButtonING).performClick();
        // The shown pound figure is kept because, after finishing, the stored weight must equal it
        // rather than the kilos.
        String pounds = text(form, R.id.inputWeight);
        assertEquals(IString.getFloatFormattTwo(kilos * 2.20462f), pounds);
        assertEquals(IString.getFloatFormattTwo(centimetres * 0.393701f), text(form, R.id.inputHeight));

        // Timers: the RM range and the workout reminder.
        form.findViewById(R.id.viewRangeTimeRM).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // Choosing 15 days and then accepting is what sets the range; the label takes the matching
        // string resource.
        range.findViewById(R.id.radio15).performClick();
        range.findViewById(R.id.btnAccept).performClick();
        assertEquals(form.getString(R.string._15_days), text(form, R.id.txtRangeTimeRM));
        form.findViewById(R.id.viewScheduler).performClick();
        TimePickerDialog reminder = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 7:30 and confirmed with its positive button, and the label shows
        // the time zero-padded.
        reminder.updateTime(7, 30);
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:30", text(form, R.id.txtScheduler));

        // An option, and the Fitmacro account linked through the API.
        form.findViewById(R.id.radioButtonFatige).performClick();
        // Read after the click but before the form is finished. The stored flag must end up as the
        // opposite of this value, so the click alone has not yet changed the User.
        boolean knowsRpe = !User.getCurrent().isKnowledgeRpeRir();
        form.findViewById(R.id.viewConnectWithFitmacro).performClick();
        Dialog fitmacro = ShadowDialog.getLatestDialog();
        ((EditText) fitmacro.findViewById(R.id.inputEmail)).setText("fitmacro30");
        ((EditText) fitmacro.findViewById(R.id.inputPassword)).setText("wrong-password");
        fitmacro.findViewById(R.id.btnAccept).performClick();
        TextView refused = fitmacro.findViewById(R.id.labelError);
        // A wrong password shows the incorrect-credentials message in the dialog and leaves the
        // linked id at -1.
        Steps.waitFor(() -> form.getString(R.string.incorrect_user_or_password).equals(refused.getText().toString()));
        assertEquals(-1, User.getCurrent().getIdUserFitmacro());
        // Refused a second time, the message stays up once its fade-in ends.
        fitmacro.findViewById(R.id.btnAccept).performClick();
        // The accept button is enabled again once the second request has been answered. Idling a
        // further 600 ms lets the label's fade-in finish before its visibility is checked.
        Steps.waitFor(() -> fitmacro.findViewById(R.id.btnAccept).isEnabled());
        Steps.idle(600);
        assertEquals(View.VISIBLE, refused.getVisibility());
        ((EditText) fitmacro.findViewById(R.id.inputPassword)).setText(Steps.PASSWORD);
        fitmacro.findViewById(R.id.btnAccept).performClick();
        // With the right password, the form shows the linked username.
        Steps.waitFor(() -> "fitmacro30".equals(text(form, R.id.txtUserFitmacro)));

        // Finishing the form is what stores its values; every assertion below reads the User
        // afterwards.
        form.finish();
        User user = User.getCurrent();
        assertEquals(User.ING, user.getUnit());
        assertEquals(Float.parseFloat(pounds), user.getWeight(), 0.001f);
        assertEquals(15, user.getRangeTimeRM());
        assertEquals("07:30", user.getSchedule());
        assertEquals(knowsRpe, user.isKnowledgeRpeRir());
        assertEquals(fitmacroId, user.getIdUserFitmacro());

        // Home syncs the user to the API.
        home.restart().start().resume();
        // Polled through a real login. Any exception from that call is rethrown as an
        // AssertionError, so the test fails instead of waiting on.
        Steps.waitFor(() -> {
            try {
                JsonObject sent = serverUser("settings30");
                return User.ING.equals(sent.get("unit").getAsString()) && sent.get("id_user_fitmacro").getAsInt() == fitmacroId;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Two sessions of the same exercise, each sent to the API as it finishes.
        Workouts.create(home.get(), "Legs", "Barbell back squat");
        // Two passes, each starting the Legs workout, finishing one set with 6 reps and then
        // finishing the session.
        for (int i = 0; i < 2; i++) {
            UseWorkoutView log = Workouts.start(home.get(), "Legs");
            log.findViewById(R.id.btnFinish).performClick();
            UseWorkoutSetRegister set = Workouts.openSet(log.findViewById(R.id.recyclerView), 0);
            Workouts.type(log, set.findViewById(R.id.valueRepsTwo), "6");
            set.findViewById(R.id.btnFinishSet).performClick();
            log.findViewById(R.id.btnFinish).performClick();
            Steps.accept();
        }
        // Every locally stored session must appear among the sessions the account has sent,
        // matched by its id as a string.
        for (Daily session : Realm.getDefaultInstance().where(Daily.class).findAll())
            Steps.waitFor(() -> Workouts.sent("settings30", "listDailys", "id_daily", "" + session.getIdDaily()) != null);

        // Logout: back to the welcome screen, signed out; signed in again, the sessions come back.
        ViewSetting setting = openSettings(home.get());
        setting.findViewById(R.id.btnLogout).performClick();
        // Logout asks for confirmation. Accepting it finishes the form, leads to the welcome
        // screen and leaves no current user.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        assertTrue(setting.isFinishing());
        Steps.next(setting, ViewWelcome.class);
        assertNull(User.getCurrent());
        Steps.signIn("settings30");
        // Exactly two sessions, one from each pass of the loop above.
        assertEquals(2, Realm.getDefaultInstance().where(Daily.class).count());
    }
}
