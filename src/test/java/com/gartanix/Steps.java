package com.gartanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.User;
import com.gartanix.Rules.Access.ViewSignIn;
import com.gartanix.Server.RestApiAdapter;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps every test takes through the app as a user does: an account on the API stand-in and
 * its sign-in, the screen an activity opened, a list's rows and a screen's texts, and the waits.
 */
public final class Steps {
    public static final String PASSWORD = "secret12";

    private Steps() {
    }

    /** Makes the account on the API stand-in through the app's client and returns its id. */
    public static int account(String username) throws Exception {
        TestApi.start();
        JsonObject made = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication())
                .initSignup(username, username, username + "@mail.test", PASSWORD).execute().body();
        assertEquals("SUCCESS", made.get("status").getAsString());
        return made.getAsJsonObject("data").get("id").getAsInt();
    }

    /** Empties the store and signs the account in through the app's sign-in screen. */
    public static void signIn(String username) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        ViewSignIn signIn = Robolectric.buildActivity(ViewSignIn.class).setup().get();
        ((EditText) signIn.findViewById(R.id.inputEmail)).setText(username);
        ((EditText) signIn.findViewById(R.id.inputPassword)).setText(PASSWORD);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> User.getCurrent() != null && signIn.isFinishing());
    }

    /** Starts the screen the given activity opened last, as Android would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The same, shown and given time to fill. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        T activity = next(from, screen).get();
        idle(300);
        return activity;
    }

    /** Clicks the accept button of the dialog shown last. */
    public static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAccept).performClick();
        idle(100);
    }

    /** Lays a list out so its rows are bound, and returns the row at a position. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays a view out on a large area, as a long screen would, so lists and pagers fill. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 4000, 20000);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Texts of every TextView under a view, to look for what a screen shows. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView)
            all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Runs the main looper, where the API callbacks land, until the condition holds (5 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            idle(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** Runs the main looper for that long on its clock, letting background work go on meanwhile. */
    public static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
