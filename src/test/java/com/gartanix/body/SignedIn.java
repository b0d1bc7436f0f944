package com.gartanix.body;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewSignIn;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Steps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start for a signed-in user: an account made on the API stand-in, signed in through
 * ViewSignIn (which stores the user and his records), onboarding marked done, then the splash
 * routes to home. Also the calendar, cropper and picture steps the body and profile tests share.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /** The picture Picasso put in the view: its dispatcher hands results over on the clock, so time is let pass. */
    public static Bitmap shown(ImageView view) {
        Steps.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
        });
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Picks a day on the calendar dialog the app opened last and accepts it. */
    public static void pickDay(Calendar day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        Calendar page = calendar.getCurrentPageDate();
        int months = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) - page.get(Calendar.YEAR) * 12 - page.get(Calendar.MONTH);
        LinearLayout header = (LinearLayout) calendar.getChildAt(0);
        for (int i = 0; i < Math.abs(months); i++)
            header.getChildAt(months < 0 ? 0 : 2).performClick();
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        for (int row = 2; row < calendar.getChildCount(); row++) {
            LinearLayout week = (LinearLayout) calendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                TextView cell = (TextView) week.getChildAt(i);
                if (cell.getText().toString().split(" ")[0].equals(number))
                    cell.performClick();
            }
        }
        dialog.findViewById(R.id.btnAccept).performClick();
    }

    /** Picks a red 600x1200 picture in the cropper the screen opened last and hands the crop back. */
    public static void crop(Activity screen) throws IOException {
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap image = Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Marks onboarding done and lets the splash open home. */
    public static ActivityController<ViewHome> home() {
        Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);
        Activity splash = Robolectric.buildActivity(ViewSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Steps.next(splash, ViewHome.class);
    }

    /** A new account, signed in, at home. */
    public static ActivityController<ViewHome> home(String username) throws Exception {
        Steps.account(username);
        Steps.signIn(username);
        return home();
    }

    /**
     * Logs in again on the API stand-in and returns the record of the given kind (a list of its
     * login reply) whose field holds the value, or null.
     */
    public static JsonObject sent(String username, String kind, String field, float value) {
        try {
            JsonObject reply = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication())
                    .initLogin(username, Steps.PASSWORD).execute().body();
            for (JsonElement record : reply.getAsJsonObject("data").getAsJsonArray(kind))
                if (record.getAsJsonObject().get(field).getAsFloat() == value)
                    return record.getAsJsonObject();
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
