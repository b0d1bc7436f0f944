/*
 * Drives the weight screens as a user does. openAdd catches the intent the list starts for a
 * result and builds ViewAddWeight from it. accept fills and accepts that form, then hands its
 * result back to the list by hand, so every form opened with openAdd or the modify menu must end
 * in accept or finish. The tests cover storing a weight with notes and a cropped photo, editing
 * it, and listing and charting three days. They also check the goal panels and alert, syncing and
 * photo deletion, which day a photo action hits, and the weekly record limit. Photo bytes live in
 * Settings under the day's start in milliseconds followed by Weight.STR_FRONT.
 */
package com.gartanix.body;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.GoalWeight;
import com.gartanix.Steps;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.weight.ui.ViewAddWeight;
import com.gartanix.Rules.weight.ui.ViewModelWeight;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A day's weight with notes and a photo, the list and chart, the goal weight. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    /** Adds a weight through ViewAddWeight opened by the list's add button. */
    public static ViewAddWeight openAdd(ViewModelWeight list) {
        // The add button does not open the form directly: it starts ViewAddWeight for a result,
        // and that intent is taken from the shadow's queue, which the call consumes.
        list.findViewById(R.id.btnAdd).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        // Fails early if the button started another screen.
        assertEquals(ViewAddWeight.class.getName(), forResult.intent.getComponent().getClassName());
        // Built from the started intent, so the form sees the same extras it would get from the
        // list.
        return Robolectric.buildActivity(ViewAddWeight.class, forResult.intent).setup().get();
    }

    /**
     * Fills and accepts the form, then forwards its result code and intent to the list, using the
     * form's own intent so the list matches the request it started.
     */
    public static void accept(ViewModelWeight list, ViewAddWeight add, String weight, String notes) {
        ((EditText) add.findViewById(R.id.valueWeight)).setText(weight);
        ((EditText) add.findViewById(R.id.valueNotes)).setText(notes);
        add.findViewById(R.id.btnAccept).performClick();
        // If the form rejects the input it stays open, and the test stops here instead of handing
        // back a result.
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void weightsWithNotesAndPhotoAreStoredListedChartedAndSent() throws Exception {
        // Each test uses its own username, so records read back with sent() belong to this test
        // only.
        ActivityController<ViewHome> home = SignedIn.home("weigher27");
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = Steps.next(home.get(), ViewModelWeight.class).get();
        // Home is kept in the background until the sync check at the end.
        home.pause().stop();

        // Today: weight, notes and the front photo through the cropper.
        ViewAddWeight add = openAdd(list);
        // The front photo slot opens the cropper, and crop feeds it a 600x1200 red picture.
        add.findViewById(R.id.imgBodyOne).performClick();
        SignedIn.crop(add);
        accept(list, add, "80.5", "after the run");

        // Weights and photos are keyed by the day's start, so today is cut to midnight before the
        // lookups.
        Date today = IDate.initOnlyDate(new Date());
        assertEquals(80.5f, Weight.get(today).getValue(), 0.001f);
        // These bytes are kept to compare, after a sign-in on an emptied store, with the picture
        // loaded back.
        byte[] front = Settings.getBytes(today.getTime() + Weight.STR_FRONT).getBytes();
        assertNotNull(front);

        // Edit it from the list's row menu: the form comes filled in and the photo stays.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Today's weight is the only row so far.
        Steps.row(rows, 0).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionModify));
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        // The modify item starts the form for a result with the stored weight's data, so it opens
        // filled in.
        add = Robolectric.buildActivity(ViewAddWeight.class, edit.intent).setup().get();
        assertEquals("80.5", ((EditText) add.findViewById(R.id.valueWeight)).getText().toString());
        accept(list, add, "80", "after the long run");
        Weight stored = Weight.get(today);
        assertEquals(80f, stored.getValue(), 0.001f);
        assertEquals("after the long run", stored.getNotes());
        // Accepting without touching the photo keeps the stored front picture.
        assertTrue(stored.getImgFront());

        // Two earlier days, picked on the screen's calendar.
        for (int daysBack : new int[]{8, 16}) {
            // Eight days back is accepted with 82 and sixteen days back with 83.
            add = openAdd(list);
            add.findViewById(R.id.viewDate).performClick();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -daysBack);
            SignedIn.pickDay(day);
            accept(list, add, daysBack == 8 ? "82" : "83", "");
        }
        // The rows hold today plus the two earlier days.
        assertEquals(3, rows.getAdapter().getItemCount());
        LineChart chart = list.findViewById(R.id.chart);
        List<? extends Entry> points = ((LineDataSet) chart.getData().getDataSets().get(0)).getValues();
        assertEquals(3, points.size());
        // The last point holds 80, today's edited weight, so the chart runs from the oldest day
        // (83) to today.
        assertEquals(80f, points.get(2).getY(), 0.001f);

        // Goal: 75 by a day next month.
        goal(list, "75", 40);
        // Forty days ahead always falls in the next month or later.
        assertEquals(75f, GoalWeight.getLast().getValue(), 0.001f);
        // The goal's start weight, change and days-left panels show at once.
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewData1).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewData2).getVisibility());

        // Home resumes and syncs: the API stand-in holds the records.
        list.finish();
        home.restart().start().resume();
        Steps.waitFor(() -> SignedIn.sent("weigher27", "weight", "value", 80f) != null
                && SignedIn.sent("weigher27", "weight", "value", 82f) != null && SignedIn.sent("weigher27", "goalweight", "value", 75f) != null);
        // The sent record carries the edited notes, not the first ones.
        assertEquals("after the long run", SignedIn.sent("weigher27", "weight", "value", 80f).get("notes").getAsString());

        // Signed in again on an emptied store: today's row shows the front photo stored in the
        // cloud; deleting the weight deletes the photo.
        Steps.signIn("weigher27");
        // Only the onboarding flag and the splash are needed now, since the account exists and
        // sign-in just ran.
        home = SignedIn.home();
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight again = Steps.next(home.get(), ViewModelWeight.class).get();
        home.pause().stop();
        View row = Steps.row(again.findViewById(R.id.recyclerView), 0);
        // Equal heights show that the row's picture is the stored photo, fetched through Picasso
        // by shown().
        assertEquals(IImage.byteToBitmap(front).getHeight(), SignedIn.shown(row.findViewById(R.id.bodyPhoto)).getHeight());
        row.findViewById(R.id.btnMenu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionDelete));
        // Deleting asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        again.finish();
        // Home resumes so that the deletion is synced.
        home.restart().resume();
        // A one-element array lets the callback write the result; it starts non-null so the wait
        // cannot pass before a callback has run.
        String[] url = {""};
        Steps.waitFor(() -> {
            // Each poll repeats the lookup for today's front photo and ends when the callback
            // hands back null.
            IImage.getImageBody(today.getTime() + Weight.STR_FRONT, shown -> url[0] = shown);
            return url[0] == null;
        });
    }

    // Deleting the front photo after picking another day erases the shown (opening) day's photo, not the picked day's.
    @Test
    public void deletingAPhotoAfterPickingAnotherDayErasesTheShownDaysPhoto() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("eraser27");
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = Steps.next(home.get(), ViewModelWeight.class).get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -8);
        // A photo is cropped for today first, then the date moves eight days back and a second
        // photo is cropped there.
        ViewAddWeight add = openAdd(list);
        add.findViewById(R.id.imgBodyOne).performClick();
        SignedIn.crop(add);
        add.findViewById(R.id.viewDate).performClick();
        SignedIn.pickDay(day);
        add.findViewById(R.id.imgBodyOne).performClick();
        SignedIn.crop(add);
        // The form is closed without accepting, yet the assertions below find that day's photo
        // stored.
        add.finish();

        // A new form is moved to the same earlier day before the delete.
        add = openAdd(list);
        add.findViewById(R.id.viewDate).performClick();
        SignedIn.pickDay(day);
        add.findViewById(R.id.btnDeleteOne).performClick();
        // Today's key (the day the form opened on) has lost its photo, while the picked day's key
        // still holds one.
        assertNull(Settings.getBytes(IDate.initOnlyDate(new Date()).getTime() + Weight.STR_FRONT).getBytes());
        assertNotNull(Settings.getBytes(IDate.initOnlyDate(day.getTime()).getTime() + Weight.STR_FRONT).getBytes());
    }

    // Editing an earlier day's weight, the calendar opens on that day: accepting it untouched keeps the day.
    @Test
    public void acceptingTheCalendarUntouchedKeepsTheEditedDay() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("keeper27");
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = Steps.next(home.get(), ViewModelWeight.class).get();
        ViewAddWeight add = openAdd(list);
        add.findViewById(R.id.viewDate).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -8);
        SignedIn.pickDay(day);
        // The only weight is eight days back, so no weight is stored for today.
        accept(list, add, "82", "");

        Steps.row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionModify));
        // The modify item starts the form for that earlier day.
        add = Robolectric.buildActivity(ViewAddWeight.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        add.findViewById(R.id.viewDate).performClick();
        // Accepting the calendar untouched must keep the edited day.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        assertEquals("82", ((EditText) add.findViewById(R.id.valueWeight)).getText().toString());
        accept(list, add, "81", "");
        assertEquals(81f, Weight.get(IDate.initOnlyDate(day.getTime())).getValue(), 0.001f);
        // Nothing landed on today, so the edit stayed on the picked day.
        assertNull(Weight.get(IDate.initOnlyDate(new Date())));
    }

    /** Sets the goal weight to reach in that many days, and returns the goal alert it brings, if any. */
    static TextView goal(ViewModelWeight list, String weight, int days) {
        // Sets an end day that many days ahead and the target weight in the goal dialog, then
        // accepts it.
        list.findViewById(R.id.btnWeightGoal).performClick();
        Dialog goal = ShadowDialog.getLatestDialog();
        goal.findViewById(R.id.inputDateEnd).performClick();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, days);
        SignedIn.pickDay(end);
        ((EditText) goal.findViewById(R.id.valueWeight)).setText(weight);
        goal.findViewById(R.id.btnAccept).performClick();
        // Waits until the screen's goal label shows the new weight, so the goal is stored before
        // the alert is looked for.
        Steps.waitFor(() -> weight.equals(((TextView) list.findViewById(R.id.txtWeightGoal)).getText().toString()));
        Steps.idle(100);
        // If no alert opened, the newest dialog is not an alert with a note, and the lookup gives
        // null.
        return ShadowDialog.getLatestDialog().findViewById(R.id.txtNote);
    }

    // More than 2 lb (about 0.9 kg) a week, lost or gained, is warned of; a gentler goal is not.
    @Test
    public void aGoalFasterThanTheRecommendedPaceIsWarnedOf() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("pace27");
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = Steps.next(home.get(), ViewModelWeight.class).get();
        accept(list, openAdd(list), "80", "");
        // From 80 to 81 in 40 days is about 0.18 kg a week, under the pace limit, so no alert
        // comes.
        assertNull(goal(list, "81", 40));
        // From 80 to 70 in 14 days is 5 kg a week, far over the limit, so the deficit alert shows.
        assertEquals(list.getString(R.string.alert_weight_deficit), goal(list, "70", 14).getText().toString());
    }

    @Test
    public void aThirdWeightInOneWeekAsksForTheSubscription() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("limit27");
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = Steps.next(home.get(), ViewModelWeight.class).get();
        accept(list, openAdd(list), "70", "");
        ViewAddWeight add = openAdd(list);
        add.findViewById(R.id.viewDate).performClick();
        Calendar otherDay = Calendar.getInstance();
        // The second weight must fall in the same week: if today begins the week, tomorrow is
        // used; otherwise yesterday.
        otherDay.add(Calendar.DAY_OF_MONTH, IDate.initOnlyDate(new Date()).equals(IDate.beginWeek(new Date())) ? 1 : -1);
        SignedIn.pickDay(otherDay);
        accept(list, add, "71", "");

        // With two weights this week, the add button starts the subscription screen instead of the
        // form, and the screen shows the limit label.
        list.findViewById(R.id.btnAdd).performClick();
        assertEquals(SuscriptionView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list.getString(R.string.you_used_up_your_weight_records_this_week),
                ((TextView) list.findViewById(R.id.viewLimitWeight).findViewById(R.id.txtLabel)).getText().toString());
    }
}
